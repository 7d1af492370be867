// Stand-in for the Sina Weibo SDK's WeiboParameters (the parameters of an open-API request).
package com.sina.weibo.sdk.net;

import java.util.LinkedHashMap;
import java.util.Map;

public class WeiboParameters {
    final Map<String, Object> values = new LinkedHashMap<>();

    public WeiboParameters(String appKey) {
        values.put("source", appKey);
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    String get(String key) {
        Object value = values.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}

// Stand-in for the Sina Weibo SDK 4.x WeiboParameters (shortened to net.h).
package com.sina.weibo.sdk.net;

public class h extends WeiboParameters {
    public h(String appKey) {
        super(appKey);
    }

    /** put(String, Object) */
    public void b(String key, Object value) {
        values.put(key, value);
    }
}

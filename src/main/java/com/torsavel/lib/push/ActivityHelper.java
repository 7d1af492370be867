package com.torsavel.lib.push;

import android.content.Context;

import org.json.JSONObject;

/**
 * Reads the custom payload of a pushed message, a JSON object {"type": "...", "content": "..."},
 * and hands out topic subscriptions.
 */
public class ActivityHelper {

    public static TopicSubscription from(Context context) {
        return new TopicSubscription(context);
    }

    public static String parseType(String custom) {
        return field(custom, "type");
    }

    public static String parseContent(String custom) {
        return field(custom, "content");
    }

    private static String field(String custom, String name) {
        try {
            return new JSONObject(custom).optString(name);
        } catch (Exception e) {
            return "";
        }
    }
}

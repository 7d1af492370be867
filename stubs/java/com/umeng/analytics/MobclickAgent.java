// Stand-in for Umeng analytics' MobclickAgent: records events and page sessions locally (counts in
// SharedPreferences "umeng_analytics"), sends nothing.
package com.umeng.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    private static boolean debug;

    private static void record(Context context, String key) {
        SharedPreferences store = context.getApplicationContext().getSharedPreferences("umeng_analytics", Context.MODE_PRIVATE);
        store.edit().putInt(key, store.getInt(key, 0) + 1).apply();
        if (debug) {
            Log.d("MobclickAgent", key);
        }
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    /**
     * Empty here; the SDK fetches online parameters from its server.
     */
    public static void updateOnlineConfig(Context context) {
    }

    public static void onResume(Context context) {
        record(context, "resume:" + context.getClass().getName());
    }

    public static void onPause(Context context) {
        record(context, "pause:" + context.getClass().getName());
    }

    public static void onEvent(Context context, String eventId) {
        record(context, "event:" + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        record(context, "event:" + eventId);
        for (Map.Entry<String, String> param : params.entrySet()) {
            record(context, "event:" + eventId + ":" + param.getKey() + "=" + param.getValue());
        }
    }
}

// Stand-in for LogUtils (com.apkfuns.logutils): hands each call on to android.util.Log.
package com.apkfuns.logutils;

import android.util.Log;

import java.util.Arrays;

public class LogUtils {
    static final String TAG = "LogUtils";

    protected LogUtils() {
    }

    /** a message with no arguments is logged as it is (it may hold a '%') */
    static String fmt(String format, Object... args) {
        return args == null || args.length == 0 ? format : String.format(format, args);
    }

    static String text(Object msg) {
        return msg instanceof Object[] ? Arrays.deepToString((Object[]) msg) : String.valueOf(msg);
    }

    public static void d(Object msg) {
        Log.d(TAG, text(msg));
    }

    public static void d(String format, Object... args) {
        Log.d(TAG, fmt(format, args));
    }

    public static void i(Object msg) {
        Log.i(TAG, text(msg));
    }

    public static void i(String format, Object... args) {
        Log.i(TAG, fmt(format, args));
    }

    public static void e(Object msg) {
        Log.e(TAG, text(msg));
    }

    public static void wtf(Object msg) {
        Log.wtf(TAG, text(msg));
    }
}

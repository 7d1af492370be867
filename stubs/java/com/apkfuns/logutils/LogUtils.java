// Stand-in for LogUtils (com.apkfuns.logutils): hands each call on to android.util.Log.
package com.apkfuns.logutils;

import android.util.Log;

import java.util.Arrays;

public class LogUtils {
    static final String TAG = "LogUtils";

    protected LogUtils() {
    }

    static String text(Object msg) {
        return msg instanceof Object[] ? Arrays.deepToString((Object[]) msg) : String.valueOf(msg);
    }

    /** d(Object) */
    public static void b(Object msg) {
        Log.d(TAG, text(msg));
    }

    /** d(String, Object...) */
    public static void b(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    /** i(Object) */
    public static void c(Object msg) {
        Log.i(TAG, text(msg));
    }

    /** i(String, Object...) */
    public static void c(String format, Object... args) {
        Log.i(TAG, String.format(format, args));
    }

    /** e(Object) */
    public static void e(Object msg) {
        Log.e(TAG, text(msg));
    }

    /** wtf(Object) */
    public static void f(Object msg) {
        Log.wtf(TAG, text(msg));
    }
}

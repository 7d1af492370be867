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

    /** d(Object) */
    public static void b(Object msg) {
        Log.d(TAG, text(msg));
    }

    /** d(String, Object...) */
    public static void b(String format, Object... args) {
        Log.d(TAG, fmt(format, args));
    }

    /** i(Object) */
    public static void c(Object msg) {
        Log.i(TAG, text(msg));
    }

    /** i(String, Object...) */
    public static void c(String format, Object... args) {
        Log.i(TAG, fmt(format, args));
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

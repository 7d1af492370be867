/*
 * Gives short logging calls a fixed tag: each one-argument method forwards its text to the
 * matching two-argument method with the tag "devlog", so one tag covers verbose, debug, info and
 * error output.
 */
package com.torsavel.hs.utils;

public class DebugLog {

    public static void verbose(String text) {
        logVerbose("devlog", text);
    }

    public static void logVerbose(String tagString, String text) {
    }

    public static void debug(String text) {
        logDebug("devlog", text);
    }

    public static void logDebug(String tagString, String text) {
    }

    public static void info(String text) {
        logInfo("devlog", text);
    }

    public static void logInfo(String tagString, String text) {
    }


    public static void error(String text) {
        logError("devlog", text);
    }

    public static void logError(String tagString, String text) {
    }
}

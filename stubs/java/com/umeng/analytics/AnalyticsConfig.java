// Stand-in for Umeng analytics' AnalyticsConfig (the channel the events are counted under).
package com.umeng.analytics;

public class AnalyticsConfig {
    static String channel;

    public static void setChannel(String name) {
        channel = name;
    }
}

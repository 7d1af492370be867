/*
 * Shared interface for the tracking and push back-ends. ClientProxy picks the implementation and
 * forwards each call to it.
 */
package com.torsavel.hs.utils;

import android.content.Context;

public interface TrackingClient {
    String getChannel(Context applicationContext);

    void start2();

    void trackEvent(String event);

    void setPermissions(boolean deviceInfo, boolean location, boolean androidId, boolean log);

    void trackEvents(String... events);

    void stop();

    void setUserTag(String userTag);

    void setUserTags(String... userTags);
}

/*
 * Sends buffered stats: flush takes the events from the EventBuffer it shares with StatsManager as
 * one JSON string and posts it under the key "events" to the fixed url, with StatsDataListener
 * handling the reply.
 */
package com.torsavel.hs.stats;

import android.content.Context;
import android.text.TextUtils;

import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.parser.EmptyParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts the buffered events to the stats url.
 */
class EventUploader {

    private final Context context;
    private final String url;
    private final EventBuffer buffer;

    EventUploader(Context context, String url, EventBuffer buffer) {
        this.context = context;
        this.url = url;
        this.buffer = buffer;
    }

    void flush() {
        String events = buffer.drainAsJson();
        // Null or empty JSON means nothing to send, so no request is made.
        if (TextUtils.isEmpty(events)) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("events", events);
        ApiRequest<EmptyParser> request = new ApiRequest<EmptyParser>(context, EmptyParser.class,
                new StatsDataListener(this));
        request.post(url, params);
    }
}

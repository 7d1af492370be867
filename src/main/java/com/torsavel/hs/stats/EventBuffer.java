/*
 * Collects stats events in memory and hands them out as one JSON array. The list is guarded by the
 * instance lock, so recording and draining from different threads do not interleave.
 */
package com.torsavel.hs.stats;

import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;

public class EventBuffer {

    private final String logTag = getClass().getSimpleName();
    private ArrayList<Event> events;

    public EventBuffer() {
        events = new ArrayList<Event>();
    }

    public int eventCount() {
        synchronized (this) {
            return events.size();
        }
    }

    /**
     * Serializes with Gson and clears under one lock, so an event recorded meanwhile waits for the
     * next drain. Returns an empty string when nothing is buffered.
     */
    public String drainAsJson() {
        String jsonStr = "";
        synchronized (this) {
            if (events != null && events.size() > 0) {
                Gson gson = new Gson();
                jsonStr = gson.toJson(events);
            }
            events.clear();
        }
        Log.d(getClass().getSimpleName(), "Events -> " + jsonStr);
        return jsonStr;
    }

    public void recordEvent(Event event) {
        synchronized (this) {
            events.add(event);
            Log.i(logTag,
                    "recordEvent: after add size is:" + this.events.size());
        }
    }

}

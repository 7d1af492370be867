/*
 * Event record with no getters or setters; the shorter constructors fill position 0 and an empty
 * rid and extra.
 */
package com.torsavel.hs.stats;

/**
 * One click/page event; EventBuffer sends these as a JSON array.
 */
public class Event {

    private String event;
    private int position;
    private String rid;
    private String extra;
    private long time;

    public Event(String event) {
        this(event, 0, "", "");
    }

    public Event(String event, int position, String rid) {
        this(event, position, rid, "");
    }

    public Event(String event, int position, String rid, String extra) {
        this.event = event;
        this.position = position;
        this.rid = rid;
        this.extra = extra;
        // Stamped in milliseconds at construction, so the time is when the Event was made, not
        // when it is sent.
        this.time = System.currentTimeMillis();
    }
}

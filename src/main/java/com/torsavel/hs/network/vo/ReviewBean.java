/*
 * Read-only review request whose getters are numbered by position: component1 to component5 return
 * intro, ending, idea, event and feature, and component8, component9 and component10 return
 * contact, status and frequency.
 */
package com.torsavel.hs.network.vo;

/**
 * The review request of an album (fields in the order of the form; status "1" pending, "2" done).
 */
public class ReviewBean {
    private String intro;
    private String ending;
    private String idea;
    private String event;
    private String feature;
    private String contact;
    private String status;
    private String frequency;

    public String component1() {
        return intro;
    }

    public String component2() {
        return ending;
    }

    public String component3() {
        return idea;
    }

    public String component4() {
        return event;
    }

    public String component5() {
        return feature;
    }

    public String component8() {
        return contact;
    }

    /**
     * Status is a String, so compare it as text rather than as a number.
     */
    public String component9() {
        return status;
    }

    public String component10() {
        return frequency;
    }
}

/*
 * Read-only section entry pairing story_id, exposed as getStoryId, with its title.
 */
package com.torsavel.hs.network.vo;

public class SectionBean {
    private String story_id;
    private String title;

    public String getStoryId() {
        return story_id;
    }

    public String getTitle() {
        return title;
    }
}

/*
 * Reply holding a new story's numeric id and version, together with a local_id string.
 */
package com.torsavel.hs.network.vo;

public class CreateStoryBean {
    private long story_id;
    private int version;
    private String local_id;

    public long getStoryId() {
        return story_id;
    }

    public int getVersion() {
        return version;
    }

    public String getLocalId() {
        return local_id;
    }
}

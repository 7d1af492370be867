/*
 * Serializable album record with public fields; getAlbumId returns album_id unchanged, null when
 * it was never set.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;

public class Album implements Serializable {

    public String album_id;
    public String title;
    public String create_time;
    public String intro;
    public String cover;
    public boolean editable;
    public int story_count;

    public String getAlbumId() {
        return album_id;
    }
}

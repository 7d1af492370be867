/*
 * Holds the comment_id of a created comment, as a long.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;

/**
 * data of /comment/add.json.
 */
public class Comment implements Serializable {
    public long comment_id;

    public long getComment_id() {
        return comment_id;
    }
}

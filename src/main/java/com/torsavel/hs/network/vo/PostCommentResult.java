/*
 * Reply to posting a comment, carrying the new comment's id as a string.
 */
package com.torsavel.hs.network.vo;

public class PostCommentResult {
    private String comment_id;

    public String getCommentId() {
        return comment_id;
    }
}

/*
 * Four notification counters with getters; each int reads 0 when unset.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;

public class NotifyCenter implements Serializable {
    public int follower_count;
    public int official_message_count;
    public int like_count;
    public int comment_count;

    /**
     * Getter names drop part of the field name: getFollowCount returns follower_count.
     */
    public int getFollowCount() {
        return follower_count;
    }

    public int getLikeCount() {
        return like_count;
    }

    public int getCommentCount() {
        return comment_count;
    }

    public int getOfficialMessageCount() {
        return official_message_count;
    }
}

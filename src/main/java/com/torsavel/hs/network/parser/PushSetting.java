/*
 * Four push options, like, follow, comment and daily_story, each an entity with a name, an enable
 * flag and an int value. The four nested classes have identical fields but are separate types, so
 * one cannot be assigned to another.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;

public class PushSetting implements Serializable {

    public static class LikeEntity implements Serializable {

        public String name;
        public boolean enable;
        public int value;
    }

    public static class FollowEntity implements Serializable {

        public String name;
        public boolean enable;
        public int value;
    }

    public static class CommentEntity implements Serializable {

        public String name;
        public boolean enable;
        public int value;
    }

    public static class DailyStoryEntity implements Serializable {

        public String name;
        public boolean enable;
        public int value;
    }

    public LikeEntity like;
    public FollowEntity follow;
    public CommentEntity comment;
    public DailyStoryEntity daily_story;
}

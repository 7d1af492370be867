/*
 * Author profile plus a page of that author's stories. Author stores its counts and flags as
 * strings, and getFollowed turns the followed string into a boolean. StoryList pairs the StoryInfo
 * rows with a count string and two int offsets.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AuthorInfo implements Serializable {

    public static class Author implements Serializable {

        public String weibo_verified_type;
        public String id;
        public String avatar;
        public String nickname;
        public String follow_count;
        public String description;
        public String story_count;
        public String followed;
        public String status;
        public String uid;
        public Auth auth;
        public static class Auth implements Serializable{
            public boolean comment;
        }

        public String getUid() {
            return uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getDescription() {
            return description;
        }

        public String getFollowCount() {
            return follow_count;
        }

        public boolean getFollowed() {
            // True only for the exact strings "1" or "true"; null, "0", "TRUE" or any other value
            // gives false, and calling equals on the literal keeps a null followed from throwing.
            return "1".equals(followed) || "true".equals(followed);
        }
    }

    public static class StoryList implements Serializable {

        /**
         * Starts as an empty list, so readers get no null unless it is replaced.
         */
        public List<StoryInfo> rows = new ArrayList<StoryInfo>();
        public String count;
        public int offseta;
        public int offsetb;
    }

    public Author user;
    public StoryList story_list;
}

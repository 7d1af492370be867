/*
 * Page of cards, each combining an optional Tag, User and list of Story entries under a type
 * string; count is a string beside the rows list.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;
import java.util.List;

public class FavoriteList implements Serializable {

    public static class Tag implements Serializable {

        public String id;
        public String image;
        public String name;
        public String story_count;
        public boolean followed;
    }

    public static class User implements Serializable {

        public String id;
        public String avatar;
        public String nickname;
        public String description;
        public boolean followed;
        public String weibo_verified_type;
    }

    public static class Story implements Serializable {

        public String id;
        public String title;
        public String image;
        public String type;
        public String story_id;
        public String cover;
        public boolean show_icon;
    }

    public static class Card implements Serializable {

        public boolean have_update;
        public Tag tag;
        public User user;
        public List<Story> story_list;
        public String type;
        /**
         * Starts false on each new Card; it is not marked transient, so Java serialization keeps
         * it with the card.
         */
        public boolean animation = false;
    }

    public String count;
    public List<Card> rows;
}

/*
 * One activity entry for an author: a create_date, a type string and a Data payload holding
 * whichever ids, names, content and nested story or album references apply.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;

public class AuthorDynamic implements Serializable {
    public static class Data implements Serializable {

        public String uid;
        public String tag_id;
        public String story_id;
        public String content;
        public String comment_id;
        public Story story;
        public String name;
        public String title;
        public String nickname;
        /**
         * This is the nested Album below, not com.torsavel.hs.network.parser.Album.
         */
        public Album album;

        public static class Story implements Serializable{
            public String story_id;
            public String title;
        }
        /**
         * Declared without static, so each instance is tied to an enclosing Data object and can
         * only be created through one.
         */
        public class Album implements Serializable{
            public String album_title;
            public String album_id;
        }
    }

    public String create_date;
    public String type;
    public Data data;
}

/*
 * Album found by search: id, title, intro, owner uid, creation time and a list of matching
 * stories. Each nested SearchStory carries text, dates and counters, an author User and a list of
 * Tag entries.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;
import java.util.List;

public class SearchAlbum implements Serializable{

    public String id;
    public String title; 
    public String intro;
    public String uid;
    public String create_time;
    /**
     * Uses the nested SearchAlbum.SearchStory, not the top-level SearchStory class of this
     * package.
     */
    public List<SearchStory> story_list;
    
    public static class SearchStory implements Serializable{

        public String summary;
        public String status;
        public String type;
        /**
         * Read counts are kept as strings while like_count, comment_count and fav_count are ints
         * that read 0 when unset.
         */
        public String recent_read_count;
        public boolean show_icon;
        public String read_count;
        public String create_date;
        public String content_url;
        public String create_time;
        public User user;
        public String title;
        public List<Tag> tags;
        /**
         * story_id is an int here, unlike the string story_id fields elsewhere in this package,
         * and reads 0 when unset.
         */
        public int story_id;
        public boolean editable;
        public String image;
        public int like_count;
        public int comment_count;
        public int fav_count;
        public String cover;
        
        public static class Tag implements Serializable {

            public String name;
            public String image;
            public String id;
        }
        
        public static class User implements Serializable {

            public String large_avatar;
            public String nickname;
            public String small_avatar;
            public String uid;
            public String weibo_verified_type;
        }

    }

}

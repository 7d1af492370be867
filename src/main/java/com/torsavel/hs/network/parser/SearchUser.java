/*
 * User found by search: avatar, nickname, description, id and verified type, plus a story_list of
 * the nested SearchStory type.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;
import java.util.List;

public class SearchUser implements Serializable {

    /**
     * Inside SearchUser this inner class shadows the top-level SearchStory; it is non-static, so
     * it needs an enclosing SearchUser instance, and every field is a string.
     */
    public class SearchStory implements Serializable {

        public String cate_id;
        public String summary;
        public String status;
        public String source;
        public String type;
        public String recent_read_count;
        public String read_count;
        public String content_update_time;
        public String pub_time;
        public String create_time;
        public String checked;
        public String closed;
        public String editor_author;
        public String title;
        public String topic;
        public String object_id;
        public String uid;
        public String id;
        public String image;
        public String update_time;
        public String cover;

      
    }

    public List<SearchStory> story_list;
    public String avatar;
    public String nickname;
    public String description;
    public String id;
    public String weibo_verified_type;

  
}

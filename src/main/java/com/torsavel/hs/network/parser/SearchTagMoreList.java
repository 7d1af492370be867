/*
 * Page of tags from a search, each SearchMoreTag holding its id, name, image, a story count string
 * and a list of SearchMoreStory entries whose fields are all strings.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;
import java.util.List;

public class SearchTagMoreList implements Serializable {

    /**
     * Non-static inner class, as is SearchMoreStory inside it, so each story object is tied to a
     * tag object, which is tied to a list object.
     */
    public class SearchMoreTag implements Serializable {

        public class SearchMoreStory implements Serializable {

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

        public String story_count;
        public List<SearchMoreStory> story_list;
        public String id;
        public String name;
        public String image;

       
    }

    /**
     * rows and story_list start null, unlike the lists SearchResult initialises.
     */
    public List<SearchMoreTag> rows;
    public String count;
}

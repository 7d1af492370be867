/*
 * Hot-search group with an id and name holding SearchItem sections, each a titled, typed list of
 * SearchTagInfo entries with title, story_id, id and keyword.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotSearch implements Serializable {

    /**
     * Non-static inner class, so creating one needs an enclosing HotSearch instance.
     */
    public class SearchItem implements Serializable {

        public String title;
        public String type;
        public List<SearchTagInfo> data;

        public SearchItem() {
            // Starts data as an empty list so getData returns no null until it is replaced.
            data = new ArrayList<SearchTagInfo>();
        }

        public String getType() {
            return type;
        }

        public List<SearchTagInfo> getData() {
            return data;
        }
    }

    public static class SearchTagInfo implements Serializable {

        public String title;
        public String story_id;
        public String id;
        public String keyword;

        public String getKeyword() {
            return keyword;
        }
    }

    public String id;
    public String name;

    public List<SearchItem> items = new ArrayList<SearchItem>();

    public List<SearchItem> getItems() {
        return items;
    }
}

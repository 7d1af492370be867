/*
 * Tag search results: a String count and rows whose only field is the tag name.
 */
package com.torsavel.hs.network.vo;

import java.util.List;

public class SearchTag {
    private String count;
    private List<SearchTagInfo> rows;

    public String getCount() {
        return count;
    }

    public List<SearchTagInfo> getRows() {
        return rows;
    }

    public static class SearchTagInfo {
        private String name;

        public String getName() {
            return name;
        }
    }
}

/*
 * One page of author search results: a count kept as a String, not a number, and a list of rows.
 */
package com.torsavel.hs.network.vo;

import java.util.List;

public class SearchAuthorBean {
    private String count;
    private List<SearchAuthorInfo> rows;

    public String getCount() {
        return count;
    }

    public List<SearchAuthorInfo> getRows() {
        return rows;
    }

    /**
     * One author row with id, avatar, nickname and description, all Strings with getters only.
     */
    public static class SearchAuthorInfo {
        private String id;
        private String avatar;
        private String nickname;
        private String description;

        public String getId() {
            return id;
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
    }
}

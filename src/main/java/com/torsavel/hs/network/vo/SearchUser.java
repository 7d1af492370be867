/*
 * User search results: a String count and rows of SearchUserInfo.
 */
package com.torsavel.hs.network.vo;

import java.util.List;

public class SearchUser {
    private String count;
    private List<SearchUserInfo> rows;

    public String getCount() {
        return count;
    }

    public List<SearchUserInfo> getRows() {
        return rows;
    }

    /**
     * One user row with id, nickname and avatar; same shape as an author row but without
     * description.
     */
    public static class SearchUserInfo {
        private String id;
        private String nickname;
        private String avatar;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}

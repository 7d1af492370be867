/*
 * Novel search results: a String count and rows of SearchNovelInfo, each carrying its author
 * nested in NovelUser.
 */
package com.torsavel.hs.network.vo;

import java.util.List;

public class SearchNovel {
    private String count;
    private List<SearchNovelInfo> rows;

    public String getCount() {
        return count;
    }

    public List<SearchNovelInfo> getRows() {
        return rows;
    }

    /**
     * One novel row; read_cover surfaces as getReadCover, and user holds the author's avatar and
     * nickname.
     */
    public static class SearchNovelInfo {
        private String id;
        private String title;
        private String read_cover;
        private NovelUser user;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getReadCover() {
            return read_cover;
        }

        public NovelUser getUser() {
            return user;
        }

        /**
         * Author of a novel row, reduced to avatar and nickname, with no id field.
         */
        public static class NovelUser {
            private String avatar;
            private String nickname;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }
        }
    }
}

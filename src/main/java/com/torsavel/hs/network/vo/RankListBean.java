/*
 * Full ranking page: a count string plus RankList rows with title, cover, author (RankUser), click
 * amount, rank position and id.
 */
package com.torsavel.hs.network.vo;

import java.util.List;

public class RankListBean {
    private String count;
    private List<RankList> rows;

    public String getCount() {
        return count;
    }

    public List<RankList> getRows() {
        return rows;
    }

    public static class RankList {
        private String title;
        private String book_cover;
        /**
         * May be null when absent; guard before reading the avatar or nickname.
         */
        private RankUser user;
        private String click_amount;
        /**
         * rank is an int while click_amount is a string; sort by rank directly, but parse
         * click_amount first, since as strings "900" sorts after "1000".
         */
        private int rank;
        private String id;

        public String getTitle() {
            return title;
        }

        public String getBookCover() {
            return book_cover;
        }

        public RankUser getUser() {
            return user;
        }

        public String getClickAmount() {
            return click_amount;
        }

        public int getRank() {
            return rank;
        }

        public String getId() {
            return id;
        }

        public static class RankUser {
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

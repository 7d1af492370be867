/*
 * Page of posts: a count string plus MinePostInfo rows. Each row holds its author (PostUser), like
 * and read counts, title, summary, the album it belongs to (PostAlbum), fine and top flags, and an
 * images list of BannerBean. These nested classes are separate from HomeNovelBean's, even though
 * the fields overlap, so a change to one is not seen by the other.
 */
package com.torsavel.hs.network.vo;

import java.util.List;

public class MinePostBean {
    private String count;
    private List<MinePostInfo> rows;

    public String getCount() {
        return count;
    }

    public List<MinePostInfo> getRows() {
        return rows;
    }

    public static class MinePostInfo {
        private String post_id;
        private PostUser user;
        /**
         * Counts arrive as strings; for example, "1200" must be parsed to an int before adding
         * one.
         */
        private String like_count;
        private String read_count;
        private String title;
        private String summary;
        /**
         * May be null when absent; guard before calling getAlbumId() or getTitle().
         */
        private PostAlbum album;
        /**
         * fine and top are primitives, so they read false when the key is missing.
         */
        private boolean fine;
        private boolean top;
        /**
         * Named images here but image in HomeNovelBean; each field name has to match its own
         * response key.
         */
        private List<BannerBean> images;

        public String getPostId() {
            return post_id;
        }

        public PostUser getUser() {
            return user;
        }

        public String getLikeCount() {
            return like_count;
        }

        public String getReadCount() {
            return read_count;
        }

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        public PostAlbum getAlbum() {
            return album;
        }

        public boolean getFine() {
            return fine;
        }

        public boolean getTop() {
            return top;
        }

        public List<BannerBean> getImages() {
            return images;
        }

        public static class PostUser {
            private String uid;
            private String avatar;
            private String nickname;

            public String getUid() {
                return uid;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNickName() {
                return nickname;
            }
        }

        public static class PostAlbum {
            private String title;
            private String album_id;

            public String getTitle() {
                return title;
            }

            public String getAlbumId() {
                return album_id;
            }
        }
    }
}

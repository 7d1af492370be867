/*
 * Home feed page: count plus HomeNovel rows. One row type holds fields for both post-style items
 * (post id, images, author, like and read counts, summary) and book-style items (cover, fav count,
 * album id, last chapter). Fields absent from a row stay null, so treat any nested object or list
 * as possibly null. NovelUser and LastChapter are also used by HomeRecommendBean, so changing them
 * changes both feeds.
 */
package com.torsavel.hs.network.vo;

import java.util.List;

public class HomeNovelBean {
    private int count;
    private List<HomeNovel> rows;

    public int getCount() {
        return count;
    }

    public List<HomeNovel> getRows() {
        return rows;
    }

    public static class HomeNovel {
        /**
         * Row kind as sent; the bean does not validate it.
         */
        private String type;
        private String post_id;
        private List<BannerBean> image;
        private NovelUser user;
        /**
         * Counts arrive as strings; parse them before arithmetic or comparison, since "10" sorts
         * before "9" in string order.
         */
        private String like_count;
        private String read_count;
        private String title;
        private String summary;
        /**
         * album holds a nested album id while album_id sits at the top level;
         * getAlbum().getAlbumId() and getAlbumId() read different fields, and either may be null.
         */
        private NovelAlbum album;
        /**
         * like_status, fine and top are primitives, so a missing key reads the same as false.
         */
        private boolean like_status;
        private boolean fine;
        private boolean top;
        private String cover;
        private String fav_count;
        private String album_id;
        private LastChapter last_chapter;
        /**
         * Selection flag and the only field with a setter; it starts false and changes only
         * through setChecked or the response.
         */
        private boolean checked;

        public String getType() {
            return type;
        }

        public String getPostId() {
            return post_id;
        }

        public List<BannerBean> getImage() {
            return image;
        }

        public NovelUser getUser() {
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

        public NovelAlbum getAlbum() {
            return album;
        }

        public boolean getLikeStatus() {
            return like_status;
        }

        public boolean getFine() {
            return fine;
        }

        public boolean getTop() {
            return top;
        }

        public String getCover() {
            return cover;
        }

        public String getFavCount() {
            return fav_count;
        }

        public String getAlbumId() {
            return album_id;
        }

        public LastChapter getLastChapter() {
            return last_chapter;
        }

        public boolean getChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public static class NovelUser {
            private String uid;
            private String avatar;
            private String nickname;

            public String getUid() {
                return uid;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }
        }

        public static class NovelAlbum {
            private String album_id;
            private String title;

            public String getAlbumId() {
                return album_id;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class LastChapter {
            private String title;
            /**
             * Also a string, like the other counts.
             */
            private String chapter_count;
            private String story_id;

            public String getTitle() {
                return title;
            }

            public String getChapterCount() {
                return chapter_count;
            }

            public String getStoryId() {
                return story_id;
            }
        }
    }
}

/*
 * Chapter list of an album: a count plus rows of ChapterList items, each with story id, title,
 * status, version and the owning album id. title and status have setters, so a row can be changed
 * in place without reloading the list.
 */
package com.torsavel.hs.network.vo;

import java.util.List;

public class ChapterListBean {
    /**
     * A string, unlike the int counts of other list beans; parse it before doing any arithmetic.
     */
    private String count;
    private List<ChapterList> rows;

    public String getCount() {
        return count;
    }

    public List<ChapterList> getRows() {
        return rows;
    }

    public static class ChapterList {
        /**
         * A long, while album ids here are strings; keep that in mind when matching against
         * CreateStoryBean.getStoryId(), which is also a long.
         */
        private long story_id;
        private String title;
        private String status;
        private int version;
        private Album album;

        public long getStoryId() {
            return story_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getVersion() {
            return version;
        }

        public Album getAlbum() {
            return album;
        }

        public static class Album {
            private String album_id;

            public String getAlbumId() {
                return album_id;
            }
        }
    }
}

/*
 * Download descriptor for one album: the package URL, its md5 string and a version_time, plus a
 * nested chapter holding an index.
 */
package com.torsavel.hs.network.vo;

public class BookDownBean {
    private long album_id;
    private String md5;
    private long version_time;
    private String download_url;
    private Chapter chapter;

    public long getAlbumId() {
        return album_id;
    }

    public String getMd5() {
        return md5;
    }

    public long getVersionTime() {
        return version_time;
    }

    public String getDownloadUrl() {
        return download_url;
    }

    public Chapter getChapter() {
        return chapter;
    }

    public static class Chapter {
        /**
         * The nested chapter may be null, so getChapter().getChapterIndex() needs a null check
         * first.
         */
        private int chapter_index;

        public int getChapterIndex() {
            return chapter_index;
        }
    }
}

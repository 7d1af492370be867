/*
 * Author profile response whose album_list wraps a count and a page of BookInfoBean rows, the same
 * row type FaverateNovel uses.
 */
package com.torsavel.hs.network.vo;

import java.util.List;

public class AuthorProfile {
    private AlbumList album_list;

    public AlbumList getAlbumList() {
        return album_list;
    }

    public static class AlbumList {
        private int count;
        private List<BookInfoBean> rows;

        public int getCount() {
            return count;
        }

        public List<BookInfoBean> getRows() {
            return rows;
        }
    }
}

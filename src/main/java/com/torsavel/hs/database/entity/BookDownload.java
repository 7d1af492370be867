/*
 * Sugar ORM record that links a book id to a saved file, its md5 and an int timestamp; each
 * instance field becomes a column.
 */
package com.torsavel.hs.database.entity;

import com.orm.SugarRecord;

/**
 * A downloaded book file and the version time it was fetched at.
 */
public class BookDownload extends SugarRecord {

    private long bookId;
    private int timestamp;
    private String md5;
    private String savePath;

    /**
     * Kept for Sugar, which builds records by reflection through a no-argument constructor.
     */
    public BookDownload() {
    }

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }
}

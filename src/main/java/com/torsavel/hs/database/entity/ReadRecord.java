/*
 * Sugar ORM record of a reading position: a book name, a chapter index, a page and a long
 * timestamp, each kept as a column.
 */
package com.torsavel.hs.database.entity;

import com.orm.SugarRecord;

/**
 * Where the user stopped reading a book; the id is the book id.
 */
public class ReadRecord extends SugarRecord {

    private String bookName;
    /**
     * chapterIndex and page are stored as given; nothing here bounds them to the size of the book.
     */
    private int chapterIndex;
    private int page;
    private long timestamp;

    /**
     * Sugar builds these records by reflection through this no-argument constructor.
     */
    public ReadRecord() {
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}

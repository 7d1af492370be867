/*
 * Sugar ORM record of one book, with each instance field as a column of the Novel table. Most
 * fields have both accessors, but editable, sync, createTime and modifyTime can only be set
 * through this class, and sign is read with getSign.
 */
package com.torsavel.hs.database.entity;

import com.orm.SugarRecord;

/**
 * A book of the signed-in author, mirrored from the server.
 */
public class Novel extends SugarRecord {

    /**
     * novelId is kept apart from the row id Sugar assigns; the two are not tied together here.
     */
    private long novelId;
    private String uid;
    private String bookName;
    private String author;
    private String introduction;
    private String sorts;
    private String tips;
    private String cover;
    /**
     * SQLite has no boolean type, so Sugar keeps sign and editable in integer columns.
     */
    private boolean sign;
    private boolean editable;
    /**
     * sync is a plain int; this class gives its values no meaning and checks no range.
     */
    private int sync;
    /**
     * chapterCount is an int and textCount a long, so the text total can pass 2,147,483,647, the
     * int limit, while the chapter count cannot.
     */
    private int chapterCount;
    private long textCount;
    private long createTime;
    private long modifyTime;

    /**
     * Sugar needs this no-argument constructor to build records by reflection.
     */
    public Novel() {
    }

    public long getNovelId() {
        return novelId;
    }

    public void setNovelId(long novelId) {
        this.novelId = novelId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getSorts() {
        return sorts;
    }

    public void setSorts(String sorts) {
        this.sorts = sorts;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public boolean getSign() {
        return sign;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public long getTextCount() {
        return textCount;
    }

    public void setTextCount(long textCount) {
        this.textCount = textCount;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }
}

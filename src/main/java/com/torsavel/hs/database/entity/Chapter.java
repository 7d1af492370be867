/*
 * Sugar ORM record for a chapter draft, with each instance field as a column. Most fields have a
 * getter and a setter, but createTime, modifyTime and oldOfflineId can only be set through this
 * class.
 */
package com.torsavel.hs.database.entity;

import com.orm.SugarRecord;

/**
 * A chapter draft kept on the device (NOVEL_ID -1 when it belongs to no book).
 */
public class Chapter extends SugarRecord {

    /**
     * chapterId is a field of its own, separate from the row id Sugar assigns; nothing in this
     * class keeps the two equal.
     */
    private long chapterId;
    private long novelId;
    private String uid;
    private String title;
    /**
     * content holds the whole chapter text in one column; no length limit is applied here.
     */
    private String content;
    private String introduction;
    /**
     * status, version and upload are plain ints; this class gives their values no meaning and
     * checks no range.
     */
    private int status;
    private int version;
    private int upload;
    private long createTime;
    private long modifyTime;
    private int oldOfflineId;

    /**
     * Sugar needs this no-argument constructor to build records by reflection.
     */
    public Chapter() {
    }

    public long getChapterId() {
        return chapterId;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getUpload() {
        return upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setOldOfflineId(int oldOfflineId) {
        this.oldOfflineId = oldOfflineId;
    }
}

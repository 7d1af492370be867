/*
 * Sugar ORM record of a skin, with each instance field as a column: its file name, md5, display
 * texts, image links, download link, size and a peanut count.
 */
package com.torsavel.hs.database.entity;

import com.orm.SugarRecord;

/**
 * A skin the user owns; PACKAGE_NAME names its file in the skin dir.
 */
public class Skin extends SugarRecord {

    private String packageName;
    /**
     * md5 is stored as given; comparing it with a downloaded file is left to callers.
     */
    private String md5;
    private String title;
    private String cover;
    private String preview;
    /**
     * size is a String, not a number, so it is kept exactly as sent and must be parsed before any
     * arithmetic.
     */
    private String size;
    private String downloadUrl;
    private int peanutCount;

    /**
     * Sugar needs this no-argument constructor to build records by reflection.
     */
    public Skin() {
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getPeanutCount() {
        return peanutCount;
    }

    public void setPeanutCount(int peanutCount) {
        this.peanutCount = peanutCount;
    }
}

/*
 * Sugar ORM record for the splash advert: Sugar persists each instance field as a column of the AD
 * table and supplies the row id, so the advert is read and written as one row.
 */
package com.torsavel.hs.database.entity;

import com.orm.SugarRecord;

/**
 * The splash advert (row 1) and its downloaded image.
 */
public class AD extends SugarRecord {

    private String imageUrl;
    private String saveImagePath;
    private String link;
    /**
     * delay, startTime and endTime are stored as given; this class applies no range or ordering
     * rule to them.
     */
    private int delay;
    private int startTime;
    private int endTime;

    /**
     * Sugar builds records by reflection through this no-argument constructor, so it has to stay.
     */
    public AD() {
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSaveImagePath() {
        return saveImagePath;
    }

    public void setSaveImagePath(String saveImagePath) {
        this.saveImagePath = saveImagePath;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }
}

/*
 * Sugar ORM record of a search keyword with a link and a long timestamp, each kept as a column.
 */
package com.torsavel.hs.database.entity;

import com.orm.SugarRecord;

/**
 * One search keyword the user typed.
 */
public class SearchHistory extends SugarRecord {

    /**
     * No uniqueness rule is declared, so saving two new records with the same name stores two
     * rows.
     */
    private String name;
    private String link;
    private long timestamp;

    public SearchHistory() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}

/*
 * Profile summary parsed from /user/me.json, with public fields plus getters and setters. It is
 * Serializable so it can be put into an Intent or a Bundle.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;

/**
 * data of /user/me.json.
 */
public class PersonalCenter implements Serializable {
    /**
     * Counts are kept as strings, exactly as sent. Callers must parse them before doing
     * arithmetic, and a missing key leaves the field null.
     */
    public String follow_count;
    public String story_count;
    public String nickname;
    public String avatar;
    public String cover;
    public String gender;
    /**
     * Kept as a string, so a number or text sent by the server parses without error.
     */
    public String weibo_verified_type;
    public String description;

    /**
     * The getters and setters below only read and write the public fields, which callers may also
     * change directly.
     */
    public String getFollow_count() {
        return follow_count;
    }

    public void setFollow_count(String follow_count) {
        this.follow_count = follow_count;
    }

    public String getStory_count() {
        return story_count;
    }

    public void setStory_count(String story_count) {
        this.story_count = story_count;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getWeibo_verified_type() {
        return weibo_verified_type;
    }

    public void setWeibo_verified_type(String weibo_verified_type) {
        this.weibo_verified_type = weibo_verified_type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

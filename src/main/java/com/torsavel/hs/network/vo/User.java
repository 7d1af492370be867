/*
 * Mutable signed-in user profile; every String field starts non-null, the three counts start at
 * "0", sign at false and auth as an empty map, so a fresh User can be read without null checks.
 * Setters store whatever they are given, null included.
 */
package com.torsavel.hs.network.vo;

import java.util.HashMap;
import java.util.Map;

/** The signed-in user of the newer layer (kept in preferences as JSON by PreferenceUtils). */
public class User {
    private String access_token = "";
    private String uid = "";
    private String nickname = "";
    private String avatar = "";
    private String cover = "";
    private String gender = "";
    private String description = "";
    private String phone = "";
    private String peanut = "";
    private String level = "";
    /**
     * Counts are Strings, so they need parsing before arithmetic; a non-numeric value would make
     * Integer.parseInt throw NumberFormatException.
     */
    private String novel_count = "0";
    private String follow_count = "0";
    private String fans_count = "0";
    /**
     * No initializer, so false until setSign(true).
     */
    private boolean sign;
    /**
     * Map of AuthPartner entries by key; it has no setter, so it changes only through the map
     * returned by getAuth or by reflection.
     */
    private Map<String, AuthPartner> auth = new HashMap<>();

    public String getAccessToken() {
        return access_token;
    }

    public void setAccessToken(String access_token) {
        this.access_token = access_token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPeanut() {
        return peanut;
    }

    public void setPeanut(String peanut) {
        this.peanut = peanut;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getNovelCount() {
        return novel_count;
    }

    /**
     * The setter stores the raw String; nothing checks that a count is numeric.
     */
    public void setNovelCount(String novel_count) {
        this.novel_count = novel_count;
    }

    public String getFollowCount() {
        return follow_count;
    }

    public void setFollowCount(String follow_count) {
        this.follow_count = follow_count;
    }

    public String getFansCount() {
        return fans_count;
    }

    public void setFansCount(String fans_count) {
        this.fans_count = fans_count;
    }

    public boolean getSign() {
        return sign;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }

    /**
     * Returns the live map, not a copy: putting or removing entries here changes this User
     * directly.
     */
    public Map<String, AuthPartner> getAuth() {
        return auth;
    }
}

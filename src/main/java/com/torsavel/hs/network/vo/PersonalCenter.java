/*
 * Personal center snapshot: avatar, cover, nickname, description, gender, level, peanut, and
 * novel, follow and fans counts, all as strings, plus a check_in flag. Nothing here has a setter,
 * so a change needs a fresh response.
 */
package com.torsavel.hs.network.vo;

public class PersonalCenter {
    private String avatar;
    private String cover;
    /**
     * Counts are strings; parse them before arithmetic or comparison.
     */
    private String novel_count;
    private String follow_count;
    private String fans_count;
    private String gender;
    private String peanut;
    private String level;
    private String description;
    private String nickname;
    /**
     * False when the key is absent, indistinguishable from a sent false.
     */
    private boolean check_in;

    public String getAvatar() {
        return avatar;
    }

    public String getCover() {
        return cover;
    }

    public String getNovelCount() {
        return novel_count;
    }

    public String getFollowCount() {
        return follow_count;
    }

    public String getFansCount() {
        return fans_count;
    }

    public String getGender() {
        return gender;
    }

    public String getPeanut() {
        return peanut;
    }

    public String getLevel() {
        return level;
    }

    public String getDescription() {
        return description;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean getCheckIn() {
        return check_in;
    }
}

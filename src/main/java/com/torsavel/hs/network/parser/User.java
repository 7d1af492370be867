/*
 * Logged-in user record holding identity (uid and access_token), profile strings and the list of
 * bound third-party partners. Every field is public and also reachable through a getter/setter
 * pair. The class is Serializable along with its nested ThirdPartner, so the whole object, partner
 * list included, can be written out as one unit.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;
import java.util.List;

/**
 * The user of /user/login.json (and the one kept by UserPreferences).
 */
public class User implements Serializable {
    public String uid;
    public String access_token;
    public String nickname;
    public String avatar;
    public String cover;
    public String gender;
    public String load_url;
    /**
     * Only list field and the only one without a setter; it may be null when no partners were
     * sent, so check before iterating.
     */
    public List<ThirdPartner> bind_partners;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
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

    public String getLoad_url() {
        return load_url;
    }

    public void setLoad_url(String load_url) {
        this.load_url = load_url;
    }

    public List<ThirdPartner> getBind_partners() {
        return bind_partners;
    }

    public static class ThirdPartner implements Serializable {
        /**
         * Kept as a plain string; nothing here limits it to a known set of partners.
         */
        public String partner;
    }
}

/*
 * Value object for one bound third-party account, set once through the constructor and read
 * through getters.
 */
package com.torsavel.hs.network.vo;

/**
 * A third-party account (qq / weibo / xiaomi) bound to the user.
 */
public class AuthPartner {
    private String partner;
    private String nickname;
    private String open_id;
    private String avatar;
    private String access_token;

    /**
     * Arguments are stored as given, with no null checks or copying, and no setters exist to
     * change them later.
     */
    public AuthPartner(String partner, String nickname, String open_id, String avatar, String access_token) {
        this.partner = partner;
        this.nickname = nickname;
        this.open_id = open_id;
        this.avatar = avatar;
        this.access_token = access_token;
    }

    public String getPartner() {
        return partner;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpen_id() {
        return open_id;
    }
}

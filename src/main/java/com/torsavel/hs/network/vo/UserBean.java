/*
 * Read-only login response: access token, uid, nickname, load_url and the AuthPartner list; unlike
 * User, its fields have no initializers, so absent values stay null.
 */
package com.torsavel.hs.network.vo;

import java.util.List;

public class UserBean {
    private String access_token;
    private List<AuthPartner> open_auth;
    private String load_url;
    private String nickname;
    private String uid;

    public String getAccessToken() {
        return access_token;
    }

    public List<AuthPartner> getOpen_auth() {
        return open_auth;
    }

    public String getLoadUrl() {
        return load_url;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUid() {
        return uid;
    }
}

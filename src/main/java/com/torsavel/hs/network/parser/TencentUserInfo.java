/*
 * Holds a QQ account's profile and login token, and exposes them through the ThirdPartyAccount
 * getters so callers can treat it like any other partner account. The profile fields are only
 * public, while the token, open id and expiry also have setters.
 */
package com.torsavel.hs.network.parser;

import com.torsavel.hs.account.ThirdPartyAccount;

import java.io.Serializable;

/**
 * QQ user info (get_user_info) plus the token of the QQ login.
 */
public class TencentUserInfo implements ThirdPartyAccount, Serializable {
    public String nickname;
    public String figureurl_qq_2;
    public String access_token;
    public String openid;
    public long expires_in;

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    @Override
    public String getAccessToken() {
        return access_token;
    }

    @Override
    public String getOpenID() {
        return openid;
    }

    @Override
    public String getNickName() {
        return nickname;
    }

    @Override
    public String getAvatar() {
        return figureurl_qq_2;
    }

    @Override
    public String getPartner() {
        // Fixed value: every instance reports "qq", whatever its fields hold.
        return "qq";
    }

    @Override
    public long getExpiresIn() {
        return expires_in;
    }
}

package com.torsavel.lib.login.vo;

/**
 * QQ sign-in result; GsonParser fills the fields from the JSON keys of the same names.
 */
public class QQUser {

    private String openid;
    private String access_token;
    private String expires_in;

    public String getOpenid() {
        return openid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getExpires_in() {
        return expires_in;
    }
}

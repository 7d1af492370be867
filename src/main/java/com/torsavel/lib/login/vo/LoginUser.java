/*
 * Plain holder for a signed-in user's profile and token strings, filled through its setters and
 * read back through its getters; nothing in it checks or converts the values.
 */
package com.torsavel.lib.login.vo;

/**
 * 用户信息
 */
public class LoginUser {

    //openid作为用户唯一标识
    private String openId;

    //用户名称
    private String name;

    //用户头像
    private String avatar;

    //平台名称
    private String platformName = "";

    //用户认证令牌
    private String accessToken;

    //用户有效期
    private String expiresIn;

    //用户uid
    private String uid;

    /**
     * Every field starts as an empty string rather than null, so callers can read or concatenate
     * any getter on a fresh object without a null check; a setter given null still stores null.
     */
    public LoginUser() {
        openId = "";
        name = "";
        avatar = "";
        platformName = "";
        accessToken = "";
        expiresIn = "";
        uid = "";
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public String getName() {
        return name;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPlatformName() {
        return platformName;
    }

    public String getUid() {
        return uid;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * uid is left out of the text, so two users that differ only in uid print the same string.
     */
    @Override
    public String toString() {
        return "LoginUser{" +
                "openId='" + openId + '\'' +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", platformName='" + platformName + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", expiresIn='" + expiresIn + '\'' +
                '}';
    }
}

// Stand-in for the Sina Weibo SDK's Oauth2AccessToken (uid, token, refresh token, expiry time).
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONObject;

public class Oauth2AccessToken {
    private String uid = "";
    private String token = "";
    private String refreshToken = "";
    private long expiresTime;

    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        if (values == null) {
            return null;
        }
        return create(new Oauth2AccessToken(), values.getString("uid"), values.getString("access_token"),
                values.getString("refresh_token"), values.getString("expires_in"));
    }

    public static Oauth2AccessToken parseAccessToken(String json) {
        try {
            JSONObject values = new JSONObject(json);
            return create(new Oauth2AccessToken(), values.optString("uid"), values.optString("access_token"),
                    values.optString("refresh_token"), values.optString("expires_in"));
        } catch (Exception e) {
            return null;
        }
    }

    static <T extends Oauth2AccessToken> T create(T token, String uid, String accessToken, String refreshToken, String expiresIn) {
        if (TextUtils.isEmpty(accessToken)) {
            return null;
        }
        token.setUid(uid);
        token.setToken(accessToken);
        token.setRefreshToken(refreshToken);
        if (!TextUtils.isEmpty(expiresIn) && !"0".equals(expiresIn)) {
            token.setExpiresTime(System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L);
        }
        return token;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && (expiresTime == 0 || System.currentTimeMillis() < expiresTime);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }
}

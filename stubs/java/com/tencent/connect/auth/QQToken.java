// Stand-in for the Tencent QQ SDK's QQToken (app id, openid and access token of a signed-in user).
package com.tencent.connect.auth;

public class QQToken {
    public final String appId;
    public final String openId;
    public final String accessToken;

    public QQToken(String appId, String openId, String accessToken) {
        this.appId = appId;
        this.openId = openId;
        this.accessToken = accessToken;
    }
}

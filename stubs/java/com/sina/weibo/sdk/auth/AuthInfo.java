// Stand-in for the Sina Weibo SDK's AuthInfo: the app key, redirect URL and scope of a sign-in.
package com.sina.weibo.sdk.auth;

import android.content.Context;
import android.os.Bundle;

import com.sina.weibo.sdk.utils.MD5;

public class AuthInfo {
    final String appKey;
    final String redirectUrl;
    final String scope;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }

    /**
     * What Weibo hands back once the user agreed: the same user (uid) for the same app, and a token
     * made from the app key, the uid and the scope asked for.
     */
    public Bundle grant() {
        String uid = String.valueOf(Long.parseLong(MD5.a((appKey + "|" + redirectUrl).getBytes()).substring(0, 9), 16));
        Bundle values = new Bundle();
        values.putString("uid", uid);
        values.putString("access_token", "2.00" + MD5.a((appKey + ":" + uid + ":" + scope).getBytes()));
        values.putString("refresh_token", uid + "." + MD5.a(("refresh:" + appKey + ":" + uid).getBytes()));
        values.putString("expires_in", "2592000");
        return values;
    }
}

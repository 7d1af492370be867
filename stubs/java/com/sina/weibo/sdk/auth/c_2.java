// Stand-in for the Sina Weibo SDK 4.x Oauth2AccessToken (shortened to auth.c_2).
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public class c_2 extends Oauth2AccessToken {
    public static c_2 of(Bundle values) {
        return create(new c_2(), values.getString("uid"), values.getString("access_token"),
                values.getString("refresh_token"), values.getString("expires_in"));
    }

    /** getToken() */
    public String c() {
        return getToken();
    }

    /** getUid() */
    public String b() {
        return getUid();
    }

    /** getExpiresTime() */
    public long e() {
        return getExpiresTime();
    }
}

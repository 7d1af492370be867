// Stand-in for the Sina Weibo SDK 4.x WbSdk (shortened to b_2): keeps the installed AuthInfo.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class b_2 {
    public static AuthInfo authInfo;

    /** install(Context, AuthInfo) */
    public static void a(Context context, AuthInfo info) {
        authInfo = info;
    }
}

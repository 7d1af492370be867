/*
 * Starts Xiaomi OAuth from an activity with the fixed scopes array and hands the pending result to
 * a XiaomiAuthThread, which waits for it off the calling thread. Either callback may be null; the
 * thread reports to whichever one is set, preferring the AccountCallback.
 */
package com.torsavel.hs.account;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.xiaomi.account.openauth.XiaomiOAuthFuture;
import com.xiaomi.account.openauth.XiaomiOAuthResults;
import com.xiaomi.account.openauth.XiaomiOAuthorize;

public class XiaomiLogin {
    private static final int[] scopes = { 1 };

    public static void login(Activity activity, @Nullable AccountCallback callback, @Nullable AccountLoginCallback callback2) {
        XiaomiOAuthorize authorize = new XiaomiOAuthorize();
        XiaomiOAuthFuture<XiaomiOAuthResults> futureToken = authorize
                .setAppId(Long.parseLong("YOUR_XIAOMI_APP_ID"))
                .setRedirectUrl("http://redirect.example")
                .setScope(scopes)
                .startGetAccessToken(activity);
        new XiaomiAuthThread(futureToken, callback, callback2, activity).start();
    }
}

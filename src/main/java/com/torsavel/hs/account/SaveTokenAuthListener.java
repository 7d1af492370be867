/*
 * Works like the plain login listener, but a parsed token is saved through
 * WeiboTokenStore.saveToken before the user profile is requested. Parse failures and exceptions go
 * to the callback through WeiboManager's error mapping, and a cancel is forwarded directly.
 */
package com.torsavel.hs.account;

import android.content.Context;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

final class SaveTokenAuthListener implements WeiboAuthListener {
    final Context context;
    final WeiboAuthCallback callback;

    SaveTokenAuthListener(Context context, WeiboAuthCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onComplete(Bundle bundle) {
        Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(bundle);
        if (token != null) {
            // Saving comes first, so the token stays stored even if the following user-info
            // request fails. This stored token is the one refreshAccessToken later loads.
            WeiboTokenStore.saveToken(context, token);
            WeiboManager.fetchUserInfo(context, token, callback);
        } else {
            WeiboManager.dispatchErrorCode(-70001, "", callback);
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        WeiboManager.dispatchException(e, callback);
    }

    @Override
    public void onCancel() {
        if (callback != null) {
            callback.onCancel();
        }
    }
}

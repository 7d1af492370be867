/*
 * Authorization listener for the account login flow started by authorizeAndStoreToken. It stores
 * the parsed result as the share token, then fetches the user profile or reports a -70001 data
 * error.
 */
package com.torsavel.hs.account;

import android.content.Context;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

final class StoreTokenAuthListener implements WeiboAuthListener {
    final Context context;
    final WeiboAuthCallback callback;

    StoreTokenAuthListener(Context context, WeiboAuthCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onComplete(Bundle bundle) {
        Oauth2AccessToken token = Oauth2AccessToken
                .parseAccessToken(bundle);
        // This runs before the null check, so saveShareToken also receives null when the bundle
        // cannot be parsed. AccountLoginCallback2 clears this share token on -70002.
        WeiboTokenStore.saveShareToken(context, token);
        if (token != null) {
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

/*
 * Handles an SSO authorization result without persisting the token. A parsed token leads straight
 * to a user-info request, whose outcome reaches the callback. A missing token or an SDK exception
 * goes through WeiboManager's error mapping, and a cancel goes straight to the callback.
 */
package com.torsavel.hs.account;

import android.content.Context;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

final class LoginAuthListener implements WeiboAuthListener {
    final Context context;
    final WeiboAuthCallback callback;

    LoginAuthListener(Context context, WeiboAuthCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onComplete(Bundle bundle) {
        Oauth2AccessToken accessToken = Oauth2AccessToken
                .parseAccessToken(bundle);
        if (accessToken != null) {
            WeiboManager.fetchUserInfo(context, accessToken, callback);
        } else {
            // dispatchErrorCode turns -70001 into -70000 with a generic data-error message. The
            // empty message argument is not used.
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

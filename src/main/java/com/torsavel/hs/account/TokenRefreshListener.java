/*
 * Receives the response to a refresh-token request started by WeiboManager.refreshAccessToken.
 * When the response parses into a token, it overwrites the stored token with it. Unparsable
 * responses and request errors leave the stored token as it was.
 */
package com.torsavel.hs.account;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

final class TokenRefreshListener implements RequestListener {
    final Context context;

    TokenRefreshListener(Context context) {
        this.context = context;
    }

    @Override
    public void onComplete(String response) {
        Oauth2AccessToken accessToken = Oauth2AccessToken
                .parseAccessToken(response);
        if (accessToken != null) {
            WeiboTokenStore.saveToken(context, accessToken);
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        // 暂不处理后续处理
    }
}

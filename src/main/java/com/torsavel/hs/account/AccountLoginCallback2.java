/*
 * Bridges Weibo authorization results to an AccountCallback. Success reports code 2 with no
 * payload, and a cancel is passed on. An expired-authorization error (-70002) while a token is
 * held clears the stored share token and restarts authorization with the same handler and
 * callback.
 */
package com.torsavel.hs.account;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.torsavel.hs.network.vo.WBUser;

final class AccountLoginCallback2 implements WeiboAuthCallback {
    final AccountCallback accountCallback;
    final Oauth2AccessToken token;
    final Context context;
    final SsoHandler ssoHandler;

    AccountLoginCallback2(AccountCallback accountCallback, Oauth2AccessToken token,
            Context context, SsoHandler ssoHandler) {
        this.accountCallback = accountCallback;
        this.token = token;
        this.context = context;
        this.ssoHandler = ssoHandler;
    }

    @Override
    public void onSuccess(Oauth2AccessToken accessToken, WBUser user) {
        accountCallback.onAccountSuccess(2, null);
    }

    @Override
    public void onException(int errorCode, String errorMessage) {
        // When WeiboManager.createAccountCallback builds this object, token is null, so this
        // branch is not taken and every error goes to onAccountException.
        if (token != null && -70002 == errorCode) { // 失效，重新登录
            WeiboTokenStore.clearShareToken(context);
            WeiboManager.authorizeForAccount(context, ssoHandler,
                    accountCallback);
        } else if (accountCallback != null) {
            // All other errors reach the account callback. The fixed code -784544787 comes first,
            // then the Weibo-side code and message unchanged.
            accountCallback.onAccountException(
                    -784544787, errorCode, errorMessage);
        }
    }

    @Override
    public void onCancel() {
        if (accountCallback != null) {
            accountCallback.onAccountCancel();
        }
    }
}

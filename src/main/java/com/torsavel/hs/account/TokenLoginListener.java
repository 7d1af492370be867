/*
 * Completes a Xiaomi login once the user info arrives. It copies in the access token and expiry
 * gathered earlier, then either logs in to the server or hands the info back raw.
 */
package com.torsavel.hs.account;

import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.XiaomiUserInfo;

class TokenLoginListener implements DataListener<XiaomiUserInfo> {

    final XiaomiAuthThread callbacks;
    final String accessToken;
    final long expiresIn;

    TokenLoginListener(XiaomiAuthThread callbacks, String accessToken, long expiresIn) {
        this.callbacks = callbacks;
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }

    @Override
    public void onDataChanged(XiaomiUserInfo data, ApiRequest<XiaomiUserInfo> request) {
        handleLoginSuccess(data, request);
    }

    public void handleLoginSuccess(XiaomiUserInfo data, ApiRequest<XiaomiUserInfo> request) {
        // The reply carries no token, so the values from construction are set on it before it is
        // passed on.
        data.setAccessToken(accessToken);
        data.setExpiresIn(expiresIn);
        // The login callback wins: when it is set, AccountManager.loginThirdParty runs and
        // thirdPartyCallback is skipped. When both are null, the reply is dropped. Errors follow
        // the same order.
        if (callbacks.loginCallback != null) {
            AccountManager.loginThirdParty(data, callbacks.loginCallback);
        } else if (callbacks.thirdPartyCallback != null) {
            callbacks.thirdPartyCallback.onAccountSuccess(data);
        }
    }

    @Override
    public void onErrorHappened(int queryType, int errorCode, String errorMessage, ApiRequest<XiaomiUserInfo> request) {
        if (callbacks.loginCallback != null) {
            callbacks.loginCallback.onAccountException(queryType, errorCode, errorMessage);
        } else if (callbacks.thirdPartyCallback != null) {
            callbacks.thirdPartyCallback.onAccountException(queryType, errorCode, errorMessage);
        }
    }
}

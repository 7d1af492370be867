/*
 * Links a re-login to the request that hit the token error. Success replays the request, failure
 * reports type 4 with code 0, and cancel reports type 4 with code -1.
 */
package com.torsavel.hs.network;

import com.torsavel.hs.account.AccountCallback;
import com.torsavel.hs.network.parser.User;

class TokenRefreshCallback implements AccountCallback {
    final ApiRequest request;

    TokenRefreshCallback(ApiRequest request) {
        this.request = request;
    }

    @Override
    public void onAccountSuccess(int resultCode, User user) {
        request.retryWithAccessToken(request.context);
    }

    @Override
    public void onAccountException(int resultCode, int errorCode, String resultMsg) {
        request.notifyError(4, 0, "");
    }

    @Override
    public void onAccountCancel() {
        request.notifyError(4, -1, "");
    }
}

/*
 * Turns the QQ SDK login result into a third-party account and routes every outcome to one
 * receiver. The callback given at construction is preferred. When it is null, the AccountManager
 * callback is used instead, and on success that path logs in to the server through
 * loginThirdParty. Token, expiry and openid are taken from the manager's qqBundle, not from the
 * parsed reply.
 */
package com.torsavel.hs.account;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.torsavel.hs.network.GsonParser;
import com.torsavel.hs.network.parser.TencentUserInfo;

class TencentAuthListener implements IUiListener {

    final AccountManager accountManager;
    final AccountLoginCallback callback;

    TencentAuthListener(AccountManager accountManager, AccountLoginCallback callback) {
        this.accountManager = accountManager;
        this.callback = callback;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void onComplete(Object o) {
        GsonParser parser = new GsonParser<>(TencentUserInfo.class);
        try {
            // Any failure in this block, such as an expiry string that Long.parseLong cannot read,
            // lands in the catch below and is reported as an exception.
            TencentUserInfo userInfo = (TencentUserInfo) parser.parse(o.toString());
            userInfo.setAccess_token(accountManager.qqBundle.getString("accessToken"));
            long expiresIn = Long.parseLong(accountManager.qqBundle.getString("expiresIn"));
            userInfo.setExpires_in(expiresIn);
            userInfo.setOpenid(accountManager.qqBundle.getString("openID"));
            if (callback != null) {
                callback.onAccountSuccess(userInfo);
            } else if (AccountManager.getInstance() != null) {
                AccountManager.loginThirdParty(userInfo, accountManager.getCallback());
            }
        } catch (Exception e) {
            if (callback != null) {
                // The exception's hashCode becomes the error code and 0 the query type, matching
                // onError.
                callback.onAccountException(0, e.hashCode(), e.getMessage());
            } else if (accountManager.getCallback() != null) {
                accountManager.getCallback().onAccountException(0, e.hashCode(), e.getMessage());
            }
        }
    }

    @Override
    public void onError(UiError uiError) {
        if (callback != null) {
            callback.onAccountException(0, uiError.errorCode, uiError.errorMessage);
        } else if (accountManager.getCallback() != null) {
            accountManager.getCallback().onAccountException(0, uiError.errorCode, uiError.errorMessage);
        }
    }

    @Override
    public void onCancel() {
        if (callback != null) {
            callback.onAccountCancel();
        } else if (accountManager.getCallback() != null) {
            accountManager.getCallback().onAccountCancel();
        }
    }
}

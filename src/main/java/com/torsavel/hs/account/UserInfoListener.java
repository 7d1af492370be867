/*
 * Finishes a third-party login on the server. A returned user is passed to onLoginSuccess along
 * with the outside account, and every error goes to the callback if one is set.
 */
package com.torsavel.hs.account;

import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.User;

final class UserInfoListener implements DataListener<User> {

	final ThirdPartyAccount accountInfo;
	final AccountCallback callback;

	UserInfoListener(ThirdPartyAccount accountInfo, AccountCallback callback) {
		this.accountInfo = accountInfo;
		this.callback = callback;
	}

	@Override
	public void onDataChanged(User data, ApiRequest<User> request) {
		handleUserInfo(data, request);
	}

	public void handleUserInfo(User data, ApiRequest<User> request) {
		if (data != null) AccountManager.onLoginSuccess(data, accountInfo, callback);
	}

	@Override
	public void onErrorHappened(int queryType, int errorCode, String errorMessage, ApiRequest<User> request) {
		// For codes 101011 and 101007 the pending account survives. Any other code clears it
		// before the callback hears of the error.
		if (101011 != errorCode && 101007 != errorCode) {
			AccountManager.getInstance().pendingAccount = null;
		}
		if (callback != null) {
			callback.onAccountException(queryType, errorCode, errorMessage);
		}
	}
}

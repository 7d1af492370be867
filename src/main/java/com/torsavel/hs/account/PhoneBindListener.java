/*
 * Finishes a phone-bind request. A returned user is logged in through AccountManager with the
 * manager's callback, and then the bound number is stored. Errors are passed to that callback when
 * one is set.
 */
package com.torsavel.hs.account;

import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.User;
import com.torsavel.hs.utils.PreferenceHelper;

class PhoneBindListener implements DataListener<User> {

	final AccountManager accountManager;
	final String phoneNum;

	PhoneBindListener(AccountManager accountManager, String phoneNum) {
		this.accountManager = accountManager;
		this.phoneNum = phoneNum;
	}

	@Override
	public void onDataChanged(User data, ApiRequest<User> request) {
		handleBindSuccess(data, request);
	}

	public void handleBindSuccess(User data, ApiRequest<User> request) {
		if (data != null) {
			// A phone bind has no third-party account info, so null is passed. The number is saved
			// only after this login step, and a null reply notifies nobody.
			AccountManager.onLoginSuccess(data, null, accountManager.getCallback());
			PreferenceHelper.putString("PREFERENCE_KEY_USER_PHONE_NUM", phoneNum);
		}
	}

	@Override
	public void onErrorHappened(int queryType, int errorCode, String errorMessage, ApiRequest<User> request) {
		if (accountManager.callback != null) {
			accountManager.callback.onAccountException(queryType, errorCode, errorMessage);
		}
	}
}

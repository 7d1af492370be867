/*
 * Routes a Weibo auth result into the app login. Success goes to AccountManager.onWeiboUser under
 * partner "weibo".
 */
package com.torsavel.hs.account;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.torsavel.hs.network.vo.WBUser;

final class WeiboLoginListener implements WeiboAuthCallback {

	final Context context;
	final AccountCallback callback;
	final Oauth2AccessToken token;

	WeiboLoginListener(Context context, AccountCallback callback, Oauth2AccessToken token) {
		this.context = context;
		this.callback = callback;
		this.token = token;
	}

	@Override
	public void onSuccess(Oauth2AccessToken token, WBUser wbUser) {
		// Uses the token from this result, not the one held since construction.
		AccountManager.onWeiboUser(context, token, wbUser, "weibo", callback);
	}

	@Override
	public void onException(int errCode, String errMsg) {
		// Only a listener built with a stored token retries, and only for -70002. Every other case
		// reaches the callback with the fixed query type below.
		if (token != null && -70002 == errCode) {
			//clear the stored token and start again
			WeiboTokenStore.clearToken(context);
			AccountManager.startLoginActivity(context, callback);
		} else if (callback != null) {
			callback.onAccountException(-784544787, errCode, errMsg);
		}
	}

	@Override
	public void onCancel() {
		if (callback != null) callback.onAccountCancel();
	}
}

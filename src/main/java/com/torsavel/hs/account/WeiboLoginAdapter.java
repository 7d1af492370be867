/*
 * Forwards Weibo auth results to an AccountLoginCallback, wrapping success in a WeiboAccountInfo
 * and reporting errors with query type 0. The callback is called without a null check, so it must
 * be set.
 */
package com.torsavel.hs.account;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.torsavel.hs.network.vo.WBUser;

final class WeiboLoginAdapter implements WeiboAuthCallback {

	final AccountLoginCallback callback;

	WeiboLoginAdapter(AccountLoginCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(Oauth2AccessToken token, WBUser user) {
		callback.onAccountSuccess(new WeiboAccountInfo(this, token, user));
	}

	@Override
	public void onException(int errCode, String errInfo) {
		callback.onAccountException(0, errCode, errInfo);
	}

	@Override
	public void onCancel() {
		callback.onAccountCancel();
	}
}

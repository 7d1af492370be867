/*
 * Presents a Weibo token and profile as a ThirdPartyAccount, with the partner fixed to "weibo".
 * WeiboLoginAdapter builds it on success.
 */
package com.torsavel.hs.account;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.torsavel.hs.network.vo.WBUser;

class WeiboAccountInfo implements ThirdPartyAccount {

	final WeiboLoginAdapter adapter;
	final Oauth2AccessToken token;
	final WBUser user;

	WeiboAccountInfo(WeiboLoginAdapter adapter, Oauth2AccessToken token, WBUser user) {
		this.adapter = adapter;
		this.token = token;
		this.user = user;
	}

	@Override
	public String getAccessToken() {
		return token.getToken();
	}

	@Override
	public String getOpenID() {
		// The open id is the numeric user id as text, and the expiry is the token's expires time
		// unchanged.
		return String.valueOf(user.getId());
	}

	@Override
	public String getNickName() {
		return user.getScreen_name();
	}

	@Override
	public String getAvatar() {
		return user.getAvatar_large();
	}

	@Override
	public String getPartner() {
		return "weibo";
	}

	@Override
	public long getExpiresIn() {
		return token.getExpiresTime();
	}
}

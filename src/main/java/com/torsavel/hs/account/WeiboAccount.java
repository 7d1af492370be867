/*
 * Presents a Weibo token and profile as a ThirdPartyAccount, with the partner name chosen by the
 * caller.
 */
package com.torsavel.hs.account;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.torsavel.hs.network.vo.WBUser;

final class WeiboAccount implements ThirdPartyAccount {

	final Oauth2AccessToken token;
	final WBUser user;
	final String partner;

	WeiboAccount(Oauth2AccessToken token, WBUser user, String partner) {
		this.token = token;
		this.user = user;
		this.partner = partner;
	}

	@Override
	public String getAccessToken() {
		return token.getToken();
	}

	@Override
	public String getOpenID() {
		// The numeric Weibo id is turned into text to serve as the open id.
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
		return partner;
	}

	@Override
	public long getExpiresIn() {
		// Reports the token's expires time as is, without conversion.
		return token.getExpiresTime();
	}
}

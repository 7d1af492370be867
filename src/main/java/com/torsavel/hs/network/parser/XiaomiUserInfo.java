/*
 * Adapts a third-party login result to the ThirdPartyAccount interface. The token and expiry are
 * set through setters, and the profile values come from the nested data object.
 */
package com.torsavel.hs.network.parser;

import com.torsavel.hs.account.ThirdPartyAccount;

import java.io.Serializable;

public class XiaomiUserInfo implements ThirdPartyAccount, Serializable
{
	XiaomiUserInfo$UserData data = null;
	private String accessToken = null;
	private long expiresIn = 0;
	
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setExpiresIn(long expiresIn) {
		this.expiresIn = expiresIn;
	}

	@Override
	public String getAccessToken() {
		return accessToken;
	}

	@Override
	public String getOpenID() {
		// Each profile getter returns null while data is unset, rather than throwing.
		return data == null ? null : data.userId;
	}

	@Override
	public String getNickName() {
		return data == null ? null : data.miliaoNick;
	}
	
	@Override
	public String getAvatar() {
		return data == null ? null : data.miliaoIcon;
	}

	@Override
	public String getPartner() {
		// A fixed partner key, the same for every instance.
		return "xiaomi";
	}

	@Override
	public long getExpiresIn() {
		return expiresIn;
	}
	
}

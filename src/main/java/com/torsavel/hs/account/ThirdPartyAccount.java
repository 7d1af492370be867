/*
 * Account details that an outside login provider supplies, in one common shape.
 */
package com.torsavel.hs.account;

public interface ThirdPartyAccount {

	String getAccessToken();

	String getOpenID();

	String getNickName();

	String getAvatar();

	String getPartner();

	long getExpiresIn();
}

/*
 * User profile fields: two avatar sizes, a nickname, a uid and a verification type, with a getter
 * for the uid.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;

public class UserInfo implements Serializable {
	public String large_avatar;
	public String small_avatar;
	public String nickname;
	public String uid;
	public String weibo_verified_type;

	public String getUid() {
		return uid;
	}

	
}

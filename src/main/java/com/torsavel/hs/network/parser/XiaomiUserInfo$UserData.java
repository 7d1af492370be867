/*
 * Package-private holder for a third-party user's nickname, id and icon, each null by default.
 */
package com.torsavel.hs.network.parser;

class XiaomiUserInfo$UserData {
	String miliaoNick = null;
	String userId = null;
	String miliaoIcon = null;
}

/*
 * Reports an account request's result: an error with code and message, a cancel, or the logged-in
 * user.
 */
package com.torsavel.hs.account;

import com.torsavel.hs.network.parser.User;

public interface AccountCallback {

	void onAccountException(int queryType, int errCode, String errMsg);

	void onAccountCancel();

	void onAccountSuccess(int queryType, User user);
}

package com.torsavel.hs.account;

/**
 * Used to receive the data returned from third party
 */
public interface AccountLoginCallback {

	void onAccountException(int queryType, int errCode, String errMsg);

	void onAccountCancel();

	/**
	 * Carries only the third-party identity, such as QQ or Weibo.
	 */
	void onAccountSuccess(ThirdPartyAccount accountInfo);
}

/*
 * Result contract for Weibo auth: a token with its user, an error code with a message, or a
 * cancel.
 */
package com.torsavel.hs.account;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.torsavel.hs.network.vo.WBUser;

public interface WeiboAuthCallback
{
	void onSuccess(Oauth2AccessToken token, WBUser user);

	void onException(int errCode, String errorMsg);

	void onCancel();
}

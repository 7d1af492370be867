// Stand-in for the Sina Weibo SDK 4.x WbAuthListener (shortened to auth.e_2).
package com.sina.weibo.sdk.auth;

public interface e_2 {
    /** onSuccess(Oauth2AccessToken) */
    void a(c_2 token);

    /** cancel() */
    void a();

    /** onFailure(WbConnectErrorMessage) */
    void a(f_2 error);
}

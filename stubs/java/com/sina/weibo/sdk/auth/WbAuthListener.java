// Stand-in for the Sina Weibo SDK 4.x WbAuthListener.
package com.sina.weibo.sdk.auth;

public interface WbAuthListener {
    void onSuccess(c_2 token);

    void cancel();

    void onFailure(WbConnectErrorMessage error);
}

// Stand-in for the Sina Weibo SDK 4.x SsoHandler: the user agrees at once.
package com.sina.weibo.sdk.auth.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.c_2;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

public class SsoHandler {
    public SsoHandler(Activity activity) {
    }

    /** Answers with the token granted for the AuthInfo given to WbSdk.install. */
    public void authorize(final WbAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (WbSdk.authInfo == null) {
                    listener.onFailure(new WbConnectErrorMessage("WbSdk was not installed"));
                } else {
                    listener.onSuccess(c_2.of(WbSdk.authInfo.grant()));
                }
            }
        });
    }

    /** The answer was already handed over by authorize(WbAuthListener). */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}

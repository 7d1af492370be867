// Stand-in for the Sina Weibo SDK's SsoHandler (3.x): the user agrees at once, no Weibo app or network.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {
    private final AuthInfo authInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    /** Hands the listener the granted values, on the main thread as the Weibo app's answer would come. */
    public void authorize(final WeiboAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(authInfo.grant());
            }
        });
    }

    /** The answer was already handed over by authorize. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}

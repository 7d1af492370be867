// Stand-in for the Sina Weibo SDK 4.x SsoHandler (shortened to auth.a.a_2): the user agrees at once.
package com.sina.weibo.sdk.auth.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.b_2;
import com.sina.weibo.sdk.auth.c_2;
import com.sina.weibo.sdk.auth.e_2;
import com.sina.weibo.sdk.auth.f_2;

public class a_2 {
    public a_2(Activity activity) {
    }

    /** authorize(WbAuthListener): answers with the token granted for the AuthInfo given to WbSdk.install. */
    public void a(final e_2 listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (b_2.authInfo == null) {
                    listener.a(new f_2("WbSdk was not installed"));
                } else {
                    listener.a(c_2.of(b_2.authInfo.grant()));
                }
            }
        });
    }

    /** authorizeCallBack: the answer was already handed over by a(e_2). */
    public void a(int requestCode, int resultCode, Intent data) {
    }
}

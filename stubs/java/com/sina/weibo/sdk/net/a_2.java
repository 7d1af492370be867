// Stand-in for the Sina Weibo SDK 4.x AsyncWeiboRunner (shortened to net.a_2).
package com.sina.weibo.sdk.net;

import android.content.Context;

import com.sina.weibo.sdk.exception.WeiboException;

public class a_2 extends AsyncWeiboRunner {
    public a_2(Context context) {
        super(context);
    }

    /** requestAsync(String, WeiboParameters, String, RequestListener) */
    public void c(String url, h params, String httpMethod, final e_2 listener) {
        requestAsync(url, params, httpMethod, new RequestListener() {
            @Override
            public void onComplete(String response) {
                listener.a(response);
            }

            @Override
            public void onWeiboException(WeiboException e) {
                listener.a(new com.sina.weibo.sdk.c.WeiboException(e.getMessage()));
            }
        });
    }
}

// Stand-in for the Sina Weibo SDK's RefreshTokenApi: a new token for a refresh token, made locally.
package com.sina.weibo.sdk.net.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.utils.MD5;

import org.json.JSONObject;

public class RefreshTokenApi {
    public static RefreshTokenApi create(Context context) {
        return new RefreshTokenApi();
    }

    /** The refresh token carries the uid it was granted for ("uid.hash"). */
    public void refreshToken(final String appKey, final String refreshToken, final RequestListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Unlike the SDK, which asks the server, a token lacking a uid before a dot is
                // refused here, and the same refresh token is returned.
                int dot = refreshToken == null ? -1 : refreshToken.indexOf('.');
                if (dot <= 0) {
                    listener.onWeiboException(new WeiboException("{\"error\":\"invalid_grant\",\"error_code\":21327}"));
                    return;
                }
                try {
                    listener.onComplete(new JSONObject().put("uid", refreshToken.substring(0, dot))
                            .put("access_token", "2.00" + MD5.a((appKey + ":" + refreshToken + ":" + System.currentTimeMillis()).getBytes()))
                            .put("refresh_token", refreshToken).put("expires_in", "2592000").toString());
                } catch (Exception e) {
                    listener.onWeiboException(new WeiboException(e.toString()));
                }
            }
        });
    }
}

// Stand-in for the Tencent QQ SDK's UserInfo: answers get_user_info locally from the token's openid.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (token == null || token.openId == null || token.accessToken == null) {
                    listener.onError(new UiError(100030, "not signed in", "openid or access token missing"));
                    return;
                }
                try {
                    // Nickname and gender are fixed from the openid, not fetched from the account
                    // as in the SDK.
                    listener.onComplete(new JSONObject().put("ret", 0).put("msg", "")
                            .put("nickname", "QQ_" + token.openId.substring(0, 6)).put("gender", "男")
                            .put("figureurl", "").put("figureurl_qq_1", "").put("figureurl_qq_2", ""));
                } catch (Exception e) {
                    listener.onError(new UiError(-4, e.toString(), null));
                }
            }
        });
    }
}

// Stand-in for the Tencent QQ SDK's Tencent: sign-in and share succeed as if the user agreed in QQ;
// the login answer reaches the activity's onActivityResult (request 11101) as QQ's would.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Tencent {
    private static final Map<String, Tencent> instances = new HashMap<>();
    private final String appId;
    private String openId;
    private String accessToken;
    private long expiresIn;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        Tencent tencent = instances.get(appId);
        if (tencent == null) {
            tencent = new Tencent(appId);
            instances.put(appId, tencent);
        }
        return tencent;
    }

    private static String hash(String text) {
        return UUID.nameUUIDFromBytes(text.getBytes()).toString().replace("-", "").toUpperCase();
    }

    public int login(final Activity activity, String scope, final IUiListener listener) {
        // The openid depends on the app id alone, so every login here gives the same user and
        // never opens QQ as the SDK does.
        final String user = hash("qq|" + appId);
        final JSONObject answer = new JSONObject();
        try {
            answer.put("ret", 0).put("openid", user).put("access_token", hash(appId + ":" + user + ":" + scope))
                    .put("pay_token", hash("pay:" + user)).put("expires_in", "7776000").put("msg", "");
            setOpenId(user);
            setAccessToken(answer.getString("access_token"), "7776000");
        } catch (Exception ignored) {
        }
        final Intent data = new Intent().putExtra("key_action", "action_login").putExtra("key_response", answer.toString());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(answer);
                }
                try {
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, 11101, Activity.RESULT_OK, data);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        shared(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        shared(listener);
    }

    /**
     * Shares ignore the activity and bundle, so no field is checked and each share reports ret 0,
     * where the SDK hands the bundle to QQ.
     */
    private void shared(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    listener.onComplete(new JSONObject().put("ret", 0));
                } catch (Exception e) {
                    listener.onError(new UiError(-4, e.toString(), null));
                }
            }
        });
    }

    /** Results of login (11101) and share (10103, 10104); other requests are not QQ's. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != 11101 && requestCode != 10103 && requestCode != 10104) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.onCancel();
            return true;
        }
        return handleResultData(data, listener);
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        String response = data == null ? null : data.getStringExtra("key_response");
        if (TextUtils.isEmpty(response)) {
            listener.onError(new UiError(-6, "onActivityResult: data is null", null));
            return false;
        }
        try {
            listener.onComplete(new JSONObject(response));
        } catch (Exception e) {
            listener.onError(new UiError(-4, "解析数据失败", response));
        }
        return true;
    }

    public void handleLoginData(Intent data, IUiListener listener) {
        handleResultData(data, listener);
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresIn = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public QQToken getQQToken() {
        return new QQToken(appId, openId, accessToken);
    }
}

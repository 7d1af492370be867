// Stand-in for the Sina Weibo SDK 4.x WbShareHandler: the user posts the
// message at once and Weibo returns to the sharing activity with a new intent, as the Weibo app does.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class WbShareHandler {
    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        return true;
    }

    public void shareMessage(com.sina.weibo.sdk.api.WeiboMultiMessage message, boolean clientOnly) {
        final Intent result = new Intent().putExtra("_weibo_resp_errcode", 0).putExtra("_weibo_resp_errstr", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method onNewIntent = Activity.class.getDeclaredMethod("onNewIntent", Intent.class);
                    onNewIntent.setAccessible(true);
                    onNewIntent.invoke(activity, result);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    /** 0 success, 1 cancel, 2 failure. */
    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent == null || !intent.hasExtra("_weibo_resp_errcode")) {
            return;
        }
        switch (intent.getIntExtra("_weibo_resp_errcode", -1)) {
            case 0:
                callback.onWbShareSuccess();
                break;
            case 1:
                callback.onWbShareCancel();
                break;
            default:
                callback.onWbShareFail();
        }
    }
}

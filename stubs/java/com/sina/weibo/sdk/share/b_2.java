// Stand-in for the Sina Weibo SDK 4.x WbShareHandler (shortened to share.b_2): the user posts the
// message at once and Weibo returns to the sharing activity with a new intent, as the Weibo app does.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class b_2 {
    private final Activity activity;

    public b_2(Activity activity) {
        this.activity = activity;
    }

    /** registerApp() */
    public boolean a() {
        return true;
    }

    /** shareMessage(WeiboMultiMessage, boolean) */
    public void a(com.sina.weibo.sdk.api.a_2 message, boolean clientOnly) {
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

    /** doResultIntent(Intent, WbShareCallback): 0 success, 1 cancel, 2 failure. */
    public void a(Intent intent, a_2 callback) {
        if (intent == null || !intent.hasExtra("_weibo_resp_errcode")) {
            return;
        }
        switch (intent.getIntExtra("_weibo_resp_errcode", -1)) {
            case 0:
                callback.a();
                break;
            case 1:
                callback.b();
                break;
            default:
                callback.c();
        }
    }
}

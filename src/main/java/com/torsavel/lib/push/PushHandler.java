package com.torsavel.lib.push;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * What a tap on (or dismissal of) a pushed notification leads to.
 */
public interface PushHandler {
    void dealWithCustomAction(Context context, UMessage msg);

    void openActivity(Context context, UMessage msg);

    void openUrl(Context context, UMessage msg);

    void launchApp(Context context, UMessage msg);

    void dismissNotification(Context context, UMessage msg);
}

package com.torsavel.lib.push;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Handles a pushed message as it arrives and builds its notification.
 */
public interface PushMessageHook {
    void dealWithNotificationMessage(Context context, UMessage msg);

    Notification getNotification(Context context, UMessage msg);
}

/*
 * Handles push registration. When a non-empty registration ID arrives, it sends the four saved
 * notification settings to the tracking client as tags. In every case it then posts onAppStart
 * through a new Handler.
 */
package com.torsavel.hs.utils;

import android.os.Handler;
import android.text.TextUtils;

import com.umeng.message.IUmengRegisterCallback;

class PushRegisterCallback implements IUmengRegisterCallback {
    final PushHelper pushManager;

    PushRegisterCallback(PushHelper pushHelper) {
        pushManager = pushHelper;
    }

    @Override
    public void onRegistered(final String registrationId) {
        DebugLog.logDebug("device_token", registrationId);
        if (!TextUtils.isEmpty(registrationId)) {
            // A setting counts as enabled only when its stored value is above zero. The settings
            // story, reader, like and comment map to setPermissions' dailyStory, followAuthor,
            // like and comment, in that order.
            ClientProxy.getClient(pushManager.context).setPermissions(PushSettings.getSetting(pushManager.context, "setting_story") > 0,
                    PushSettings.getSetting(pushManager.context, "setting_reader") > 0,
                    PushSettings.getSetting(pushManager.context, "setting_like") > 0,
                    PushSettings.getSetting(pushManager.context, "setting_comment") > 0);
        }

        // new Handler() binds to the calling thread's Looper, so this callback must arrive on a
        // thread that has one.
        new Handler().post(new AppStartRunnable(this));
    }
}

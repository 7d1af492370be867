/*
 * Takes the server's reply to syncPushSettings, stores the settings through
 * PushSettings.savePushSettings, and logs whether the sync worked.
 */
package com.torsavel.hs.utils;

import android.content.Context;

import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.PushSetting;

final class PushSettingCallback implements DataListener<PushSetting> {
    final Context context;

    PushSettingCallback(Context context) {
        this.context = context;
    }

    /**
     * A null reply is skipped by savePushSettings, but the success message is still logged.
     */
    public void onPushSettingLoaded(PushSetting pushSetting, ApiRequest request) {
        PushSettings.savePushSettings(context, pushSetting);
        DebugLog.info("同步通知设置成功");
    }

    @Override
    public void onErrorHappened(int errorType, int errorCode, String msg, ApiRequest request) {
        // Only logs the failure, so settings stored earlier stay as they were.
        DebugLog.error("同步通知设置失败："+msg);
    }

    @Override
    public void onDataChanged(PushSetting data, ApiRequest source) {
        onPushSettingLoaded(data, source);
    }
}

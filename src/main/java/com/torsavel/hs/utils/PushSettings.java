/*
 * Keeps four notification switches as ints in one shared-preferences file and fetches them from
 * the server. Both fetch methods post the user's access token to the push-setting URL.
 * requestPushSettings hands the reply to the caller, while syncPushSettings saves it through
 * PushSettingCallback. Reads fall back to a default for each key when nothing is stored.
 */
package com.torsavel.hs.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.torsavel.hs.account.UserPreferences;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.PushSetting;

import java.util.HashMap;
import java.util.Map;

public class PushSettings {

    public static final String PREF_SETTING_STORY        = "setting_story";
    public static final String PREF_SETTING_COMMENT      = "setting_comment";
    public static final String PREF_SETTING_LIKE         = "setting_like";
    public static final String PREF_SETTING_READER       = "setting_reader";
    private static final String PREF_PUSH_SETTING         = "push_setting_name";

    /**
     * The reply goes only to the caller's listener, and nothing is saved here.
     */
    public static void requestPushSettings(Context context, DataListener<PushSetting> callback) {
        if (context == null)
            return;
        ApiRequest<PushSetting> request = new ApiRequest<>(context, PushSetting.class, callback);
        Map<String, String> params = new HashMap<>();
        params.put("access_token", UserPreferences.getUserToken(context));
        request.setShouldCache(true);
        request.setShouldRetry(false);
        request.post(ApiUrls.pushSettingUrl, params);
    }

    public static void syncPushSettings(Context context) {
        if (context == null)
            return;
        ApiRequest<PushSetting> request = new ApiRequest<>(context, PushSetting.class, new PushSettingCallback(context));
        Map<String, String> params = new HashMap<>();
        params.put("access_token", UserPreferences.getUserToken(context));
        request.setShouldCache(true);
        request.setShouldRetry(false);
        request.post(ApiUrls.pushSettingUrl, params);
    }

    public static void savePushSettings(Context context, PushSetting pushSetting) {
        if (context == null || pushSetting == null)
            return;
        // Each field is written only if present, so a field missing from the reply keeps its
        // stored value. Note that follow is stored under the reader key.
        if (pushSetting.daily_story != null) {
            PushSettings.putSetting(context, PushSettings.PREF_SETTING_STORY, pushSetting.daily_story.value);
        }
        if (pushSetting.follow != null) {
            PushSettings.putSetting(context, PushSettings.PREF_SETTING_READER, pushSetting.follow.value);
        }
        if (pushSetting.like != null) {
            PushSettings.putSetting(context, PushSettings.PREF_SETTING_LIKE, pushSetting.like.value);
        }
        if (pushSetting.comment != null) {
            PushSettings.putSetting(context, PushSettings.PREF_SETTING_COMMENT, pushSetting.comment.value);
        }
    }

    /**
     * commit writes the value to disk synchronously on the calling thread. A null context is
     * ignored.
     */
    public static void putSetting(Context context, String setting, int value) {
        if (context != null)
            getEditor(context).putInt(setting, value).commit();
    }

    public static boolean isSettingEnabled(Context context, String setting) {
        // A null context counts as enabled. Otherwise any value above 0 is enabled, and because
        // every default is positive, a key that was never stored reads as enabled. For example, a
        // stored 0 for the like setting gives false.
        return context == null || getPrefs(context).getInt(setting, defaultSetting(setting)) > 0;
    }

    public static int getSetting(Context context, String setting) {
        // With no stored value, this returns the key's default. For example, "setting_comment"
        // gives 8, and a null context gives 1.
        return context != null ? getPrefs(context).getInt(setting, defaultSetting(setting)) : 1;
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREF_PUSH_SETTING, Context.MODE_APPEND);
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        return context.getSharedPreferences(PREF_PUSH_SETTING, Context.MODE_APPEND).edit();
    }

    /**
     * The four known keys get 1, 2, 4 or 8, and any other key falls back to 1.
     */
    private static int defaultSetting(String key) {
        switch (key) {
            case PREF_SETTING_LIKE:
                return 4;
            case PREF_SETTING_COMMENT:
                return 8;
            case PREF_SETTING_READER:
                return 2;
            case PREF_SETTING_STORY:
                return 1;
            default:
                return 1;
        }
    }
}

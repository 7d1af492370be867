/*
 * Keeps app settings and the saved account in one private SharedPreferences file,
 * "hs_preferences", reached through a lazily created shared instance. Every read and write opens
 * that file again through the application context, so a caller only needs a key and a default.
 * Writes are applied one key at a time. The user is stored as Gson JSON and read back with an
 * empty User as the fallback. The splash guide flag is read once and then cleared.
 */
package com.torsavel.hs.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.torsavel.hs.HSApplication;
import com.torsavel.hs.network.vo.User;

public class PreferenceUtils {

    public static final String lastReadIdTempKey = "PREFERENCE_KEY_LAST_READ_ID_TEMP";
    //判断上次阅读页面是否按返回key
    public static final String lastReadRecordCancelKey = "PREFERENCE_KEY_LAST_READ_RECORD_ISCANCEL";
    //仅WiFi下下载图片preferenceKey
    public static final String downloadImgWifiOnlyKey = "PREFERENCE_KEY_DOWNLOAD_IMG_WIFI_ONLY";
    //夜间、日间模式切换preferenceKey
    public static final String nightModeKey = "PREFERENCE_KEY_ISNIGHT";
    //皮肤名称切换preferenceKey
    public static final String skinNameKey = "PREFERENCE_KEY_SKIN_NAME";
    //账号信息key
    public static final String saveUserKey = "PREFERENCE_KEY_SAVE_USER";
    //阅读页面是否提示左右滑动阅读
    public static final String showReaderGuideKey = "PREFERENCE_KEY_SHOW_READER_GUIDE";

    public static final String notificationNewStoryKey = "PREFERENCE_KEY_NOTIFICATION_NEW_STORY";
    public static final String notificationNewFansKey = "PREFERENCE_KEY_NOTIFICATION_NEW_FANS";
    public static final String notificationNewFollowKey = "PREFERENCE_KEY_NOTIFICATION_NEW_FOLLOW";
    public static final String notificationNewCommitKey = "PREFERENCE_KEY_NOTIFICATION_NEW_COMMIT";

    public static final String mineKey = "KEY_MINE";
    public static final String mineMessageKey = "KEY_MINE_MESSAGE";

    private static final String preferencesName = "hs_preferences";
    private static final String splashShowGuideKey = "PREFERENCE_KEY_SPLASH_SHOWGUIDE";

    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully built
     * object.
     */
    private static volatile PreferenceUtils instance = null;

    private PreferenceUtils() {
    }

    /**
     * Double-checked locking: the lock is only taken while the instance is still null, and the
     * second check stops two racing threads from each creating one.
     */
    public static PreferenceUtils getInstance() {
        if (instance == null) {
            synchronized (PreferenceUtils.class) {
                if (instance == null) {
                    instance = new PreferenceUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Missing keys read as false; the Boolean from getBoolean2 is unboxed here.
     */
    public static boolean getBooleanPreference(String key) {
        return PreferenceUtils.getInstance().getBoolean2(key, false);
    }

    /**
     * Each call returns a fresh Editor, so every put below commits on its own; several puts are
     * never batched together.
     */
    private SharedPreferences.Editor getEditor() {
        return HSApplication.getAppContext().getSharedPreferences(
                preferencesName, Context.MODE_PRIVATE).edit();
    }

    private SharedPreferences getPreferences() {
        return HSApplication.getAppContext().getSharedPreferences(
                preferencesName, Context.MODE_PRIVATE);
    }

    /**
     * A null user is stored as an empty string rather than removing the key, which getSavedUser
     * then reads as an empty User.
     */
    public void saveUser(User pUser) {
        if (pUser == null) {
            putString2(saveUserKey, "");
        } else {
            Gson gson = new Gson();
            String json = gson.toJson(pUser);
            putString2(saveUserKey, json);
        }
    }

    public void putInt2(@NonNull String key, @NonNull int value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read straight after this sees the new value.
        getEditor().putInt(key, value).apply();
    }

    public void putString2(@NonNull String key, @NonNull String value) {
        getEditor().putString(key, value).apply();
    }

    public void putBoolean2(@NonNull String key, @NonNull boolean value) {
        getEditor().putBoolean(key, value).apply();
    }

    public int getInt2(@NonNull String key, @NonNull int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    /**
     * Returns a boxed Boolean; the boolean wrappers below unbox it.
     */
    public Boolean getBoolean2(@NonNull String key,     // @formatter:off
                              @NonNull boolean defaultValue) { // @formatter:on
        return getPreferences().getBoolean(key, defaultValue);
    }

    public String getString3(@NonNull String key, // @formatter:off
                            @NonNull String defaultValue) {// @formatter:on
        return getPreferences().getString(key, defaultValue);
    }

    /**
     * The unsuffixed methods only delegate to the numbered ones, so both names read and write the
     * same keys.
     */
    public void putString(String key, String value) { putString2(key, value); }

    public void putBoolean(String key, boolean value) { putBoolean2(key, value); }

    public boolean getBoolean(String key, boolean defaultValue) { return getBoolean2(key, defaultValue); }

    public String getString(String key, String defaultValue) { return getString3(key, defaultValue); }

    /**
     * Returns true until the first call has stored false: a first call returns true, and every
     * later call returns false.
     */
    public boolean consumeSplashGuideFlag() {
        boolean result = getBoolean2(splashShowGuideKey, true);
        putBoolean2(splashShowGuideKey, false);
        return result;
    }

    public boolean isShowReaderGuide() {
        // Defaults to true while the key has never been written.
        return getBoolean2(showReaderGuideKey, true);
    }

    public User getSavedUser() {
        String json = getString3(saveUserKey, "");
        // Gson gives null for the empty string that saveUser(null) stores, so the fallback below
        // returns a new User in that case.
        User user = new Gson().fromJson(json, User.class);
        return user != null ? user : new User();
    }
}

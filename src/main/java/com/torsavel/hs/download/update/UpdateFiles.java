package com.torsavel.hs.download.update;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.torsavel.hs.HSApplication;
import com.torsavel.hs.utils.CommonUtils;
import com.torsavel.hs.utils.PreferenceHelper;
import com.torsavel.hs.utils.TaskExecutor;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The app update on the device: the server's latest answer (updateInfo), the download in hand
 * (currentInfo, one row of DraftStore's version table) and where the APK goes.
 */
public class UpdateFiles {

    public static String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/huasheng/update";
    public static String downloadDir = dir;
    static final String APK_NAME = "Huasheng.apk";
    private static final String KEY_SERVER_VERSION = "PREFERENCE_KEY_SERVER_VERSION_CODE";

    /** The server's latest check_app_update answer. */
    public static UpdateInfo updateInfo;
    private static UpdateFiles instance;

    public UpdateInfo currentInfo;

    public static synchronized UpdateFiles getInstance() {
        if (instance == null) {
            instance = new UpdateFiles();
        }
        return instance;
    }

    public void saveUpdateInfo(UpdateInfo info) {
        updateInfo = info;
    }

    /** True when the server has a version newer than the installed one. */
    public boolean isUpdateRequired(Context context) {
        return updateInfo != null && !TextUtils.isEmpty(updateInfo.version_code)
                && Integer.parseInt(updateInfo.version_code) > CommonUtils.getVersionCode(context);
    }

    /**
     * Keeps the server's version code and starts getting that version in the background: an
     * unfinished download of it is resumed, otherwise a new one is set up (CheckUpdateRunnable,
     * Wi-Fi only).
     */
    public void saveVersionCode(Context context, int versionCode) {
        PreferenceHelper.putInt(KEY_SERVER_VERSION, versionCode);
        UpdateInfo saved = HSApplication.localStore.getUpdateInfo(String.valueOf(versionCode));
        if (saved != null && !TextUtils.isEmpty(saved.download_link) && saved.end > 0) {
            if (saved.finished < saved.end) {
                currentInfo = saved;
                TaskExecutor.executeConcurrent(new ResumeDownloadRunnable(this, context));
            }
        } else {
            TaskExecutor.executeConcurrent(new CheckUpdateRunnable(this, context));
        }
    }

    /** Stores info as the download in hand, with the APK's path. */
    public boolean saveInfo(UpdateInfo info) {
        new File(downloadDir).mkdirs();
        info.saveDir = downloadDir + File.separator + APK_NAME;
        HSApplication.localStore.deleteUpdateInfo(info.version_code);
        return HSApplication.localStore.insertUpdateInfo(info);
    }

    /** Size of the file at url, or -1 when it cannot be had. */
    public static long getContentLength(UpdateFiles files, String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(3000);
            conn.setRequestMethod("GET");
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return conn.getContentLength();
            }
        } catch (Exception e) {
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return -1;
    }
}

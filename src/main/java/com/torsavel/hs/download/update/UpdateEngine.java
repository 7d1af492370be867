/*
 * Starts an app update the user asked for. doUpdate records the server's answer in UpdateFiles,
 * then on a background task measures the APK, stores a row for it and hands it to UpdateService.
 * getDownUpdateInfo reads that row back.
 */
package com.torsavel.hs.download.update;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torsavel.hs.HSApplication;
import com.torsavel.hs.network.parser.UpdateVersion;
import com.torsavel.hs.utils.TaskExecutor;

import java.io.File;

/**
 * Downloads an app update the user asked for, whatever the network, through UpdateService.
 */
public class UpdateEngine {

    private static UpdateEngine instance;

    public static synchronized UpdateEngine getInsance() {
        if (instance == null) {
            instance = new UpdateEngine();
        }
        return instance;
    }

    /** The latest download on record, with its APK path, or null when there is none. */
    public UpdateInfo getDownUpdateInfo(Context context) {
        UpdateInfo info = HSApplication.localStore.getUpdateInfo();
        // A download whose length lookup failed has end -1, so it is never returned.
        if (info == null || TextUtils.isEmpty(info.version_code) || info.end <= 0) {
            return null;
        }
        info.saveDir = UpdateFiles.downloadDir + File.separator + UpdateFiles.APK_NAME;
        return info;
    }

    public void doUpdate(final Context context, UpdateVersion version) {
        final UpdateFiles files = UpdateFiles.getInstance();
        final UpdateInfo info = new UpdateInfo();
        info.version_code = version.getVersionCode();
        info.download_link = version.download_link;
        info.intro = version.intro;
        info.apk_md5 = version.apk_md5;
        info.force_update = version.force_update;
        // Set on the caller's thread before any network work, so isUpdateRequired sees this
        // version at once.
        files.saveUpdateInfo(info);
        TaskExecutor.executeConcurrent(new Runnable() {
            @Override
            public void run() {
                // getContentLength opens a connection with a 3000 ms connect timeout, which is why
                // this runs on a background task; on any failure end becomes -1.
                info.end = UpdateFiles.getContentLength(files, info.download_link);
                // Only a successful insert makes this the current download and starts
                // UpdateService, which gets the whole info as the Serializable extra BEAN.
                if (files.saveInfo(info)) {
                    files.currentInfo = info;
                    Intent intent = new Intent(context, UpdateService.class);
                    intent.putExtra("BEAN", info);
                    context.startService(intent);
                }
            }
        });
    }
}

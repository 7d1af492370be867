/*
 * Prepares an update download. It asks UpdateFiles for the content length at the shared
 * UpdateFiles.updateInfo link, copies that link, version code and intro into a new UpdateInfo
 * stored as files.currentInfo with end set to the length, and saves it. Only if saving succeeds
 * and an available Wi-Fi connection is present does it start UpdateService with that record as the
 * BEAN extra.
 */
package com.torsavel.hs.download.update;

import android.content.Context;
import android.content.Intent;

import com.torsavel.hs.utils.NetworkUtils;

class CheckUpdateRunnable implements Runnable {
    final UpdateFiles files;
    final Context context;

    CheckUpdateRunnable(UpdateFiles files, Context context) {
        this.files = files;
        this.context = context;
    }

    @Override
    public void run() {
        long contentLength = UpdateFiles.getContentLength(files, UpdateFiles.updateInfo.download_link);
        files.currentInfo = new UpdateInfo();
        files.currentInfo.end = contentLength;
        files.currentInfo.download_link = UpdateFiles.updateInfo.download_link;
        files.currentInfo.version_code = UpdateFiles.updateInfo.version_code;
        files.currentInfo.intro = UpdateFiles.updateInfo.intro;
        if(files.saveInfo(files.currentInfo)) {
            //有网络，且为wifi
            if(NetworkUtils.isNetworkAvailable(context) && NetworkUtils.isWifi(context)) {
                Intent intent = new Intent(context, UpdateService.class);
                //将实例化javabean传到服务中
                intent.putExtra("BEAN", files.currentInfo);
                context.startService(intent);
            }
        }
    }
}

/*
 * Receives the server's editor update reply and asks EditorUpdater to download that version's
 * bundle when it names a newer version than the one resolved locally. Errors are only logged.
 */
package com.torsavel.hs.utils;

import android.content.Context;

import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.EditorUpdate;

class EditorUpdateListener implements DataListener<EditorUpdate> {
    final EditorUpdater updater;
     final int localVersion;
     final Context context;


    EditorUpdateListener(EditorUpdater updater, int localVersion, Context context) {
        this.updater = updater;
        this.localVersion = localVersion;
        this.context = context;
    }

    @Override
    public void onDataChanged(EditorUpdate data, ApiRequest<EditorUpdate> request) {
        handleUpdate(data, request);
    }


    public void handleUpdate(EditorUpdate data, ApiRequest<EditorUpdate> request) {
        DebugLog.verbose("onDataChanged--data.version: " + (data != null ? data.version : null));

        // The test is strictly greater, so an equal version is never downloaded again: with local
        // 3, a reply of 4 downloads version 4, while a reply of 3 or a null reply does nothing.
        if (data != null && data.version > localVersion) {
            DebugLog.verbose("==--有版本号更新--versionCode--:"
                    + localVersion);
            /**
             * 有版本更新，下载zip文件
             */
            updater.downloadZip(context, data.download_url,
                    data.version);
        }
    }

    @Override
    public void onErrorHappened(int errorType, int errorCode, String msg, ApiRequest request) {
        DebugLog.verbose("----onErrorHappened");
    }
}

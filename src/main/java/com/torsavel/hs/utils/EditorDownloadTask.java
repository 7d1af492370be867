/*
 * Downloads an editor bundle on a background thread and installs it through EditorUpdater. The
 * response body is streamed into the scratch file temp.bat in the app data folder, then extracted
 * into the folder for the given version, which also records that version, and the scratch file is
 * deleted. Any IOException is printed and ends the task without extracting. onPostExecute then
 * calls onDownloadFinished, an empty hook that subclasses can override.
 */
package com.torsavel.hs.utils;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class EditorDownloadTask extends AsyncTask<Void, Void, Void> {
    final EditorUpdater updater;
    private Context context;
    private String url;
    private int version;

    public EditorDownloadTask(EditorUpdater updater, Context context, String url,
                              int version) {
        this.updater = updater;
        this.context = context;
        this.url = url;
        this.version = version;
    }

    @Override
    protected Void doInBackground(Void... params) {

        DebugLog.verbose("==--doInBackground------=");
        File tempZip = updater.getOrCreateFile(context, "temp.bat", true);
        InputStream in = null;
        FileOutputStream fos = null;
        try {
            URL link;
            link = new URL(url);
            HttpURLConnection con = (HttpURLConnection) link.openConnection();
            // Only the connect phase has a 10-second limit; no read timeout is set here.
            con.setConnectTimeout(10000);
            con.connect();
            in = con.getInputStream();
            fos = new FileOutputStream(tempZip);
            byte[] data = new byte[1024 * 1024 * 50];
            int len;
            // Copies chunk by chunk until read returns -1 at end of stream, so each chunk is
            // written where the previous one ended.
            while ((len = in.read(data, 0, data.length)) > 0) {
                fos.write(data, 0, len);
            }
            // Reached only after the whole body is on disk; an IOException earlier skips both
            // extraction and deletion, leaving temp.bat in place.
            updater.extractEditor(context, version, tempZip);
            DebugLog.verbose("--下载编辑器，解压完成");
            updater.deleteRecursively(tempZip);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        onDownloadFinished(result);
    }

    /**
     * 下载完成
     */
    protected void onDownloadFinished(Void r) {

    }
}

/*
 * Downloads one book archive on a worker thread and reports progress through SyncManager.handler
 * messages: obj carries a DownloadStatus2 and arg1 the percent, which is 0 at start, 100 at end
 * and -1 on error. run() sends a GET for url, streams the body to D/fileName/fileName.zip, then
 * unzips it with ChapterLoader.prepareBookDir, which needs fileName to be the numeric book id.
 * Cancelling sets a flag from another thread through updateCancelled; the worker polls it between
 * steps and after each chunk, and a cancelled task posts END.
 */
package com.torsavel.hs.view.read.callback;

import android.os.Message;

import com.torsavel.hs.utils.FileUtils;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 下载任务.
 */

class DownloadTask implements Runnable {
    private static final String TAG = "WaitTask";
    /**
     * Written by SyncManager.stopTask through updateCancelled(true, true) and polled on the worker
     * thread.
     */
    private volatile boolean cancelled = false;
    private volatile DownloadStatus2 status = DownloadStatus2.INIT;
    private volatile String url;
    private volatile String fileName;

    /**
     * Posted once per chunk read; 1024 of 4096 bytes gives 25.
     */
    private void postProgress(final int percent) {
        setStatus(DownloadStatus2.RUNNING);
        final Message message = SyncManager.handler.obtainMessage();
        message.obj = DownloadStatus2.RUNNING;
        message.arg1 = percent;
        SyncManager.handler.sendMessage(message);
    }

    private void setStatus(DownloadStatus2 downloadStatus) {
        status = downloadStatus;
    }

    private void saveResponse(Response response) {
        InputStream inputStream = null;
        FileOutputStream fos = null;
        byte[] buf = new byte[2048];
        // For fileName 42 the zip lands at D/42/42.zip, the path that ChapterLoader.zipPath(42)
        // reads.
        final String bookDirPath = FileUtils.getInstance().getBookDir() + File.separator + fileName;
        File bookDir = new File(bookDirPath);
        if (!bookDir.exists()) {
            bookDir.mkdirs();
        }
        try {
            long total = 0;
            inputStream = response.body().byteStream();
            final long contentLength = response.body().contentLength();
            File zipFile = new File(bookDirPath, fileName + ".zip");
            fos = new FileOutputStream(zipFile);
            int len;
            while ((len = inputStream.read(buf)) != -1) {
                fos.write(buf, 0, len);
                total += len;
                final int curPercent = (int) (total * 1.0f / contentLength * 100);
                // Progress is only posted when the body length is known; an unknown length is -1.
                if (contentLength >= 0) {
                    postProgress(curPercent);
                }
                // Polled after each chunk, so a cancel stops the copy within one buffer and posts
                // END rather than ERROR.
                if (checkCancelled()) {
                    postEnd();
                    return;
                }
            }
            fos.flush();
            if (checkCancelled()) {
                postEnd();
                return;
            }
            // A new ChapterLoader is used only for its unzip step. Long.parseLong throws on a
            // non-numeric fileName, which lands in the catch below and posts ERROR.
            final ChapterLoader loader = new ChapterLoader();
            loader.prepareBookDir(Long.parseLong(fileName));
            postEnd();
        } catch (Exception e) {
            // A failure after a cancel counts as END; any other failure posts ERROR.
            if (checkCancelled()) {
                postEnd();
                return;
            } else {
                postError();
            }
        } finally {
            // Both streams are closed on every path, and errors while closing are ignored.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
    }

    private void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /**
     * Returns null on an IOException or a non-2xx status; a failing response is closed before the
     * exception is thrown.
     */
    private Response requestResponse() {
        try {
            OkHttpClient client = HttpClientProvider.getInstance().getClient();
            new FormBody.Builder().build();
            Request request = new Request.Builder()
                    .url(getUrl())
                    .build();
            Response response = client.newCall(request).execute();
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("Unexpected code " + response);
            }
            return response;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Marks the start with percent 0, before the request is sent.
     */
    private void postRunning() {
        setStatus(DownloadStatus2.RUNNING);
        final Message message = SyncManager.handler.obtainMessage();
        message.obj = DownloadStatus2.RUNNING;
        message.arg1 = 0;
        SyncManager.handler.sendMessage(message);
    }

    private void postEnd() {
        setStatus(DownloadStatus2.END);
        final Message message = SyncManager.handler.obtainMessage();
        message.obj = DownloadStatus2.END;
        message.arg1 = 100;
        SyncManager.handler.sendMessage(message);
    }

    private void postError() {
        setStatus(DownloadStatus2.ERROR);
        final Message message = SyncManager.handler.obtainMessage();
        message.obj = DownloadStatus2.ERROR;
        message.arg1 = -1;
        SyncManager.handler.sendMessage(message);
    }

    private boolean isCancelled() {
        return cancelled;
    }

    private boolean checkCancelled() {
        return updateCancelled(false, false);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    /**
     * With set true, stores the flag and returns it. With set false, the parameter is overwritten
     * by the current flag, so the second argument is ignored.
     */
    public synchronized boolean updateCancelled(boolean set, boolean cancelled) {
        if (set) {
            setCancelled(cancelled);
        } else {
            cancelled = isCancelled();
        }
        return cancelled;
    }

    public DownloadStatus2 getStatus() {
        return status;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * A cancel seen before or after the request posts END and closes any response; a null response
     * posts ERROR.
     */
    @Override
    public void run() {
        if (checkCancelled()) {
            postEnd();
            return;
        }
        postRunning();
        final Response response = requestResponse();
        if (checkCancelled()) {
            if (response != null) {
                response.close();
            }
            postEnd();
        } else if (response != null) {
            saveResponse(response);
        } else {
            postError();
        }
    }
}

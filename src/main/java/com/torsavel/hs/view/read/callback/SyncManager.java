/*
 * Process-wide singleton that runs two separate jobs. loadChapter runs a ChapterLoader chain that
 * decides whether a book archive must be fetched, and start2 runs a DownloadTask on a new thread
 * to fetch and unzip it. Starting either job cancels the previous one of its kind, and stop
 * cancels both. Download messages reach the static handler, which calls the CompleteCallback on
 * END and the ErrorListener on ERROR; RUNNING is only logged. setListeners must come before
 * start2, because the handler calls those listeners with no null check.
 */
package com.torsavel.hs.view.read.callback;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.UiThread;
import android.util.Log;

/**
 * 下载管理类.
 */

public class SyncManager {

    private static final String TAG = "SyncManager";

    private static final SyncManager INSTANCE = new SyncManager();
    private DownloadTask task = null;
    private CompleteCallback loader = null;
    private ErrorListener errorListener = null;
    /**
     * DownloadTask posts here from its worker thread; the listeners are read through getInstance
     * when each message is handled.
     */
    static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.d(TAG, "handleMessage: msg percent: " + msg.arg1);
            Log.d(TAG, "handleMessage: msg status: " + msg.obj);
            super.handleMessage(msg);
            if (msg.obj == DownloadStatus2.END) {
                SyncManager.getInstance().getLoader().onComplete();
            } else if (msg.obj == DownloadStatus2.ERROR) {
                SyncManager.getInstance().getErrorListener()
                        .onError(new Throwable("download is error"));
            }
        }
    };
    private ChapterLoader pendingLoader = null;

    private SyncManager() {

    }

    public static SyncManager getInstance() {
        return INSTANCE;
    }

    private DownloadTask createTask(final String url, final String fileName) {
        DownloadTask downloadTask = new DownloadTask();
        downloadTask.setUrl(url);
        downloadTask.setFileName(fileName);
        return downloadTask;
    }

    /**
     * This only sets the flag on the old task. Its thread stops when it next polls the flag, then
     * posts END, which also reaches the complete callback.
     */
    private void stopTask() {
        if (task != null) {
            task.updateCancelled(true, true);
        }
    }

    private void cancelLoader() {
        if (pendingLoader != null) {
            pendingLoader.dispose();
        }
    }

    public SyncManager setListeners(CompleteCallback loader, ErrorListener errorListener) {
        this.loader = loader;
        this.errorListener = errorListener;
        return this;
    }

    public SyncManager start2(final String url, final String fileName) {
        stopTask();
        task = createTask(url, fileName);
        new Thread(task).start();
        return this;
    }

    /**
     * 加载某章节
     *
     * @param bookId        bookID
     * @param storyId       storyId
     * @param loadCallback  加载完成回调
     * @param errorListener 错误回调
     */
    @UiThread
    public void loadChapter(final long bookId,final long storyId, final ChapterLoader.LoadCallback loadCallback,
                            final ErrorListener errorListener) {
        cancelLoader();
        pendingLoader = new ChapterLoader();
        pendingLoader.load(bookId, storyId, loadCallback, errorListener);
    }

    public void stop() {
        cancelLoader();
        stopTask();
    }

    CompleteCallback getLoader() {
        return loader;
    }

    ErrorListener getErrorListener() {
        return errorListener;
    }

    public interface CompleteCallback {
        void onComplete();
    }
}

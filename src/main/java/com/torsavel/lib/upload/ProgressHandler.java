/*
 * A Handler that always runs on the main looper and turns the three progress message codes into
 * abstract onStart, onProgress and onDone calls. It passes the callback along with the unpacked
 * ProgressModel fields.
 */
package com.torsavel.lib.upload;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class ProgressHandler extends Handler {
    public static final int MSG_PROGRESS = 0x1;
    public static final int MSG_START = 0x2;
    public static final int MSG_DONE = 0x3;

    private final WeakReference<ProgressCallback> callbackRef;

    public ProgressHandler(ProgressCallback callback) {
        // Binding to the main looper, rather than the constructing thread's looper, means the
        // callbacks run on the main thread even when the handler is built on a worker thread.
        super(Looper.getMainLooper());
        // Queued messages keep this handler reachable, but the handler refers to the callback only
        // weakly. Pending messages therefore don't keep the callback alive, and once it has been
        // collected they are dropped.
        this.callbackRef = new WeakReference<>(callback);
    }

    public abstract void onStart(ProgressCallback callback, long bytesTransferred, long totalBytes, boolean done);

    public abstract void onProgress(ProgressCallback callback, long bytesTransferred, long totalBytes, boolean done);

    public abstract void onDone(ProgressCallback callback, long bytesTransferred, long totalBytes, boolean done);

    @Override
    public void handleMessage(Message msg) {
        ProgressCallback callback;
        // Every known code expects msg.obj to be a ProgressModel; any other object would make the
        // cast throw. Unknown codes fall through to the default Handler behaviour.
        switch (msg.what) {
            case MSG_PROGRESS: {
                callback = callbackRef.get();
                if (callback != null) {
                    ProgressModel model = (ProgressModel) msg.obj;
                    onProgress(callback, model.getCurrentBytes(), model.getContentLength(), model.isDone());
                }
                break;
            }
            case MSG_START: {
                callback = callbackRef.get();
                if (callback != null) {
                    ProgressModel model = (ProgressModel) msg.obj;
                    onStart(callback, model.getCurrentBytes(), model.getContentLength(), model.isDone());
                }
                break;
            }
            case MSG_DONE: {
                callback = callbackRef.get();
                if (callback != null) {
                    ProgressModel model = (ProgressModel) msg.obj;
                    onDone(callback, model.getCurrentBytes(), model.getContentLength(), model.isDone());
                }
                break;
            }
            default:
                super.handleMessage(msg);
                break;
        }
    }
}

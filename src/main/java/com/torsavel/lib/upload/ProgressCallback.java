/*
 * Carries upload progress from the thread that writes the request body onto the main thread.
 * update posts each report as a Message holding its own ProgressModel snapshot to a handler bound
 * to the main looper. The handler then calls onStart, onProgress and onDone on the subclass.
 * Because all messages go through one handler, they arrive in the order they were posted.
 */
package com.torsavel.lib.upload;

import android.os.Handler;
import android.os.Message;

public abstract class ProgressCallback implements ProgressListener {
    private boolean started = false;
    private final Handler handler = new CallbackHandler(this);

    @Override
    public void update(long bytesTransferred, long totalBytes, boolean done) {
        // Only the first update emits a start message. Example: for a 300-byte body written in
        // chunks of 100, the first call posts START and PROGRESS, the second posts PROGRESS, and
        // the third, with done true, posts PROGRESS and then DONE.
        if (!started) {
            started = true;
            Message msg = Message.obtain();
            // Each message gets a fresh model, so a later update can't change values already
            // waiting in the queue.
            msg.obj = new ProgressModel(bytesTransferred, totalBytes, done);
            msg.what = ProgressHandler.MSG_START;
            handler.sendMessage(msg);
        }
        Message msg = Message.obtain();
        msg.obj = new ProgressModel(bytesTransferred, totalBytes, done);
        msg.what = ProgressHandler.MSG_PROGRESS;
        handler.sendMessage(msg);

        if (done) {
            Message doneMsg = Message.obtain();
            doneMsg.obj = new ProgressModel(bytesTransferred, totalBytes, done);
            doneMsg.what = ProgressHandler.MSG_DONE;
            handler.sendMessage(doneMsg);
        }
    }

    public abstract void onProgress(long bytesTransferred, long totalBytes, boolean done);

    public void onDone(long bytesTransferred, long totalBytes, boolean done){}

    public void onStart(long bytesTransferred, long totalBytes, boolean done){}

    /**
     * This class is static, so it keeps no hidden reference to an outer instance. It reaches the
     * callback only through the weak reference held by ProgressHandler, and simply forwards each
     * event to the matching method of the callback.
     */
    private static class CallbackHandler extends ProgressHandler {

        public CallbackHandler(ProgressCallback callback) {
            super(callback);
        }

        @Override
        public void onStart(ProgressCallback callback, long bytesTransferred, long totalBytes, boolean done) {
            if (callback != null) {
                callback.onStart(bytesTransferred, totalBytes, done);
            }
        }

        @Override
        public void onProgress(ProgressCallback callback, long bytesTransferred, long totalBytes,
                               boolean done) {
            if (callback != null) {
                callback.onProgress(bytesTransferred, totalBytes, done);
            }
        }

        @Override
        public void onDone(ProgressCallback callback, long bytesTransferred, long totalBytes, boolean done) {
            if (callback != null) {
                callback.onDone(bytesTransferred, totalBytes, done);
            }
        }
    }
}

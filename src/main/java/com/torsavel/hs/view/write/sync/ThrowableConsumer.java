/*
 * Error Consumer of uploadUnsyncedChapters: casts the received object to Throwable and passes it
 * to the NovelSync error callback; the first error ends the upload Flowable.
 */
package com.torsavel.hs.view.write.sync;

import io.reactivex.functions.Consumer;

final class ThrowableConsumer implements Consumer {
    private final NovelSync.SyncErrorCallback callback;

    private ThrowableConsumer(NovelSync.SyncErrorCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(NovelSync.SyncErrorCallback callback) {
        return new ThrowableConsumer(callback);
    }

    @Override
    public void accept(Object p1) {
        callback.onError((Throwable)p1);
    }
}

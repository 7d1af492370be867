/*
 * Passes errors from the novel-list Flowable in syncNovelList to a NovelSync error callback,
 * casting the received object to Throwable.
 */
package com.torsavel.hs.view.write.sync;

import io.reactivex.functions.Consumer;

final class ErrorConsumer implements Consumer {
    private final NovelSync.SyncErrorCallback callback;

    private ErrorConsumer(NovelSync.SyncErrorCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(NovelSync.SyncErrorCallback callback) {
        return new ErrorConsumer(callback);
    }

    @Override
    public void accept(Object p1) {
        callback.onError((Throwable)p1);
    }
}

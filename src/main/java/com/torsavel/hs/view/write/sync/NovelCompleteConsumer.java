/*
 * Reports syncNovelList success. The Flowable emits the saved NovelListBean, which is ignored, and
 * each value received triggers the completion callback.
 */
package com.torsavel.hs.view.write.sync;

import io.reactivex.functions.Consumer;

final class NovelCompleteConsumer implements Consumer {
    private final NovelSync.SyncCompleteCallback callback;

    private NovelCompleteConsumer(NovelSync.SyncCompleteCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(NovelSync.SyncCompleteCallback callback) {
        return new NovelCompleteConsumer(callback);
    }

    @Override
    public void accept(Object p1) throws Exception {
        callback.onComplete();
    }
}

/*
 * Adapts a StoryTranslation error callback to the error Consumer of startTranslation, casting the
 * received object to Throwable and passing it on.
 */
package com.torsavel.hs.view.write.sync;

import io.reactivex.functions.Consumer;

final class ErrorCallbackConsumer implements Consumer {
    private final StoryTranslation.ErrorCallback callback;

    private ErrorCallbackConsumer(StoryTranslation.ErrorCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(StoryTranslation.ErrorCallback callback) {
        return new ErrorCallbackConsumer(callback);
    }

    @Override
    public void accept(Object p1) throws Exception {
        callback.onError((Throwable)p1);
    }
}

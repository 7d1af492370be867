/*
 * Adapts a StoryTranslation completion callback to a Consumer. The translation Observable emits
 * one list, and receiving it reports completion; the value itself is ignored.
 */
package com.torsavel.hs.view.write.sync;

import io.reactivex.functions.Consumer;

final class CompletionConsumer implements Consumer {
    private final StoryTranslation.CompletionCallback callback;

    private CompletionConsumer(StoryTranslation.CompletionCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(StoryTranslation.CompletionCallback callback) {
        return new CompletionConsumer(callback);
    }

    @Override
    public void accept(Object p1) throws Exception {
        callback.onComplete();
    }
}

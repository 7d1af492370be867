/*
 * Adapts a NovelSync completion callback to an RxJava Action, which the chapter-upload Flowable
 * runs once after every upload has been handled.
 */
package com.torsavel.hs.view.write.sync;

import io.reactivex.functions.Action;

final class CompletionAction implements Action {
    private final NovelSync.SyncCompleteCallback callback;

    private CompletionAction(NovelSync.SyncCompleteCallback callback) {
        this.callback = callback;
    }

    public static Action create(NovelSync.SyncCompleteCallback callback) {
        return new CompletionAction(callback);
    }

    @Override
    public void run() {
        callback.onComplete();
    }
}

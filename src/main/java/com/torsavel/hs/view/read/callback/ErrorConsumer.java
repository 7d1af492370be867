/*
 * Error end of ChapterLoader.load's chain: passes any exception from the steps to the loader's
 * errorListener on the main thread.
 */
package com.torsavel.hs.view.read.callback;

import io.reactivex.functions.Consumer;

final class ErrorConsumer implements Consumer {

    private final ChapterLoader loader;

    private ErrorConsumer(ChapterLoader loader) {
        this.loader = loader;
    }

    public static Consumer create(ChapterLoader loader) {
        return new ErrorConsumer(loader);
    }

    @Override
    public void accept(Object o) throws Exception {
        loader.errorListener.onError((Throwable) o);
    }
}

package com.torsavel.hs.view.read.callback;

import b.a.f.g;

final class ErrorConsumer implements g {

    private final ChapterLoader loader;

    private ErrorConsumer(ChapterLoader loader) {
        this.loader = loader;
    }

    public static g create(ChapterLoader loader) {
        return new ErrorConsumer(loader);
    }

    /**
     * Passes the throwable unchanged to the error listener given to load.
     */
    @Override
    public void accept(Object o) throws Exception {
        loader.errorListener.onError((Throwable) o);
    }
}

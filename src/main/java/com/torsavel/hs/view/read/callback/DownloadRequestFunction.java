package com.torsavel.hs.view.read.callback;

import b.a.f.h;

import com.torsavel.hs.database.entity.BookDownload;

final class DownloadRequestFunction implements h {

    private final ChapterLoader loader;

    private DownloadRequestFunction(ChapterLoader loader) {
        this.loader = loader;
    }

    public static h create(ChapterLoader loader) {
        return new DownloadRequestFunction(loader);
    }

    /**
     * This receives the row from DownloadEnsureFunction and returns the request for that book's
     * download info.
     */
    @Override
    public Object apply(Object o) {
        return loader.requestBook((BookDownload) o);
    }
}

/*
 * Second step of ChapterLoader.load's chain, used through flatMap: maps the BookDownload row to
 * the server request publisher, whose response flows on to CheckResponseFunction.
 */
package com.torsavel.hs.view.read.callback;

import io.reactivex.functions.Function;

import com.torsavel.hs.database.entity.BookDownload;

final class DownloadRequestFunction implements Function {

    private final ChapterLoader loader;

    private DownloadRequestFunction(ChapterLoader loader) {
        this.loader = loader;
    }

    public static Function create(ChapterLoader loader) {
        return new DownloadRequestFunction(loader);
    }

    @Override
    public Object apply(Object o) {
        return loader.requestBook((BookDownload) o);
    }
}

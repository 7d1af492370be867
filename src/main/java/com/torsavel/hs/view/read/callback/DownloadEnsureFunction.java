/*
 * First step of ChapterLoader.load's chain: turns the boxed book id into its BookDownload row,
 * creating and saving the row when it is missing.
 */
package com.torsavel.hs.view.read.callback;

import io.reactivex.functions.Function;

final class DownloadEnsureFunction implements Function {

    private final ChapterLoader loader;

    private DownloadEnsureFunction(ChapterLoader loader) {
        this.loader = loader;
    }

    public static Function create(ChapterLoader loader) {
        return new DownloadEnsureFunction(loader);
    }

    @Override
    public Object apply(Object o) {
        return loader.getOrCreateDownload((Long) o);
    }
}

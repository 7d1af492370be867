/*
 * Third step of ChapterLoader.load's chain: casts each server response and passes it to
 * checkBookAndSave. The LoadResult moves downstream, and any exception thrown there reaches
 * ErrorConsumer.
 */
package com.torsavel.hs.view.read.callback;

import io.reactivex.functions.Function;

import com.torsavel.hs.network.vo.BookDownBean;
import com.torsavel.hs.network.vo.HttpBase;

final class CheckResponseFunction implements Function {

    private final ChapterLoader loader;

    private CheckResponseFunction(ChapterLoader loader) {
        this.loader = loader;
    }

    public static Function create(ChapterLoader loader) {
        return new CheckResponseFunction(loader);
    }

    @Override
    public Object apply(Object o) throws Exception {
        return loader.checkBookAndSave((HttpBase<BookDownBean>) o);
    }
}

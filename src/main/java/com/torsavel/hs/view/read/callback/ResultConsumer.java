/*
 * Success end of ChapterLoader.load's chain, run on the main thread. It sets needLoad to true when
 * the result's URL is non-empty, treating null and "" alike, then passes the result to the
 * loader's listener; without a listener nothing happens.
 */
package com.torsavel.hs.view.read.callback;

import android.text.TextUtils;

import io.reactivex.functions.Consumer;

final class ResultConsumer implements Consumer {

    private final ChapterLoader loader;

    private ResultConsumer(ChapterLoader loader) {
        this.loader = loader;
    }

    public static Consumer create(ChapterLoader loader) {
        return new ResultConsumer(loader);
    }

    @Override
    public void accept(Object o) throws Exception {
        final ChapterLoader.LoadResult result = (ChapterLoader.LoadResult) o;
        com.apkfuns.logutils.LogUtils.d("CheckBook -> accept: " + result);
        if (loader.listener != null) {
            if (TextUtils.isEmpty(result.getLoadUrl())) {
                result.setNeedLoad(false);
                loader.listener.onLoaded(result);
                return;
            }
            result.setNeedLoad(true);
            loader.listener.onLoaded(result);
        }
    }
}

/*
 * Provides one shared RxJava error consumer that logs each Throwable at info level with a
 * continue-read prefix, and keeps no state, so a single instance serves every subscription.
 */
package com.torsavel.hs.view.home.recommend;

import io.reactivex.functions.Consumer;

import com.apkfuns.logutils.LogUtils;

final class ErrorLogConsumer implements Consumer {

    private static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    private ErrorLogConsumer() {
    }

    public static Consumer get() {
        return INSTANCE;
    }

    @Override
    public void accept(Object o) throws Exception {
        LogUtils.i((Object) ("RecommendPresenter -> getContinueReadRecord: " + (Throwable) o));
    }
}

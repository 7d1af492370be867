package com.torsavel.hs.view.home.recommend;

import b.a.f.g;

import com.apkfuns.logutils.LogUtils;

final class ErrorLogConsumer implements g {

    private static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    private ErrorLogConsumer() {
    }

    public static g get() {
        return INSTANCE;
    }

    @Override
    public void accept(Object o) throws Exception {
        // Errors are only logged. The continue-read entry is neither shown nor hidden on failure.
        LogUtils.c((Object) ("RecommendPresenter -> getContinueReadRecord: " + (Throwable) o));
    }
}

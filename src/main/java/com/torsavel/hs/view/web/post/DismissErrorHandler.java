/*
 * Provides one shared, stateless ApiErrorListener that ignores every error it gets.
 * PostPresenter.loadPost passes it as the last argument to requestApi.
 */
package com.torsavel.hs.view.web.post;

import com.torsavel.hs.network.ApiError;
import com.torsavel.hs.network.ApiErrorListener;

final class DismissErrorHandler implements ApiErrorListener {

    private DismissErrorHandler() {
    }

    public static ApiErrorListener create() {
        return INSTANCE;
    }

    @Override
    public void onApiError(ApiError error) {
    }

    private static final DismissErrorHandler INSTANCE = new DismissErrorHandler();
}

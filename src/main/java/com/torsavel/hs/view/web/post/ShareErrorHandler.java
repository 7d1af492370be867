/*
 * Provides one shared, stateless ApiErrorListener whose onApiError does nothing.
 * PostPresenter.praisePost gives it to requestApi, so API-level errors of the praise request are
 * dropped.
 */
package com.torsavel.hs.view.web.post;

import com.torsavel.hs.network.ApiError;
import com.torsavel.hs.network.ApiErrorListener;

final class ShareErrorHandler implements ApiErrorListener {

    private ShareErrorHandler() {
    }

    public static ApiErrorListener create() {
        return INSTANCE;
    }

    @Override
    public void onApiError(ApiError error) {
    }

    private static final ShareErrorHandler INSTANCE = new ShareErrorHandler();
}

/*
 * Stateless ApiErrorListener shared through getInstance; it passes every API error to the static
 * PostPresenter.logError and holds no presenter.
 */
package com.torsavel.hs.view.web.post;

import com.torsavel.hs.network.ApiError;
import com.torsavel.hs.network.ApiErrorListener;

final class PostPresenterErrorLogger implements ApiErrorListener {

    private static final PostPresenterErrorLogger INSTANCE = new PostPresenterErrorLogger();

    private PostPresenterErrorLogger() {
    }

    public static ApiErrorListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onApiError(ApiError error) {
        PostPresenter.logError(error);
    }
}

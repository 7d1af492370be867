/*
 * Stateless ApiErrorListener shared through getInstance; it passes every API error to the static
 * PostPresenter.ignoreError and holds no presenter.
 */
package com.torsavel.hs.view.web.post;

import com.torsavel.hs.network.ApiError;
import com.torsavel.hs.network.ApiErrorListener;

final class PostPresenterErrorIgnorer implements ApiErrorListener {

    private static final PostPresenterErrorIgnorer INSTANCE = new PostPresenterErrorIgnorer();

    private PostPresenterErrorIgnorer() {
    }

    public static ApiErrorListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onApiError(ApiError error) {
        PostPresenter.ignoreError(error);
    }
}

/*
 * Forwards each request error to handleError on the one PostPresenter bound through create, the
 * only way to build an instance because the constructor is private.
 */
package com.torsavel.hs.view.web.post;

import com.torsavel.hs.network.ApiError;
import com.torsavel.hs.network.ApiErrorCallback;

final class PostPresenterErrorCallback implements ApiErrorCallback {

    private final PostPresenter presenter;

    private PostPresenterErrorCallback(PostPresenter presenter) {
        this.presenter = presenter;
    }

    public static ApiErrorCallback create(PostPresenter presenter) {
        return new PostPresenterErrorCallback(presenter);
    }

    @Override
    public void onRequestError(ApiError error) {
        presenter.handleError(error);
    }
}

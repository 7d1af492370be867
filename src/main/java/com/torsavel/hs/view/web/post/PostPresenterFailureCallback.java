/*
 * Forwards each request error to handleFailure on the one PostPresenter bound through create; same
 * interface as PostPresenterErrorCallback but a different presenter method.
 */
package com.torsavel.hs.view.web.post;

import com.torsavel.hs.network.ApiError;
import com.torsavel.hs.network.ApiErrorCallback;

final class PostPresenterFailureCallback implements ApiErrorCallback {

    private final PostPresenter presenter;

    private PostPresenterFailureCallback(PostPresenter presenter) {
        this.presenter = presenter;
    }

    public static ApiErrorCallback create(PostPresenter presenter) {
        return new PostPresenterFailureCallback(presenter);
    }

    @Override
    public void onRequestError(ApiError error) {
        presenter.handleFailure(error);
    }
}

/*
 * Request-error callback for loading a post in PostPresenter.loadPost. It shows the error's
 * message as a toast on the presenter's view.
 */
package com.torsavel.hs.view.web.post;

import com.torsavel.hs.network.ApiError;
import com.torsavel.hs.network.ApiErrorCallback;

final class LoadErrorCallback implements ApiErrorCallback {

    private LoadErrorCallback(PostPresenter presenter) {
        this.presenter = presenter;
    }

    public static ApiErrorCallback create(PostPresenter presenter) {
        return new LoadErrorCallback(presenter);
    }

    @Override
    public void onRequestError(ApiError error) {
        presenter.view.showToast(error.getMessage());
    }

    private final PostPresenter presenter;
}

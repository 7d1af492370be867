/*
 * Error listener for the sign-in request that only dismisses the loading indicator, reading the
 * presenter's view when the error arrives.
 */
package com.torsavel.hs.view.user.peanut;

import com.torsavel.hs.network.ApiError;
import com.torsavel.hs.network.ApiErrorListener;

final class LoadErrorCallback implements ApiErrorListener {
    private final PeanutPresenter presenter;

    private LoadErrorCallback(PeanutPresenter presenter) {
        this.presenter = presenter;
    }

    public static ApiErrorListener create(PeanutPresenter presenter) {
        return new LoadErrorCallback(presenter);
    }

    @Override
    public void onApiError(ApiError error) {
        presenter.view.hideLoading();
    }
}

/*
 * Error listener passed to the check-in request. Whatever the error, it only hides the loading
 * indicator and shows no message.
 */
package com.torsavel.hs.view.user.level;

import com.torsavel.hs.network.ApiError;
import com.torsavel.hs.network.ApiErrorListener;

final class LoadErrorCallback implements ApiErrorListener {
    private final LevelPresenter presenter;

    private LoadErrorCallback(LevelPresenter presenter) {
        this.presenter = presenter;
    }

    public static ApiErrorListener create(LevelPresenter presenter) {
        return new LoadErrorCallback(presenter);
    }

    @Override
    public void onApiError(ApiError error) {
        presenter.view.hideLoading();
    }
}

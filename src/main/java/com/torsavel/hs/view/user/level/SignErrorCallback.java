/*
 * Check-in error callback. It shows the error message as a toast and hides the loading indicator
 * that checkIn turned on.
 */
package com.torsavel.hs.view.user.level;

import com.torsavel.hs.network.ApiError;
import com.torsavel.hs.network.ApiErrorCallback;

final class SignErrorCallback implements ApiErrorCallback {
    private final LevelPresenter presenter;

    private SignErrorCallback(LevelPresenter presenter) {
        this.presenter = presenter;
    }

    public static ApiErrorCallback create(LevelPresenter presenter) {
        return new SignErrorCallback(presenter);
    }

    @Override
    public void onRequestError(ApiError error) {
        presenter.view.showToast(error.getMessage());
        presenter.view.hideLoading();
    }
}

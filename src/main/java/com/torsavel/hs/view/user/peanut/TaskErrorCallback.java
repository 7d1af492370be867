/*
 * Request-error handler for sign-in that shows the error message as a toast and then dismisses the
 * loading indicator.
 */
package com.torsavel.hs.view.user.peanut;

import com.torsavel.hs.network.ApiError;
import com.torsavel.hs.network.ApiErrorCallback;

final class TaskErrorCallback implements ApiErrorCallback {
    private final PeanutPresenter presenter;

    private TaskErrorCallback(PeanutPresenter presenter) {
        this.presenter = presenter;
    }

    public static ApiErrorCallback create(PeanutPresenter presenter) {
        return new TaskErrorCallback(presenter);
    }

    @Override
    public void onRequestError(ApiError error) {
        presenter.view.showToast(error.getMessage());
        presenter.view.hideLoading();
    }
}

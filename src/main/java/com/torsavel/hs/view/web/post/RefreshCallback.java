/*
 * Result callback for the praise request. It ignores the result and calls the view's
 * showEmptyState once the request succeeds.
 */
package com.torsavel.hs.view.web.post;

import com.torsavel.hs.network.ResultCallback;

final class RefreshCallback implements ResultCallback {

    private RefreshCallback(PostPresenter presenter) {
        this.presenter = presenter;
    }

    public static ResultCallback create(PostPresenter presenter) {
        return new RefreshCallback(presenter);
    }

    @Override
    public void onResult(Object result) {
        presenter.view.showEmptyState();
    }

    private final PostPresenter presenter;
}

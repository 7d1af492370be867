/*
 * Result callback for the cancel-praise request. It ignores the result object and only calls the
 * view's showPostLoaded once the request succeeds.
 */
package com.torsavel.hs.view.web.post;

import com.torsavel.hs.network.ResultCallback;

final class LoadCompleteCallback implements ResultCallback {

    private LoadCompleteCallback(PostPresenter presenter) {
        this.presenter = presenter;
    }

    public static ResultCallback create(PostPresenter presenter) {
        return new LoadCompleteCallback(presenter);
    }

    @Override
    public void onResult(Object result) {
        presenter.view.showPostLoaded();
    }

    private final PostPresenter presenter;
}

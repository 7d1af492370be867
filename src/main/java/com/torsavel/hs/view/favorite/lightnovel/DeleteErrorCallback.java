/*
 * Adapts the network layer's error callback to LightNovelPresenter: a failed favorites delete goes
 * to the presenter's static onDeleteError, which shows a failure toast through the view.
 */
package com.torsavel.hs.view.favorite.lightnovel;

import com.torsavel.hs.network.ApiError;
import com.torsavel.hs.network.ApiErrorCallback;

final class DeleteErrorCallback implements ApiErrorCallback {
    private final LightNovelPresenter presenter;

    private DeleteErrorCallback(LightNovelPresenter presenter) {
        this.presenter = presenter;
    }

    public static ApiErrorCallback create(LightNovelPresenter presenter) {
        return new DeleteErrorCallback(presenter);
    }

    @Override
    public void onRequestError(ApiError err) {
        LightNovelPresenter.onDeleteError(presenter, err);

    }
}

/*
 * Passes a successful favorites-delete response, cast to a Gson JsonElement, to
 * LightNovelPresenter.onDeleteSuccess, which has the view start an auto-refresh of the list.
 */
package com.torsavel.hs.view.favorite.lightnovel;

import com.google.gson.JsonElement;
import com.torsavel.hs.network.ResultCallback;

final class DeleteSuccessCallback implements ResultCallback {
    private final LightNovelPresenter presenter;

    private DeleteSuccessCallback(LightNovelPresenter presenter) {
        this.presenter = presenter;
    }

    public static ResultCallback create(LightNovelPresenter presenter) {
        return new DeleteSuccessCallback(presenter);
    }

    @Override
    public void onResult(Object o) {
        LightNovelPresenter.onDeleteSuccess(presenter, (JsonElement) o);
    }
}

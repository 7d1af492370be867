/*
 * Success handler for the delete-favorites request. It casts the result to JsonElement, so a
 * result of another type throws ClassCastException, and then calls onDeleteSuccess on the
 * presenter's view.
 */
package com.torsavel.hs.view.favorite.post;

import com.google.gson.JsonElement;
import com.torsavel.hs.network.ResultCallback;

final class DeleteSuccessCallback implements ResultCallback {
    private final PostListPresenter presenter;

    private DeleteSuccessCallback(PostListPresenter presenter) {
        this.presenter = presenter;
    }

    public static ResultCallback create(PostListPresenter presenter) {
        return new DeleteSuccessCallback(presenter);
    }

    @Override
    public void onResult(Object o) {
        JsonElement result = (JsonElement) o;
        presenter.view.onDeleteSuccess();
    }
}

/*
 * Routes the result of a delete-comment request to CommentPresenter.onCommentDeleted. The result
 * is cast to a Gson JsonElement, so any other type throws ClassCastException.
 */
package com.torsavel.hs.view.user.message;

import com.google.gson.JsonElement;
import com.torsavel.hs.network.ResultCallback;

final class DeleteCommentCallback implements ResultCallback {
    private final CommentPresenter presenter;

    private DeleteCommentCallback(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    public static ResultCallback create(CommentPresenter presenter) {
        return new DeleteCommentCallback(presenter);
    }

    @Override
    public void onResult(Object result) {
        presenter.onCommentDeleted((JsonElement) result);

    }
}

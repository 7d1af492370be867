/*
 * Relays a failed remove-comment request to the presenter, which shows the error's message as a
 * toast. removeComment makes a new instance through create on each call.
 */
package com.torsavel.hs.view.web.replyList;

import com.torsavel.hs.network.ApiError;
import com.torsavel.hs.network.ApiErrorCallback;

final class RemoveCommentErrorCallback implements ApiErrorCallback {

    private final ReplyListPresenter presenter;

    private RemoveCommentErrorCallback(ReplyListPresenter presenter) {
        this.presenter = presenter;
    }

    public static ApiErrorCallback create(ReplyListPresenter presenter) {
        return new RemoveCommentErrorCallback(presenter);
    }

    @Override
    public void onRequestError(ApiError error) {
        presenter.onRemoveCommentError(error);
    }
}

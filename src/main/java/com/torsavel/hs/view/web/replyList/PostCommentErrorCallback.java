/*
 * Relays a failed post-comment request to the presenter, which shows the error's message as a
 * toast. postComment makes a new instance through create on each call.
 */
package com.torsavel.hs.view.web.replyList;

import com.torsavel.hs.network.ApiError;
import com.torsavel.hs.network.ApiErrorCallback;

final class PostCommentErrorCallback implements ApiErrorCallback {

    private final ReplyListPresenter presenter;

    private PostCommentErrorCallback(ReplyListPresenter presenter) {
        this.presenter = presenter;
    }

    public static ApiErrorCallback create(ReplyListPresenter presenter) {
        return new PostCommentErrorCallback(presenter);
    }

    @Override
    public void onRequestError(ApiError error) {
        presenter.onPostCommentError(error);
    }
}

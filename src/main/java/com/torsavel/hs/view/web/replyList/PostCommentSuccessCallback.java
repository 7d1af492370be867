/*
 * Holds the id passed to postComment and, when that request succeeds, hands it with the typed
 * result to the presenter's onCommentPosted. postComment makes a new instance per request.
 */
package com.torsavel.hs.view.web.replyList;

import com.torsavel.hs.network.ResultCallback;
import com.torsavel.hs.network.vo.PostCommentResult;

final class PostCommentSuccessCallback implements ResultCallback {

    private final ReplyListPresenter presenter;
    private final String commentId;

    private PostCommentSuccessCallback(ReplyListPresenter presenter, String commentId) {
        this.presenter = presenter;
        this.commentId = commentId;
    }

    public static ResultCallback create(ReplyListPresenter presenter, String commentId) {
        return new PostCommentSuccessCallback(presenter, commentId);
    }

    @Override
    public void onResult(Object result) {
        // The cast assumes the request produced a PostCommentResult; any other type throws
        // ClassCastException here.
        presenter.onCommentPosted(commentId, (PostCommentResult) result);
    }
}

/*
 * Holds the id passed to removeComment and, when that request succeeds, reports that id to the
 * presenter's onCommentRemoved.
 */
package com.torsavel.hs.view.web.replyList;

import com.google.gson.JsonElement;
import com.torsavel.hs.network.ResultCallback;

final class RemoveCommentSuccessCallback implements ResultCallback {

    private final ReplyListPresenter presenter;
    private final String commentId;

    private RemoveCommentSuccessCallback(ReplyListPresenter presenter, String commentId) {
        this.presenter = presenter;
        this.commentId = commentId;
    }

    public static ResultCallback create(ReplyListPresenter presenter, String commentId) {
        return new RemoveCommentSuccessCallback(presenter, commentId);
    }

    @Override
    public void onResult(Object result) {
        // The result must be a JsonElement or the cast throws; the presenter ignores its content.
        presenter.onCommentRemoved(commentId, (JsonElement) result);
    }
}

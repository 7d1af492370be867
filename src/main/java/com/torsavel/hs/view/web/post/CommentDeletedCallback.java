/*
 * Result callback for a comment-deletion request. It keeps the presenter and the comment id it was
 * created with, and on success tells the presenter's view that this comment was deleted.
 */
package com.torsavel.hs.view.web.post;

import com.torsavel.hs.network.ResultCallback;

final class CommentDeletedCallback implements ResultCallback {

    private CommentDeletedCallback(PostPresenter presenter, String commentId) {
        this.presenter = presenter;
        this.commentId = commentId;
    }

    public static ResultCallback create(PostPresenter presenter, String commentId) {
        return new CommentDeletedCallback(presenter, commentId);
    }

    @Override
    public void onResult(Object result) {
        presenter.view.showCommentDeleted(commentId);
    }

    private final String commentId;
    private final PostPresenter presenter;
}

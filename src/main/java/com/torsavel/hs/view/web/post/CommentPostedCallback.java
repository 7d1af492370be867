/*
 * Result callback for posting a comment. It keeps the text that was sent and, on success, pairs it
 * with the id from the server's PostCommentResult so the view can show the new comment.
 */
package com.torsavel.hs.view.web.post;

import com.torsavel.hs.network.ResultCallback;
import com.torsavel.hs.network.vo.PostCommentResult;

final class CommentPostedCallback implements ResultCallback {

    private CommentPostedCallback(PostPresenter presenter, String comment) {
        this.presenter = presenter;
        this.content = comment;
    }

    public static ResultCallback create(PostPresenter presenter, String comment) {
        return new CommentPostedCallback(presenter, comment);
    }

    @Override
    public void onResult(Object result) {
        // The result must be a PostCommentResult; any other type fails this cast with a
        // ClassCastException.
        PostCommentResult v = (PostCommentResult) result;
        presenter.view.showCommentPosted(v.getCommentId(), content);
    }

    private final String content;
    private final PostPresenter presenter;
}

/*
 * Routes the result of a post-comment request to CommentPresenter.onCommentPosted, which tells the
 * view to close the action menu and show a success toast. The result is cast to PostCommentResult.
 */
package com.torsavel.hs.view.user.message;

import com.torsavel.hs.network.ResultCallback;
import com.torsavel.hs.network.vo.PostCommentResult;

final class PostCommentCallback implements ResultCallback {
    private final CommentPresenter presenter;

    private PostCommentCallback(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    public static ResultCallback create(CommentPresenter presenter) {
        return new PostCommentCallback(presenter);
    }

    @Override
    public void onResult(Object result) {
        presenter.onCommentPosted((PostCommentResult) result);
    }
}

/*
 * Carries the page number of a comment-list request so that CommentPresenter can tell page 1 from
 * later pages when the response arrives. The result is cast to NotifyComment.
 */
package com.torsavel.hs.view.user.message;

import com.torsavel.hs.network.ResultCallback;
import com.torsavel.hs.network.parser.NotifyComment;

final class CommentPageCallback implements ResultCallback {
    private final CommentPresenter presenter;
    private final int page;

    private CommentPageCallback(CommentPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    public static ResultCallback create(CommentPresenter presenter, int page) {
        return new CommentPageCallback(presenter, page);
    }

    @Override
    public void onResult(Object result) {
        presenter.onPageLoaded(page, (NotifyComment) result);
    }
}

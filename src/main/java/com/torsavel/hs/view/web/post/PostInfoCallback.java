/*
 * Result callback for loading a post. It casts the result to PostInfo and hands it to the view's
 * showPostInfo, so the request must yield a PostInfo.
 */
package com.torsavel.hs.view.web.post;

import com.torsavel.hs.network.ResultCallback;
import com.torsavel.hs.network.vo.PostInfo;

final class PostInfoCallback implements ResultCallback {

    private PostInfoCallback(PostPresenter presenter) {
        this.presenter = presenter;
    }

    public static ResultCallback create(PostPresenter presenter) {
        return new PostInfoCallback(presenter);
    }

    @Override
    public void onResult(Object result) {
        presenter.view.showPostInfo((PostInfo) result);
    }

    private final PostPresenter presenter;
}

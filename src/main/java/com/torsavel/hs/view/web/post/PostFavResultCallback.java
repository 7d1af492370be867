/*
 * Adapts PostPresenter to ApiResultCallback: every result is cast to FavResult and passed to
 * handleFavResult, so any other result type throws ClassCastException.
 */
package com.torsavel.hs.view.web.post;

import com.torsavel.hs.network.ApiResultCallback;
import com.torsavel.hs.network.vo.FavResult;

final class PostFavResultCallback implements ApiResultCallback {

    private final PostPresenter presenter;

    private PostFavResultCallback(PostPresenter presenter) {
        this.presenter = presenter;
    }

    public static ApiResultCallback create(PostPresenter presenter) {
        return new PostFavResultCallback(presenter);
    }

    @Override
    public void onResult(Object t) {
        presenter.handleFavResult((FavResult) t);
    }
}

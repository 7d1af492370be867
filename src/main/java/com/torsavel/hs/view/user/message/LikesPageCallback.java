/*
 * Holds the page number of a likes request so LikesPresenter.onPageLoaded can tell page 1 from
 * later pages; page 1 sets the page count and refreshes. The result is cast to NotifyLikes.
 */
package com.torsavel.hs.view.user.message;

import com.torsavel.hs.network.ResultCallback;
import com.torsavel.hs.network.parser.NotifyLikes;

final class LikesPageCallback implements ResultCallback {
    private final LikesPresenter presenter;
    private final int page;

    private LikesPageCallback(LikesPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    public static ResultCallback create(LikesPresenter presenter, int page) {
        return new LikesPageCallback(presenter, page);
    }

    @Override
    public void onResult(Object result) {
        presenter.onPageLoaded(page, (NotifyLikes) result);

    }
}

package com.torsavel.hs.view.user.message;

import com.torsavel.hs.network.ResultCallback;
import com.torsavel.hs.network.parser.NotifyFollowers;

/**
 * Keeps the page number of its request for the response. The result must be a NotifyFollowers or the
 * cast throws.
 */
final class FansPageCallback implements ResultCallback {
    private final FansPresenter presenter;
    private final int page;

    private FansPageCallback(FansPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    public static ResultCallback create(FansPresenter presenter, int page) {
        return new FansPageCallback(presenter, page);
    }

    @Override
    public void onResult(Object result) {
        presenter.onPageLoaded(page, (NotifyFollowers) result);

    }
}

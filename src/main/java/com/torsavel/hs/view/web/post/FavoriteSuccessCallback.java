/*
 * Result callback for the unfavourite request. It reads the count from the FavResult, turns it
 * into text and passes it to the view's showUnfavoriteCount.
 */
package com.torsavel.hs.view.web.post;

import com.torsavel.hs.network.ResultCallback;
import com.torsavel.hs.network.vo.FavResult;

final class FavoriteSuccessCallback implements ResultCallback {

    private FavoriteSuccessCallback(PostPresenter presenter) {
        this.presenter = presenter;
    }

    public static ResultCallback create(PostPresenter presenter) {
        return new FavoriteSuccessCallback(presenter);
    }

    @Override
    public void onResult(Object result) {
        FavResult v = (FavResult) result;
        // String.valueOf turns the count into text, so a count of 12 reaches the view as "12".
        presenter.view.showUnfavoriteCount(String.valueOf(v.getFavCount()));
    }

    private final PostPresenter presenter;
}

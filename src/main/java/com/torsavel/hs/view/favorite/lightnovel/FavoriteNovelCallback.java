/*
 * Routes each favorites page response, cast to FaverateNovel, to
 * LightNovelPresenter.onFavoritesLoaded, which fills the list, sets the page total on page one and
 * signals the last page.
 */
package com.torsavel.hs.view.favorite.lightnovel;

import com.torsavel.hs.network.ResultCallback;
import com.torsavel.hs.network.vo.FaverateNovel;

final class FavoriteNovelCallback implements ResultCallback {
    private final LightNovelPresenter presenter;

    private FavoriteNovelCallback(LightNovelPresenter presenter) {
        this.presenter = presenter;
    }

    public static ResultCallback create(LightNovelPresenter presenter) {
        return new FavoriteNovelCallback(presenter);
    }

    @Override
    public void onResult(Object o) {
        LightNovelPresenter.onFavoritesLoaded(presenter, (FaverateNovel) o);
    }
}

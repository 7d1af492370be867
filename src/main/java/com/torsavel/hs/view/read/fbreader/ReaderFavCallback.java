/*
 * Routes a favorite request's result to ReaderPresenter.onAlbumFavorited; the result is cast to
 * FavResult, so any other type throws ClassCastException.
 */
package com.torsavel.hs.view.read.fbreader;

import com.torsavel.hs.network.ResultCallback;
import com.torsavel.hs.network.vo.FavResult;

final class ReaderFavCallback implements ResultCallback {

  private final ReaderPresenter presenter;

  private ReaderFavCallback(ReaderPresenter presenter) {
    this.presenter = presenter;
  }

  public static ResultCallback create(ReaderPresenter presenter) {
    return new ReaderFavCallback(presenter);
  }

  @Override public void onResult(Object result) {
    presenter.onAlbumFavorited((FavResult) result);
  }
}

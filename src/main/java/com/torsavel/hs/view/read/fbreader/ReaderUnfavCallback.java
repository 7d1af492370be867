package com.torsavel.hs.view.read.fbreader;

import com.google.gson.JsonElement;
import com.torsavel.hs.network.ResultCallback;

final class ReaderUnfavCallback implements ResultCallback {

  private final ReaderPresenter presenter;

  private ReaderUnfavCallback(ReaderPresenter presenter) {
    this.presenter = presenter;
  }

  public static ResultCallback create(ReaderPresenter presenter) {
    return new ReaderUnfavCallback(presenter);
  }

  /**
   * The result must be a JsonElement, or the cast throws ClassCastException.
   */
  @Override public void onResult(Object result) {
    presenter.onAlbumUnfavorited((JsonElement) result);
  }
}

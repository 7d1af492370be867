/*
 * Serves as the success consumer in ReaderPresenter.loadReader: each emitted value is cast to
 * HttpBase and handed to onReaderLoaded for checking.
 */
package com.torsavel.hs.view.read.fbreader;

import com.torsavel.hs.network.vo.HttpBase;

import io.reactivex.functions.Consumer;

final class ReaderLoadConsumer implements Consumer {

  private final ReaderPresenter presenter;

  private ReaderLoadConsumer(ReaderPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(ReaderPresenter presenter) {
    return new ReaderLoadConsumer(presenter);
  }

  @Override public void accept(Object value) throws Exception {
    presenter.onReaderLoaded((HttpBase) value);
  }
}

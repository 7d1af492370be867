/*
 * Serves as the error consumer in ReaderPresenter.loadReader: the Throwable from the request chain
 * goes to onReaderLoadError, which shows error 1.
 */
package com.torsavel.hs.view.read.fbreader;

import io.reactivex.functions.Consumer;

final class ReaderLoadErrorConsumer implements Consumer {

  private final ReaderPresenter presenter;

  private ReaderLoadErrorConsumer(ReaderPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(ReaderPresenter presenter) {
    return new ReaderLoadErrorConsumer(presenter);
  }

  @Override public void accept(Object value) throws Exception {
    presenter.onReaderLoadError((java.lang.Throwable) value);
  }
}

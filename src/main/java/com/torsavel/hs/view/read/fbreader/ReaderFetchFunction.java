/*
 * Serves as the flatMap step in ReaderPresenter.loadReader: it casts the emitted parameter map and
 * returns the request Publisher built by fetchReader.
 */
package com.torsavel.hs.view.read.fbreader;

import io.reactivex.functions.Function;

import java.util.Map;

final class ReaderFetchFunction implements Function {

  private final ReaderPresenter presenter;

  private ReaderFetchFunction(ReaderPresenter presenter) {
    this.presenter = presenter;
  }

  public static Function create(ReaderPresenter presenter) {
    return new ReaderFetchFunction(presenter);
  }

  @Override public Object apply(Object value) {
    return presenter.fetchReader((Map<String, Integer>) value);
  }
}

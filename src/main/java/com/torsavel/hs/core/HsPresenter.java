package com.torsavel.hs.core;

/**
 * Presenter base of the screens whose view is an HsView.
 */
public class HsPresenter<V extends HsView> extends ApiPresenter<V> {

  public HsPresenter(V view) {
    super(view);
  }
}

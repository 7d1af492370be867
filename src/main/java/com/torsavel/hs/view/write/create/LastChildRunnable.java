/*
 * Runnable that CoverImagePresenter posts to the tag layout so that bindLastChildClick runs once
 * the pending layout has finished.
 */
package com.torsavel.hs.view.write.create;

final class LastChildRunnable implements Runnable {
  private final CoverImagePresenter owner;

  private LastChildRunnable(CoverImagePresenter owner) {
    this.owner = owner;
  }

  public static Runnable create(CoverImagePresenter owner) {
    return new LastChildRunnable(owner);
  }

  @Override
  public void run() {
    owner.bindLastChildClick();
  }
}

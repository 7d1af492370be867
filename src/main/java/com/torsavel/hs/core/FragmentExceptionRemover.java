/*
 * Runnable that dismisses an HsFragment's exception view and removes every child from its
 * container. HsFragment.removeExceptionViewOnUiThread runs it on the host activity's UI thread.
 */
package com.torsavel.hs.core;

import android.view.ViewGroup;

final class FragmentExceptionRemover implements Runnable {

  private final HsFragment fragment;

    private FragmentExceptionRemover(HsFragment fragment) {
      this.fragment = fragment;
    }

  public static Runnable create(final HsFragment fragment) {
      return new FragmentExceptionRemover(fragment);
    }

  @Override
  public void run() {
    if (fragment.exceptionView != null) {
      fragment.exceptionView.dismiss();
      // A container id of -1 means the fragment shows no exception layout, so only the dismiss is
      // needed.
      if (fragment.getExceptionContainerId() != -1) {
        ((ViewGroup) fragment.binding.getRoot().findViewById(fragment.getExceptionContainerId())).removeAllViews();
      }
    }
  }
}

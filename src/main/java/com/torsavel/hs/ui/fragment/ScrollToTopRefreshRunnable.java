/*
 * Runs 200 ms after a refresh-to-top and calls the channel fragment's onRefresh through the
 * listener's owner.
 */
package com.torsavel.hs.ui.fragment;

class ScrollToTopRefreshRunnable implements Runnable {
    final RefreshToTopListener mOwner;

    ScrollToTopRefreshRunnable(RefreshToTopListener refreshToTopListener) {
        mOwner = refreshToTopListener;
    }

    @Override
    public void run() {
        mOwner.mOwner.onRefresh();
    }
}

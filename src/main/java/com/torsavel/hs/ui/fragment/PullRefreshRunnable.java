/*
 * Posted to the refresh layout from onCreateView to show the pull-refresh indicator while the
 * first page loads.
 */
package com.torsavel.hs.ui.fragment;

class PullRefreshRunnable implements Runnable {
    final ChanelItemFragment mOwner;

    PullRefreshRunnable(ChanelItemFragment chanelItemFragment) {
        mOwner = chanelItemFragment;
    }

    @Override
    public void run() {
        mOwner.mRefreshLayout.setPullRefresh(true);
    }
}

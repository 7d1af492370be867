/*
 * Runs 500 ms after the view is first built and loads page 1 of the channel with caching on.
 */
package com.torsavel.hs.ui.fragment;

class RequestFirstPageRunnable implements Runnable {
    final ChanelItemFragment mOwner;

    RequestFirstPageRunnable(ChanelItemFragment chanelItemFragment) {
        mOwner = chanelItemFragment;
    }

    @Override
    public void run() {
        mOwner.request(mOwner.mTabate.id, 1, true);
    }
}

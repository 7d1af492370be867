/*
 * Posted by onStoryReadChange with a 300 ms delay to redraw the list after stories are marked
 * read.
 */
package com.torsavel.hs.ui.fragment;

class NotifyAdapterRunnable implements Runnable {
    final ChanelItemFragment mOwner;

    NotifyAdapterRunnable(ChanelItemFragment chanelItemFragment) {
        mOwner = chanelItemFragment;
    }

    @Override
    public void run() {
        mOwner.mStoryItemAdapter.notifyDataSetChanged();
    }
}

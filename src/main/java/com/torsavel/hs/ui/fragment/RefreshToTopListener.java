/*
 * Handles the adapter's refresh-to-top action. It clears the channel's saved last story id,
 * scrolls to the top, resets both page indexes to 1 and shows the indicator. After 200 ms it calls
 * onRefresh through ScrollToTopRefreshRunnable.
 */
package com.torsavel.hs.ui.fragment;

import com.torsavel.hs.ui.adapter.FragmentTabAdapter;
import com.torsavel.hs.utils.PreferenceHelper;

class RefreshToTopListener implements FragmentTabAdapter.OnRefreshToTopListener {
    final ChanelItemFragment mOwner;

    RefreshToTopListener(ChanelItemFragment chanelItemFragment) {
        mOwner = chanelItemFragment;
    }

    @Override
    public void onRefreshToTop() {
        PreferenceHelper.putString(mOwner.mTabate.id + "StoryId", "");
        mOwner.mRefreshLayout.getListView().smoothScrollToPosition(0);
        mOwner.mPageIndex = 1;
        mOwner.mRerquestIndex = 1;
        mOwner.mRefreshLayout.setPullRefresh(true);
        mOwner.mHandler.postDelayed(new ScrollToTopRefreshRunnable(this), 200);
    }
}

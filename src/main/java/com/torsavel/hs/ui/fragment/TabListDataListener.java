/*
 * Applies a fetched tab list to EssenceFragment, rebuilding the pager adapter only when the list
 * differs from the current one.
 */
package com.torsavel.hs.ui.fragment;

import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.TabList;
import com.torsavel.hs.ui.adapter.ChoicePageAdapter;

class TabListDataListener implements DataListener<TabList> {
    final EssenceFragment mOwner;

    TabListDataListener(EssenceFragment essenceFragment) {
        mOwner = essenceFragment;
    }

    @Override
    public void onDataChanged(final TabList data, final ApiRequest<TabList> helper) {
        // Null or empty responses, and errors, leave the current tabs in place.
        if (data == null || data.data.size() <= 0) {
            return;
        }

        // Short-circuiting means checkData runs only when the sizes match, which keeps its index
        // into the old list in range.
        if (data.data.size() != mOwner.mTabList.data.size() || mOwner.checkData(data)) {
            mOwner.mTabList = data;
            // The pager's views are cleared, and a fresh adapter and tab set are built from the
            // new list.
            mOwner.mViewPager.removeAllViews();
            mOwner.mViewPager.removeAllViewsInLayout();
            mOwner.mAdapter = new ChoicePageAdapter(mOwner.getChildFragmentManager(), mOwner.getActivity());
            mOwner.mAdapter.setTabList(mOwner.mTabList);
            mOwner.mViewPager.setAdapter(mOwner.mAdapter);
            mOwner.mTabLayout.setTabsFromPagerAdapter(mOwner.mAdapter);  //mAdapter给TabLayout设置适配器
        }
    }

    @Override
    public void onErrorHappened(final int errorCode, final int httpStatus, final String errorMessage,
            final ApiRequest<TabList> helper) {

    }
}

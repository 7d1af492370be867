/*
 * Receives the result of each page request made by ChanelItemFragment and applies it to that
 * fragment's shared fields. It ignores calls once the fragment has no activity, and responses for
 * anything but the latest requested page. It then updates the page counters, merges or replaces
 * content and sets pull-more on the refresh layout. Errors either ask the parent EssenceFragment
 * to reload tabs or show a message in the list or a toast.
 */
package com.torsavel.hs.ui.fragment;

import com.torsavel.hs.R;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.StoryInfo;
import com.torsavel.hs.network.parser.TabContent;
import com.torsavel.hs.utils.ToastManager;
import com.torsavel.hs.utils.PreferenceHelper;

public class ItemListener implements DataListener<TabContent> {
    final ChanelItemFragment mOwner;

    public ItemListener(ChanelItemFragment chanelItemFragment) {
        mOwner = chanelItemFragment;
    }

    @Override
    public void onDataChanged(final TabContent data, final ApiRequest<TabContent> helper) {
        // Data arriving after the fragment is detached is ignored.
        if (mOwner.getActivity() == null) {
            return;
        }
        // The cache key holds the requested page number, set in ChanelItemFragment.request.
        final int pageIndex = Integer.parseInt(helper.getCacheKey());
        if (pageIndex != mOwner.mRerquestIndex) {
            return;
        }

        // On page 1 the refresh indicator stops, and the last story id of the page is saved under
        // "<tab id>StoryId".
        if (pageIndex == 1) {
            mOwner.mRefreshLayout.setPullRefresh(false);
            if (data != null && data.storys != null && data.storys.data != null && !data.storys.data.isEmpty()) {
                int size = data.storys.data.size();
                StoryInfo storyInfo = data.storys.data.get(size - 1);
                PreferenceHelper.putString(mOwner.mTabate.id + "StoryId", storyInfo.story_id);//保存第一页的最后一条storyId
            }
        }


        // Any response clears the failure flag, even one without data.
        mOwner.isNetFailure = false;
        if (mOwner.hasData(data)) {
            mOwner.mRefreshLayout.getListView().setVerticalScrollBarEnabled(true);
            // Only a response with data advances the loaded page to the requested one.
            mOwner.mPageIndex = mOwner.mRerquestIndex;
            if (data.storys != null && data.storys.data.size() > 0) {
                mOwner.mPageMaxNum = mOwner.countPageNum(data.storys.count, 10);
            } else {
                mOwner.mPageMaxNum = 1;
            }
            // Pull-more stays on only while pages remain; for example, with mPageMaxNum 3 and page
            // 3 loaded, 3 <= 3 turns it off.
            if (mOwner.mPageMaxNum <= mOwner.mPageIndex) {
                mOwner.mRefreshLayout.setPullMore(false);
            } else {
                mOwner.mRefreshLayout.setPullMore(true);
            }

            // Page 1 replaces the content; later pages append their stories to the existing list.
            if (mOwner.mTabContent == null || mOwner.mPageIndex == 1) {
                mOwner.mTabContent = data;
            } else {
                mOwner.mTabContent.storys.data.addAll(data.storys.data);
            }
            mOwner.mStoryItemAdapter.setData(mOwner.mTabate, mOwner.mTabContent, false, null);
        } else {
            // Without data the scrollbar is turned off. An empty first page with nothing shown
            // puts the message into the list; otherwise it becomes a toast.
            mOwner.mRefreshLayout.getListView().setVerticalScrollBarEnabled(false);
            String error = mOwner.getResources().getString(R.string.notice_fetch_no_more_data);
            if (pageIndex == 1 && mOwner.mTabContent == null) {
                mOwner.mStoryItemAdapter.setData(mOwner.mTabate, null, false, error);
            } else {
                ToastManager.instance.show(error);
            }
        }
    }

    @Override
    public void onErrorHappened(int errorCode, int httpStatus, final String errorMessage, final ApiRequest<TabContent> helper) {
        if (mOwner.getActivity() == null) {
            return;
        }
        // Makes the tab retry page 1 when it next becomes visible.
        mOwner.isNetFailure = true;
        // A status of 200097 stops the indicator and asks the parent EssenceFragment to reload the
        // tab list; the cast assumes that parent.
        if (httpStatus == 200097) {
            mOwner.mRefreshLayout.setPullRefresh(false);
            ((EssenceFragment) mOwner.getParentFragment()).requestTabList();
        } else {
            // Other errors are handled only for the latest requested page, and existing content is
            // kept with a toast.
            int errorPageIndex = Integer.parseInt(helper.getCacheKey());
            if (errorPageIndex == mOwner.mRerquestIndex) {
                mOwner.mRefreshLayout.setPullRefresh(false);
                if (mOwner.hasData(mOwner.mTabContent)) {
                    ToastManager.instance.show(errorMessage);
                } else {
                    mOwner.mRefreshLayout.getListView().setVerticalScrollBarEnabled(false);
                    // Error codes 0, 1 and 2 pass true as setData's third argument, and all other
                    // codes pass false.
                    if (errorCode == 0 || errorCode == 1 || errorCode == 2) {
                        mOwner.mStoryItemAdapter.setData(mOwner.mTabate, null, true, errorMessage);
                    } else {
                        mOwner.mStoryItemAdapter.setData(mOwner.mTabate, null, false, errorMessage);
                    }
                }
            }
        }

    }
}

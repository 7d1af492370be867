/*
 * Receives the results of story-list requests. Each request's cache key holds its page number as a
 * string, and a result whose page differs from the activity's mRequestPage is ignored as stale. On
 * success it fills the adapter and sets load-more from the total page count. On error it chooses
 * between a toast, an error placeholder and an empty placeholder, depending on the error type and
 * on whether rows are already shown.
 */
package com.torsavel.hs.ui.activity;

import com.torsavel.hs.R;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.StoryList;
import com.torsavel.hs.utils.ToastManager;

class UserStorySortActivity$8 implements DataListener<StoryList> {
    final UserStorySortActivity activity;

    UserStorySortActivity$8(UserStorySortActivity this$0) {
        this.activity = this$0;
    }

    @Override
    public void onDataChanged(StoryList data, ApiRequest<StoryList> request) {
        // parseInt throws if the cache key is not a numeric page string.
        int page = Integer.parseInt(request.getCacheKey());
        if (page == activity.mRequestPage) {
            // mCurIndex is updated only for the page currently requested.
            activity.mCurIndex = page;
            activity.mRefreshLayout.setPullRefresh(false);
            // Page 1 is a fresh load, so the old rows are cleared and the scroll-to-top is posted
            // rather than run in place.
            if (page == 1) {
                activity.mUserStoryAdapter.reset();
                activity.mHandler.post(new UserStorySortActivity$8$1(this));
            }
            // With no rows in the reply, a list that already shows rows gets a load-more failure
            // toast; otherwise the empty placeholder appears.
            if (data == null || data.rows == null) {
                if (activity.mUserStoryAdapter.hasData()) {
                    ToastManager.instance.showResource(R.string.loadmore_failure_text);
                } else {
                    activity.mUserStoryAdapter.addAll(null, 0);
                }
            } else {
                activity.mRefreshLayout.setOnItemClickListener(activity.onUserStoryItemClickListener);
                // Load-more stays on only while the page count derived from data.count at 10 per
                // page is greater than the page just loaded.
                if (activity.countPageNum(Integer.parseInt(data.count), 10) <= page) {
                    activity.mRefreshLayout.setPullMore(false);
                } else {
                    activity.mRefreshLayout.setPullMore(true);
                }
                activity.mRefreshLayout.getListView().setVerticalScrollBarEnabled(true);
                activity.mUserStoryAdapter.addAll(data.rows, 0);
            }
        }
    }

    @Override
    public void onErrorHappened(int errorType, int errorCode, String errorMessage, ApiRequest<StoryList> request) {
        int page = Integer.parseInt(request.getCacheKey());
        if (page == activity.mRequestPage) {
            activity.mRefreshLayout.setPullRefresh(false);
            // Error type 4 clears the access token and shows the placeholder with the "logout"
            // marker that the adapter's empty method checks.
            if (errorType == 4) {
                activity.mAccessToken = null;
                activity.mRefreshLayout.setPullMore(false);
                activity.mUserStoryAdapter.reset();
                activity.mUserStoryAdapter.addAll(null, 0, "logout");
                ToastManager.instance.show(errorMessage);
            } else if (activity.mRequestPage != 1 || errorType != 3) {
                // When rows are already shown, the error appears only as a toast and the list is
                // kept.
                if (activity.mUserStoryAdapter.hasData()) {
                    ToastManager.instance.show(errorMessage);
                } else if (errorType == 0 || errorType == 1 || errorType == 2) {
                    activity.mUserStoryAdapter.addAll(null, 1, errorMessage);
                } else if (errorType == 3) {
                    activity.mUserStoryAdapter.addAll(null, 0);
                } else {
                    activity.mUserStoryAdapter.addAll(null, 1, errorMessage);
                }
            } else {
                activity.mUserStoryAdapter.reset();
                activity.mRefreshLayout.setPullMore(false);
                activity.mUserStoryAdapter.addAll(null, 0);
            }
        }
    }
}

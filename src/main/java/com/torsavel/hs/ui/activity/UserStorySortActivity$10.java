/*
 * Applies the results of a paged series request to mUserSeriesAdapter and the refresh layout. Each
 * response carries its page number in the request's cache key. Only a response whose page equals
 * mRequestPage is applied, so a late reply for an older request is dropped. Page one resets the
 * adapter and posts a scroll to the top, and later pages append their rows. Errors lead to a
 * logged-out state, an empty list, a toast, or an error row, depending on errorType and on whether
 * rows are already shown.
 */
package com.torsavel.hs.ui.activity;

import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.AlbumList;
import com.torsavel.hs.utils.ToastManager;

class UserStorySortActivity$10 implements DataListener<AlbumList> {
  final UserStorySortActivity this$0;

  UserStorySortActivity$10(UserStorySortActivity activity) {
    this.this$0 = activity;
  }

  @Override
  public void onDataChanged(AlbumList albumList, ApiRequest<AlbumList> request) {
    // The cache key is parsed as the page number, so a non-numeric key throws
    // NumberFormatException before any state changes.
    int page = Integer.parseInt(request.getCacheKey());
    if (page == this.this$0.mRequestPage) {
      this.this$0.mCurIndex = page;
      this.this$0.mRefreshLayout.setPullRefresh(false);
      if (page == 1) {
        this.this$0.mUserSeriesAdapter.reset();
        this.this$0.mHandler.post(new UserStorySortActivity$10$1(this));
      }
      if ((albumList != null) && (albumList.rows != null)) {
        this.this$0.mRefreshLayout.setOnItemClickListener(this.this$0.onUserSeriesItemClickListener);
        // Load-more stays on only while the page count countPageNum derives from albumList.count
        // and 10 exceeds the page just received.
        int pageCount = this.this$0.countPageNum(albumList.count, 10);
        if (pageCount <= page)
          this.this$0.mRefreshLayout.setPullMore(false);
        else
          this.this$0.mRefreshLayout.setPullMore(true);
        this.this$0.mRefreshLayout.getListView().setVerticalScrollBarEnabled(true);
        this.this$0.mUserSeriesAdapter.addAll(albumList.rows, 0);
      } else if (!this.this$0.mUserSeriesAdapter.hasData())
        this.this$0.mUserSeriesAdapter.addAll(null, 0);
      else
        ToastManager.instance.showResource(2131165441);
    }
  }

  @Override
  public void onErrorHappened(int errorType, int errorCode, String message, ApiRequest<AlbumList> request) {
    int page = Integer.parseInt(request.getCacheKey());
    if (page == this.this$0.mRequestPage) {
      this.this$0.mRefreshLayout.setPullRefresh(false);
      // errorType 4 clears mAccessToken, empties the list and puts the adapter into its "logout"
      // state, whatever data was shown before.
      if (errorType == 4) {
        this.this$0.mAccessToken = null;
        this.this$0.mRefreshLayout.setPullMore(false);
        this.this$0.mUserSeriesAdapter.reset();
        this.this$0.mUserSeriesAdapter.addAll(null, 0, "logout");
        ToastManager.instance.show(message);
      } else if ((this.this$0.mRequestPage == 1) && (errorType == 3)) {
        this.this$0.mUserSeriesAdapter.reset();
        this.this$0.mRefreshLayout.setPullMore(false);
        this.this$0.mUserSeriesAdapter.addAll(null, 0);
      } else if (this.this$0.mUserSeriesAdapter.hasData()) {
        ToastManager.instance.show(message);
      } else if ((errorType == 0) || (errorType == 1) || (errorType == 2)) {
        this.this$0.mUserSeriesAdapter.addAll(null, 1, message);
      } else if (errorType == 3) {
        this.this$0.mUserSeriesAdapter.addAll(null, 0);
      } else {
        this.this$0.mUserSeriesAdapter.addAll(null, 1, message);
      }
    }
  }
}

/*
 * Handles the reply to a delete-album request. On success it broadcasts a story change and
 * dismisses progress. It then removes the series row at the position parsed from the cache key,
 * disables load-more, shows refresh, and reloads series page one. On failure it dismisses
 * progress. For errorType 4 it clears the token and shows the logout state; otherwise it toasts
 * the server message, or a fallback string when the message is empty.
 */
package com.torsavel.hs.ui.activity;

import android.text.TextUtils;

import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.EmptyParser;
import com.torsavel.hs.utils.BroadcastRecUtils;
import com.torsavel.hs.utils.ToastManager;

class UserStorySortActivity$16 implements DataListener<EmptyParser> {
  final UserStorySortActivity this$0;

  UserStorySortActivity$16(UserStorySortActivity activity) {
    this.this$0 = activity;
  }

  @Override
  public void onDataChanged(EmptyParser parser, ApiRequest<EmptyParser> request) {
    BroadcastRecUtils.sendStoryChange(this.this$0);
    this.this$0.dismissProgress();
    try {
      // Parsing happens after the broadcast and dismissal, so a bad key still leaves those steps
      // done.
      int position = Integer.valueOf(request.getCacheKey()).intValue();
      this.this$0.mUserSeriesAdapter.delete(position);
      this.this$0.mRefreshLayout.setPullMore(false);
      this.this$0.mRefreshLayout.setPullRefresh(true);
      this.this$0.requestUserSeries(1);
      return;
    } catch (NumberFormatException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onErrorHappened(int errorType, int errorCode, String message, ApiRequest<EmptyParser> request) {
    this.this$0.dismissProgress();
    if (errorType == 4) {
      this.this$0.mRefreshLayout.setPullRefresh(false);
      this.this$0.mRefreshLayout.setPullMore(false);
      this.this$0.mAccessToken = null;
      this.this$0.mUserSeriesAdapter.addAll(null, 0, "logout");
      ToastManager.instance.show(message);
      return;
    }
    if (!TextUtils.isEmpty(message)) {
      ToastManager.instance.show(message);
      return;
    }
    ToastManager.instance.show(this.this$0.getString(2131165445));
  }
}

/*
 * Applies paged album-name results to the filter list, at 20 per page. Only a response whose
 * cache-key page equals mRequestSeriesNamePage is applied. It records mSeriesNameCurIndex, and on
 * page one it clears the adapter and posts a resize. It then sets load-more from the page count
 * and appends the rows. For errors on the current page, errorType 4 clears the token and the list.
 * errorType 3 clears the list when mRequestPage is 1, and any other case toasts the message.
 */
package com.torsavel.hs.ui.activity;

import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.AlbumList;
import com.torsavel.hs.utils.ToastManager;

class UserStorySortActivity$20 implements DataListener<AlbumList>
{
  final UserStorySortActivity this$0;

  UserStorySortActivity$20(UserStorySortActivity activity)
  {
    this.this$0 = activity;
  }

  @Override
  public void onDataChanged(AlbumList albumList, ApiRequest<AlbumList> request)
  {
    int page = Integer.parseInt(request.getCacheKey());
    if (page == this.this$0.mRequestSeriesNamePage)
    {
      this.this$0.mSeriesNameCurIndex = page;
      // A null result counts as zero albums, so page one still clears the list and resizes it to
      // zero height.
      int count = (albumList != null) ? albumList.count : 0;
      if (page == 1)
      {
        this.this$0.mUserAlbumNameAdapter.clear();
        this.this$0.mHandler.post(new UserStorySortActivity$20$1(this, count));
      }
      // Load-more stays on only while countPageNum(count, 20) exceeds the page just received.
      if (this.this$0.countPageNum(count, 20) <= page)
        this.this$0.listViewAlbumName.setPullMore(false);
      else
        this.this$0.listViewAlbumName.setPullMore(true);
      if ((albumList != null) && (albumList.rows != null))
      {
        this.this$0.mUserAlbumNameAdapter.addAll(albumList.rows);
      }
    }
  }

  @Override
  public void onErrorHappened(int errorType, int errorCode, String message, ApiRequest<AlbumList> request)
  {
    int page = Integer.parseInt(request.getCacheKey());
    // Replies for a page other than the one last requested are ignored.
    if (page != this.this$0.mRequestSeriesNamePage) {
      return;
    }
    if (errorType == 4)
    {
      this.this$0.mAccessToken = null;
      this.this$0.mUserAlbumNameAdapter.clear();
      this.this$0.mUserAlbumNameAdapter.addAll(null);
      ToastManager.instance.show(message);
    }
    else if ((this.this$0.mRequestPage == 1) && (errorType == 3))
    {
      this.this$0.mUserAlbumNameAdapter.clear();
      this.this$0.mUserAlbumNameAdapter.addAll(null);
    }
    else
    {
      ToastManager.instance.show(message);
    }
  }
}

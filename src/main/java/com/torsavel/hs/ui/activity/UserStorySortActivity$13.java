/*
 * Click handler for the delete-story confirmation dialog. It captures the dialog, the row position
 * and the story id. One button id only dismisses the dialog. The other dismisses it, shows
 * progress, and posts a delete request whose result goes to getDeleteStoryListener().
 */
package com.torsavel.hs.ui.activity;

import android.content.DialogInterface;
import android.view.View;

import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.parser.EmptyParser;
import com.torsavel.hs.ui.widget.CommonDialog;
import com.torsavel.hs.utils.ApiUrls;

import java.util.HashMap;
import java.util.Map;

class UserStorySortActivity$13 implements View.OnClickListener {
  final UserStorySortActivity this$0;
  final CommonDialog val$mCommonDialog;
  final int val$position;
  final String val$storyId;

  UserStorySortActivity$13(UserStorySortActivity activity, CommonDialog commonDialog, int position, String storyId) {
    this.this$0 = activity;
    this.val$mCommonDialog = commonDialog;
    this.val$position = position;
    this.val$storyId = storyId;
  }

  /**
   * Each call builds a new back-key listener tied to this handler.
   */
  private DialogInterface.OnKeyListener getOnKeyListener() {
    return new UserStorySortActivity$13$1(this);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
    case 2131558705:
      this.val$mCommonDialog.dismiss();
      break;
    case 2131558706:
      this.val$mCommonDialog.dismiss();
      this.this$0.showProgress(2131165447, false, getOnKeyListener());
      ApiRequest request = new ApiRequest<>(this.this$0.mContext, EmptyParser.class, this.this$0.getDeleteStoryListener());
      // The row position travels in the cache key, and the success listener parses it back to know
      // which row to remove.
      request.setCacheKey(String.valueOf(this.val$position));
      request.setShouldCache(true);
      request.setShouldRetry(false);
      Map<String, String> params = new HashMap<>();
      params.put("story_id", this.val$storyId);
      // mAccessToken is null after a logout error, and it is put into the params as it stands.
      params.put("access_token", this.this$0.mAccessToken);
      request.post(ApiUrls.DELETE_STORY, params);
      break;
    default:
      break;
    }
  }
}

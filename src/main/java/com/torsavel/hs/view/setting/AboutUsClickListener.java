/*
 * Closes the given AboutUsActivity when the view it is attached to is clicked; create is the only
 * way to build one, since the constructor is private.
 */
package com.torsavel.hs.view.setting;

import android.view.View;

final class AboutUsClickListener implements View.OnClickListener {
  private final AboutUsActivity activity;

  private AboutUsClickListener(AboutUsActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AboutUsActivity activity) {
    return new AboutUsClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}

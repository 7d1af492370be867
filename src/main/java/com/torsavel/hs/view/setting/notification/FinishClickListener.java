/*
 * Closes the given NotificationActivity on any click; the activity puts it on the back button in
 * onCreate, so pressing that button ends the settings screen.
 */
package com.torsavel.hs.view.setting.notification;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
  private final NotificationActivity activity;

  private FinishClickListener(NotificationActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(NotificationActivity activity) {
    return new FinishClickListener(activity);
  }

  @Override public void onClick(View v) {
    activity.finish();
  }
}

/*
 * Forwards each check change of the third notification switch to a SettingChangeListener as
 * TYPE_LIKE, the type saved under PREFERENCE_KEY_NOTIFICATION_NEW_FOLLOW.
 */
package com.torsavel.hs.view.setting.notification;

import android.widget.CompoundButton;

final class FollowSwitchListener implements CompoundButton.OnCheckedChangeListener {
  private final NotificationContracts.SettingChangeListener listener;

  private FollowSwitchListener(NotificationContracts.SettingChangeListener listener) {
    this.listener = listener;
  }

  public static CompoundButton.OnCheckedChangeListener create(
      NotificationContracts.SettingChangeListener listener) {
    return new FollowSwitchListener(listener);
  }

  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Through the presenter, this type selects the KEY_LIKE push topic once the server accepts the
    // change.
    listener.onSettingChanged(NotificationPresenter.TYPE_LIKE, isChecked);
  }
}

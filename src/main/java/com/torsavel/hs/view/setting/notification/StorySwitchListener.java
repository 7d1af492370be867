/*
 * Forwards each check change of the first notification switch to a SettingChangeListener as
 * TYPE_STORY, the type saved under PREFERENCE_KEY_NOTIFICATION_NEW_STORY.
 */
package com.torsavel.hs.view.setting.notification;

import android.widget.CompoundButton;

final class StorySwitchListener implements CompoundButton.OnCheckedChangeListener {
  private final NotificationContracts.SettingChangeListener listener;

  private StorySwitchListener(NotificationContracts.SettingChangeListener listener) {
    this.listener = listener;
  }

  public static CompoundButton.OnCheckedChangeListener create(
      NotificationContracts.SettingChangeListener listener) {
    return new StorySwitchListener(listener);
  }

  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // TYPE_STORY is 32, so switching this off makes the presenter send -32 to the server.
    listener.onSettingChanged(NotificationPresenter.TYPE_STORY, isChecked);
  }
}

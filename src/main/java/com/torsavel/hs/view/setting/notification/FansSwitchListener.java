/*
 * Forwards each check change of the second notification switch to a SettingChangeListener as
 * TYPE_READER, the type whose preference key is PREFERENCE_KEY_NOTIFICATION_NEW_FANS.
 */
package com.torsavel.hs.view.setting.notification;

import android.widget.CompoundButton;

final class FansSwitchListener implements CompoundButton.OnCheckedChangeListener {
  private final NotificationContracts.SettingChangeListener listener;

  private FansSwitchListener(NotificationContracts.SettingChangeListener listener) {
    this.listener = listener;
  }

  public static CompoundButton.OnCheckedChangeListener create(
      NotificationContracts.SettingChangeListener listener) {
    return new FansSwitchListener(listener);
  }

  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // NotificationBinder.initSwitches sets this same type as the switch's tag.
    listener.onSettingChanged(NotificationPresenter.TYPE_READER, isChecked);
  }
}

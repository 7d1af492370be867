/*
 * Forwards each check change of the fourth notification switch to a SettingChangeListener as
 * TYPE_COMMENT; the button that fired is ignored.
 */
package com.torsavel.hs.view.setting.notification;

import android.widget.CompoundButton;

final class CommentSwitchListener implements CompoundButton.OnCheckedChangeListener {
  private final NotificationContracts.SettingChangeListener listener;

  private CommentSwitchListener(NotificationContracts.SettingChangeListener listener) {
    this.listener = listener;
  }

  public static CompoundButton.OnCheckedChangeListener create(
      NotificationContracts.SettingChangeListener listener) {
    return new CommentSwitchListener(listener);
  }

  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // isChecked becomes the enabled flag, which the presenter later encodes as the sign of the
    // type it sends.
    listener.onSettingChanged(NotificationPresenter.TYPE_COMMENT, isChecked);
  }
}

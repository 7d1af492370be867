/*
 * Writes each setting the server returns into preferences and redraws the switches, once per
 * entry; an empty list leaves the switches as initSwitches drew them.
 */
package com.torsavel.hs.view.setting.notification;

import com.torsavel.hs.network.ResultCallback;
import com.torsavel.hs.network.vo.NotifySettingBean;

import java.util.List;

final class SettingsLoadCallback implements ResultCallback<List<NotifySettingBean>> {
  private final NotificationPresenter presenter;

  private SettingsLoadCallback(NotificationPresenter presenter) {
    this.presenter = presenter;
  }

  public static ResultCallback create(NotificationPresenter presenter) {
    return new SettingsLoadCallback(presenter);
  }

  @Override public void onResult(List<NotifySettingBean> result) {
    for (NotifySettingBean setting : result) {
      // Math.abs maps a signed value such as -8 onto TYPE_COMMENT; the enabled state comes from
      // getEnable, not from the sign.
      presenter.view.refreshPreference(Math.abs(setting.getValue()), setting.getEnable());
    }
  }
}

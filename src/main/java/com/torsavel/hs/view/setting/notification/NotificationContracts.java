/*
 * Declares the two callbacks that link the settings screen and its presenter: switch changes come
 * in through SettingChangeListener, and the presenter drives the screen through NotificationView.
 */
package com.torsavel.hs.view.setting.notification;

import com.torsavel.hs.core.MessageView;

class NotificationContracts {
  public interface SettingChangeListener {
    void onSettingChanged(int type, boolean enabled);
  }

  public interface NotificationView extends MessageView{
    void revertSwitch(int type);
    void updatePreference(int type, boolean enabled);
    void refreshPreference(int type, boolean enabled);
    void showLoading();
    void hideLoading();
  }
}

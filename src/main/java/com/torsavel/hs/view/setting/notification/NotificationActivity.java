/*
 * Hosts the notification settings screen. A NotificationBinder draws four switches from stored
 * preferences, and switch changes go to the presenter. The presenter's results are written back to
 * the preferences and the switches.
 */
package com.torsavel.hs.view.setting.notification;

import android.os.Bundle;
import android.support.annotation.UiThread;

import com.torsavel.hs.R;
import com.torsavel.hs.core.HsActivity;
import com.torsavel.hs.databinding.NotificationBinding;

public class NotificationActivity extends HsActivity<NotificationBinding, NotificationPresenter>
    implements NotificationContracts.SettingChangeListener, NotificationContracts.NotificationView {
  private NotificationBinder binder = new NotificationBinder();

  @Override protected NotificationPresenter createPresenter() {
    return newPresenter();
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_notification;
  }

  protected NotificationPresenter newPresenter() {
    return new NotificationPresenter(this);
  }

  @Override public void showLoading() {
    showLoading("");
  }

  @Override public void hideLoading() {
    dismissLoading();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Order matters: initSwitches and bindListeners both read the binding, and listeners are
    // attached only after initSwitches, so the initial states it sets start no request.
    binder.setBinding(binding);
    binder.initSwitches();
    binder.bindListeners(this);

    binding.backButton.setOnClickListener(FinishClickListener.create(this));

    presenter.loadSettings();
  }

  @Override @UiThread public void revertSwitch(int type) {
    // All four switches are redrawn from preferences, which still hold the value from before the
    // toggle because updatePreference runs only on success.
    binder.refreshSwitches();
  }

  @Override public void onSettingChanged(int type, boolean enabled) {
    presenter.changeSetting(this, type, enabled);
  }

  @Override @UiThread public void updatePreference(int type, boolean enabled) {
    binder.savePreference(type, enabled);
  }

  @Override public void refreshPreference(int type, boolean enabled) {
    binder.savePreference(type, enabled);
    binder.refreshSwitches();
  }
}

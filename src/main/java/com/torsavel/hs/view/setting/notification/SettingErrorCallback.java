/*
 * Turns any error from a setting request into onSubscribe(false), so the screen shows the failure
 * toast and restores the switches, just as when a topic subscription fails.
 */
package com.torsavel.hs.view.setting.notification;

import com.torsavel.hs.network.ApiError;
import com.torsavel.hs.network.ApiErrorCallback;

final class SettingErrorCallback implements ApiErrorCallback {
  private final NotificationPresenter presenter;

  private SettingErrorCallback(NotificationPresenter presenter) {
    this.presenter = presenter;
  }

  public static ApiErrorCallback create(NotificationPresenter presenter) {
    return new SettingErrorCallback(presenter);
  }

  @Override public void onRequestError(ApiError error) {
    presenter.onSubscribe(false);
  }
}

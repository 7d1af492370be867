/*
 * Applies a change's final outcome to the view. The boolean passed to create is the success flag
 * from onSubscribe. On success, currentType and currentEnabled are saved to preferences; otherwise
 * a failure toast is shown and the switches are restored. accept ignores its own argument.
 */
package com.torsavel.hs.view.setting.notification;

import com.torsavel.hs.R;

final class SaveResultConsumer implements io.reactivex.functions.Consumer {
  private final NotificationPresenter presenter;
  private final boolean enabled;

  private SaveResultConsumer(NotificationPresenter presenter, boolean enabled) {
    this.presenter = presenter;
    this.enabled = enabled;
  }

  public static io.reactivex.functions.Consumer create(NotificationPresenter presenter, boolean enabled) {
    return new SaveResultConsumer(presenter, enabled);
  }

  @Override public void accept(Object success) throws Exception {
    if (enabled) {
      presenter.view.updatePreference(presenter.currentType, presenter.currentEnabled);
    } else {
      presenter.view.showToast(presenter.getString(R.string.push_notify_setting_failed));
      presenter.view.revertSwitch(presenter.currentType);
    }
  }
}

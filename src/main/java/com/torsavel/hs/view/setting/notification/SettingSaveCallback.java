/*
 * Runs after the server accepts a setting and starts the push topic step by calling subscribeTopic
 * with the same context, signed type and enabled flag that were sent.
 */
package com.torsavel.hs.view.setting.notification;

import android.content.Context;

import com.google.gson.JsonElement;
import com.torsavel.hs.network.ResultCallback;

final class SettingSaveCallback implements ResultCallback<JsonElement> {
  private final NotificationPresenter presenter;
  private final Context context;
  private final int type;
  private final boolean enabled;

  private SettingSaveCallback(NotificationPresenter presenter,
      Context context,
      int type,
      boolean enabled) {
    this.presenter = presenter;
    this.context = context;
    this.type = type;
    this.enabled = enabled;
  }

  public static ResultCallback create(NotificationPresenter presenter,
      Context context,
      int type,
      boolean enabled) {
    return new SettingSaveCallback(presenter, context, type, enabled);
  }

  @Override public void onResult(JsonElement result) {
    // The result body is not read; type may be negative here, and subscribeTopic undoes that with
    // Math.abs.
    presenter.subscribeTopic(context, type, enabled);
  }
}

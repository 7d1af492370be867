/*
 * Saves a notification change in two steps: changeSetting sends it to the server, and on success
 * subscribeTopic subscribes to or unsubscribes from the matching push topic. The outcome arrives
 * in onSubscribe. currentType and currentEnabled hold the change in flight for SaveResultConsumer
 * to read, and loadSettings fetches the server's settings separately.
 */
package com.torsavel.hs.view.setting.notification;

import android.content.Context;

import io.reactivex.Flowable;
import com.torsavel.hs.core.ApiPresenter;
import com.torsavel.hs.network.ApiRequests;
import com.torsavel.lib.push.ActivityHelper;
import com.torsavel.lib.push.TopicSubscription;

class NotificationPresenter extends ApiPresenter<NotificationContracts.NotificationView>
    implements TopicSubscription.SubscribeCallback {
  /** The push tags of the four kinds, the ones PushHelper.setPermissions adds and deletes. */
  static final String KEY_STORY   = "notify_daily_story";
  static final String KEY_READER  = "notify_follow";
  static final String KEY_LIKE    = "notify_like";
  static final String KEY_COMMENT = "notify_comment";

  /**
   * Distinct single bits: STORY is 32, READER 2, LIKE 4 and COMMENT 8; a negative value is a type
   * being switched off.
   */
  static final int TYPE_STORY   = 1 << 5;
  static final int TYPE_READER  = 1 << 1;
  static final int TYPE_LIKE    = 1 << 2;
  static final int TYPE_COMMENT = 1 << 3;

  /**
   * Overwritten by every change and read when its result arrives, so only the latest change is
   * tracked.
   */
  int currentType = -1;
  boolean currentEnabled = false;

  NotificationPresenter(NotificationContracts.NotificationView view) {
    super(view);
  }

  final void subscribeTopic(Context context, int type, boolean enabled) {
    // The type that comes from SettingSaveCallback carries the enabled state as its sign, so the
    // sign is dropped before a topic is matched.
    type = Math.abs(type);
    String key = "";

    currentType = type;
    currentEnabled = enabled;

    switch (type) {
      case TYPE_READER:
        key = KEY_READER;
        break;

      case TYPE_LIKE:
        key = KEY_LIKE;
        break;

      case TYPE_COMMENT:
        key = KEY_COMMENT;
        break;

      case TYPE_STORY:
        key = KEY_STORY;
        break;
    }

    if (enabled) {
      ActivityHelper.from(context).subscribe(this, key);
    } else {
      ActivityHelper.from(context).unsubscribe(this, key);
    }
  }

  /**
   * Request errors also arrive here as false, through SettingErrorCallback.
   */
  @Override public void onSubscribe(boolean success) {
    addDisposable(Flowable.just(Boolean.valueOf(success))
        .compose(applySchedulers())
        .subscribe(SaveResultConsumer.create(this, success)));
  }

  void changeSetting(Context context, int type, boolean enabled) {
    currentType = type;
    currentEnabled = enabled;
    // Example: switching TYPE_LIKE off sends -4, and switching it on sends 4.
    type = Math.abs(type);

    // The sign of the sent type carries the enabled state.
    sendSetting(context, !enabled ? -type : type, enabled);
  }

  private void sendSetting(Context context, int type, boolean enabled) {
    requestApi(ApiRequests.notifySetting(type),
        SettingSaveCallback.create(this, context, type, enabled),
        SettingErrorCallback.create(this));
  }

  void loadSettings() {
    requestApi(ApiRequests.notifySettings(), SettingsLoadCallback.create(this));
  }
}

/*
 * Keeps the four notification switches and their preference entries in step. Each switch pairs a
 * title, a type tag and a preference key: switch 1 is TYPE_STORY with
 * PREFERENCE_KEY_NOTIFICATION_NEW_STORY, 2 is TYPE_READER with
 * PREFERENCE_KEY_NOTIFICATION_NEW_FANS, 3 is TYPE_LIKE with
 * PREFERENCE_KEY_NOTIFICATION_NEW_FOLLOW, and 4 is TYPE_COMMENT with
 * PREFERENCE_KEY_NOTIFICATION_NEW_COMMIT. initSwitches draws the states from preferences and
 * bindListeners attaches one listener per switch. savePreference writes a single entry, and
 * refreshSwitches redraws all four.
 */
package com.torsavel.hs.view.setting.notification;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BindingHolder;
import com.torsavel.hs.databinding.NotificationBinding;
import com.torsavel.hs.utils.PreferenceUtils;
import com.torsavel.hs.utils.image.NightModeManager;

class NotificationBinder extends BindingHolder<NotificationBinding> {
  /**
   * Used when a preference key has never been written, so such a switch shows as on.
   */
  private static final boolean DEFAULT_ENABLED = true;

  /**
   * Does nothing; switch states are drawn by initSwitches and refreshSwitches.
   */
  @Override public void refresh() {
    // NO_OP
  }

  void initSwitches() {
    Context context = binding.getRoot().getContext();
    // A single back drawable, taken through NightModeManager, is set on all four switches.
    Drawable back =
        NightModeManager.getInstance().getDrawable(R.drawable.ios_back_drawable);

    binding.settingSwitch1.titleView.setText(
        context.getResources().getString(R.string.push_notify_setting_day_story));
    // The tag holds the switch's type constant, the same value its listener reports;
    // setCheckedImmediately shows the stored state, or true when the key is unset.
    binding.settingSwitch1.switchView.setTag(NotificationPresenter.TYPE_STORY);
    binding.settingSwitch1.switchView.setBackDrawable(back);
    binding.settingSwitch1.switchView.setCheckedImmediately(
        PreferenceUtils.getInstance()
            .getBoolean("PREFERENCE_KEY_NOTIFICATION_NEW_STORY", DEFAULT_ENABLED));

    binding.settingSwitch2.titleView.setText(
        context.getResources().getString(R.string.push_notify_setting_new_reader));
    binding.settingSwitch2.switchView.setTag(NotificationPresenter.TYPE_READER);
    binding.settingSwitch2.switchView.setBackDrawable(back);
    binding.settingSwitch2.switchView.setCheckedImmediately(
        PreferenceUtils.getInstance()
            .getBoolean("PREFERENCE_KEY_NOTIFICATION_NEW_FANS", DEFAULT_ENABLED));

    binding.settingSwitch3.titleView.setText(
        context.getResources().getString(R.string.push_notify_setting_new_like));
    binding.settingSwitch3.switchView.setTag(NotificationPresenter.TYPE_LIKE);
    binding.settingSwitch3.switchView.setBackDrawable(back);
    binding.settingSwitch3.switchView.setCheckedImmediately(
        PreferenceUtils.getInstance()
            .getBoolean("PREFERENCE_KEY_NOTIFICATION_NEW_FOLLOW", DEFAULT_ENABLED));

    binding.settingSwitch4.titleView.setText(
        context.getResources().getString(R.string.push_notify_setting_new_comment));
    binding.settingSwitch4.switchView.setTag(NotificationPresenter.TYPE_COMMENT);
    binding.settingSwitch4.switchView.setBackDrawable(back);
    binding.settingSwitch4.switchView.setCheckedImmediately(
        PreferenceUtils.getInstance()
            .getBoolean("PREFERENCE_KEY_NOTIFICATION_NEW_COMMIT", DEFAULT_ENABLED));
  }

  /**
   * Each switch gets its own listener that reports a fixed type, so onSettingChanged learns which
   * setting changed from the type rather than from the button.
   */
  void bindListeners(NotificationContracts.SettingChangeListener listener) {
    binding.settingSwitch1.switchView.setOnCheckedChangeListener(
        StorySwitchListener.create(listener));
    binding.settingSwitch2.switchView.setOnCheckedChangeListener(
        FansSwitchListener.create(listener));
    binding.settingSwitch3.switchView.setOnCheckedChangeListener(
        FollowSwitchListener.create(listener));
    binding.settingSwitch4.switchView.setOnCheckedChangeListener(
        CommentSwitchListener.create(listener));
  }

  /**
   * Writes only the entry that matches type, and any other value writes nothing. Types arrive
   * positive here: SaveResultConsumer passes currentType after subscribeTopic has taken its
   * absolute value, and SettingsLoadCallback strips the sign itself.
   */
  void savePreference(int type, boolean enabled) {
    switch (type) {
      case NotificationPresenter.TYPE_STORY:
        PreferenceUtils.getInstance()
            .putBoolean("PREFERENCE_KEY_NOTIFICATION_NEW_STORY", enabled);
        break;

      case NotificationPresenter.TYPE_READER:
        PreferenceUtils.getInstance()
            .putBoolean("PREFERENCE_KEY_NOTIFICATION_NEW_FANS", enabled);
        break;

      case NotificationPresenter.TYPE_LIKE:
        PreferenceUtils.getInstance()
            .putBoolean("PREFERENCE_KEY_NOTIFICATION_NEW_FOLLOW", enabled);
        break;

      case NotificationPresenter.TYPE_COMMENT:
        PreferenceUtils.getInstance()
            .putBoolean("PREFERENCE_KEY_NOTIFICATION_NEW_COMMIT", enabled);
        break;
    }
  }

  /**
   * Redraws every switch from stored preferences, with the same true default as DEFAULT_ENABLED.
   * It is used after a failed change, to undo the user's toggle, and after each server value is
   * saved.
   */
  void refreshSwitches() {
    binding.settingSwitch1.switchView.setCheckedImmediately(
        PreferenceUtils.getInstance()
            .getBoolean("PREFERENCE_KEY_NOTIFICATION_NEW_STORY", true));
    binding.settingSwitch2.switchView.setCheckedImmediately(
        PreferenceUtils.getInstance()
            .getBoolean("PREFERENCE_KEY_NOTIFICATION_NEW_FANS", true));
    binding.settingSwitch3.switchView.setCheckedImmediately(
        PreferenceUtils.getInstance()
            .getBoolean("PREFERENCE_KEY_NOTIFICATION_NEW_FOLLOW", true));
    binding.settingSwitch4.switchView.setCheckedImmediately(
        PreferenceUtils.getInstance()
            .getBoolean("PREFERENCE_KEY_NOTIFICATION_NEW_COMMIT", true));
  }
}

/*
 * Keeps the reader's brightness, layout format and background as integers in PreferenceUtils,
 * through one shared instance that holds no state of its own. It also defines the four background
 * ids and their colours, which ReaderPanelController uses to tint the navigation bar.
 */
package com.torsavel.hs.view.read.fbreader;

import android.graphics.Color;

import com.torsavel.hs.utils.PreferenceUtils;

class ReaderSettings {
  static final String BRIGHTNESS_PERCENTAGE_KEY = "KEY_READER_BRIGHTNESS_PERCENTAGE";
  static final int LAYOUT_FORMAT_1 = 1;
  static final int DEFAULT_VALUE_20 = 20;
  static final int LAYOUT_FORMAT_2 = 2;
  static final int DEFAULT_VALUE_16 = 16;
  static final int LAYOUT_FORMAT_3 = 3;
  static final int DEFAULT_VALUE_12 = 12;
  static final String LAYOUT_FORMAT_KEY = "KEY_READER_LAYOUT_FORMAT";
  static final int BACKGROUND_1 = 1;
  static final int BACKGROUND_COLOR_1 = Color.parseColor("#dcebe8");
  static final int BACKGROUND_2 = 2;
  static final int BACKGROUND_COLOR_2 = Color.parseColor("#d0e8f4");
  static final int BACKGROUND_3 = 3;
  static final int BACKGROUND_COLOR_3 = Color.parseColor("#f0eadf");
  static final int BACKGROUND_4 = 4;
  static final int BACKGROUND_COLOR_4 = Color.parseColor("#ffffff");
  private static final String BACKGROUND_KEY = "KEY_READER_LAYOUT_BACKGROUND";
  private static final ReaderSettings INSTANCE = new ReaderSettings();

  private ReaderSettings() {
  }

  public static ReaderSettings getInstance() {
    return INSTANCE;
  }

  public void setBrightnessPercentage(int percentage) {
    PreferenceUtils.getInstance().putInt2(BRIGHTNESS_PERCENTAGE_KEY, percentage);
  }

  /**
   * -1 marks that no brightness was ever stored.
   */
  public int getBrightnessPercentage() {
    return PreferenceUtils.getInstance().getInt2(BRIGHTNESS_PERCENTAGE_KEY, -1);
  }

  public void setLayoutFormat(int format) {
    PreferenceUtils.getInstance().putInt2(LAYOUT_FORMAT_KEY, format);
  }

  /**
   * Defaults to LAYOUT_FORMAT_2 when unset; setLayoutFormat stores any int without checking it
   * against 1 to 3.
   */
  public int getLayoutFormat() {
    return PreferenceUtils.getInstance().getInt2(LAYOUT_FORMAT_KEY, LAYOUT_FORMAT_2);
  }

  public void setBackground(int background) {
    PreferenceUtils.getInstance().putInt2(BACKGROUND_KEY, background);
  }

  /**
   * Defaults to BACKGROUND_4; values outside 1 to 4 are stored as given and then match no case in
   * ReaderPanelController.applyTheme.
   */
  public int getBackground() {
    return PreferenceUtils.getInstance().getInt2(BACKGROUND_KEY, BACKGROUND_4);
  }
}

/*
 * Shows a two-item drop-down menu, share and report, in a PopupWindow anchored to a view group.
 * The constructor inflates the bound layout, configures the window, wires the item clicks and
 * applies theme colours and drawables. show and hide act only when the window's showing state
 * differs from the one requested. Item clicks reach the static handlers, which close the popup
 * before passing the clicked view to the listener set through setClickListener. Every dismissal
 * hides the system bars again.
 */
package com.torsavel.hs.view.read.fbreader;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.torsavel.hs.R;
import com.torsavel.hs.databinding.ViewReaderMoreMenuBinding;
import com.torsavel.hs.utils.AndroidUtils;

class ReaderMorePopup implements ReaderPanel {
  private ViewGroup anchor = null;
  private PopupWindow popupWindow;
  private ViewReaderMoreMenuBinding binding;
  private Activity activity = null;
  private int menuWidth = 0;
  private int screenWidth = 0;

  ReaderMorePopup(final Activity activity, ViewGroup anchor, int dpWidth) {
    this.activity = activity;
    this.anchor = anchor;
    // Menu width in pixels is the caller's dp width plus 116 dp, used later to push the popup
    // toward the right edge of the screen.
    menuWidth = AndroidUtils.dpToPx(activity, (dpWidth + 116));
    screenWidth = AndroidUtils.getDefaultDisplay2().getWidth();
    binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.view_reader_more_menu,
        null, false);
    popupWindow = new PopupWindow(activity);
    popupWindow.setContentView(binding.getRoot());
    popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    popupWindow.setOutsideTouchable(true);
    // Outside-touchable plus focusable lets a touch outside the popup, or the back key, dismiss
    // it. A non-null background is needed for outside dismissal on older platform versions.
    popupWindow.setBackgroundDrawable(new BitmapDrawable());
    popupWindow.setTouchable(true);
    popupWindow.setFocusable(true);
    popupWindow.update();
    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        hideSystemUi();
      }
    });

    bindClickListeners();
    applyTheme();
  }

  private void bindClickListeners() {
    binding.rlShare.setOnClickListener(ReaderViewClickListener.create(this));
    binding.rlReport.setOnClickListener(ReaderViewSlideClickListener.create(this));
  }

  /**
   * The popup is hidden before the listener is called, so the listener runs with the popup already
   * closed. Without a listener the click is ignored and the popup stays open.
   */
  static void handleViewClick(ReaderMorePopup popup, View v) {
    if (popup.itemClickListener != null) {
      popup.hide();
      popup.itemClickListener.onClick(v);
    }
  }

  static void handleSlideClick(ReaderMorePopup popup, View v) {
    handleViewClick(popup, v);
  }

  @Override
  public void applyTheme() {
    int hColor = ThemeManager.getInstance().getColor(R.color.reader_hsf_h);
    binding.tvShare.setTextColor(hColor);
    binding.tvReport.setTextColor(hColor);
    Drawable shareDrawable = ThemeManager.getInstance().getDrawable(R.drawable.ic_hsf_share);
    binding.ivShare.setBackgroundDrawable(shareDrawable);
    Drawable reportDrawable = ThemeManager.getInstance().getDrawable(R.drawable.ic_hsf_cop);
    binding.ivReport.setBackgroundDrawable(reportDrawable);

    Drawable bgDrawable = ThemeManager.getInstance().getDrawable(R.drawable.ic_hsf_more_popwindow_background);
    binding.llMenu.setBackgroundDrawable(bgDrawable);
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.itemClickListener = clickListener;
  }


  View.OnClickListener itemClickListener = null;

  @Override
  public void show() {
    if (popupWindow != null && !popupWindow.isShowing()) {
      // The x offset is measured from the anchor's left edge, e.g. a screenWidth of 1080 and a
      // menuWidth of 480 give 600 px.
      popupWindow.showAsDropDown(anchor, screenWidth - menuWidth, 0);
    }
  }

  @Override
  public void hide() {
    if (popupWindow != null && popupWindow.isShowing()) {
      popupWindow.dismiss();
    }
  }

  void hideSystemUi() {
    // Only API 12 to 18 take the first branch, and API 19 or later get the immersive flags. Older
    // versions leave the system bars unchanged.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
      activity.getWindow().getDecorView().setSystemUiVisibility(View.GONE);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
          View.SYSTEM_UI_FLAG_IMMERSIVE);
    }
  }
}

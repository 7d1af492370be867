/*
 * Owns the reader screen's overlay panels (action bar, bottom menu, setting panel, more popup and
 * an optional guide) and keeps their visibility in step with the window's fullscreen flag. init()
 * must run first: it stores the activity, tint manager and book id, loads night mode from
 * preferences and builds the panels that the other methods use. toggleMenu() and dismissMenu()
 * show or hide the action bar and bottom menu together, and hiding also closes the setting panel.
 * It also opens share, peanut, web and discussion screens, tints the system bars and cross-fades a
 * screenshot of the root view.
 */
package com.torsavel.hs.view.read.fbreader;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.torsavel.hs.R;
import com.torsavel.hs.network.parser.Share;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.ApiUrls;
import com.torsavel.hs.utils.IntentUtils;
import com.torsavel.hs.utils.PreferenceUtils;
import com.torsavel.hs.utils.image.NightModeManager;
import com.torsavel.hs.view.common.share.ShareViewDialog;
import com.torsavel.hs.view.read.ReaderPeanutFragment;
import com.torsavel.hs.view.web.WebviewActivity;
import com.torsavel.hs.view.web.discussion.DiscusstionActivity;

class ReaderPanelController {
  /**
   * Typed as ReaderPanel but built in init() as concrete classes; the casts in setProgress,
   * setSeekBarListener, setStarIcon, setPeanutIcon and the morePopup construction rely on that.
   */
  private ReaderPanel actionBar;
  private ReaderPanel bottomMenu;
  private ReaderPanel settingPanel;
  /**
   * Stays null unless init() found the guide preference set, which is why setClickListener checks
   * it.
   */
  private ReaderPanel guideView;
  private ReaderPanel morePopup;
  /**
   * The setting panel is shown only while the menu is, and each path that hides the menu also
   * clears settingVisible.
   */
  private boolean menuVisible = false;
  private boolean settingVisible = false;
  private Activity activity = null;
  private com.readystatesoftware.systembartint.SystemBarTintManager barTint = null;
  private RelativeLayout rootView = null;
  /**
   * Bitmap from the root view's drawing cache, shown by screenshotView during the fade and set to
   * null when the fade ends.
   */
  private Bitmap screenshot = null;
  private ImageView screenshotView = null;
  private ShareViewDialog shareDialog = null;
  private ReaderPeanutFragment peanutFragment = null;
  private ShareViewDialog.DismissListener shareDismissListener = null;
  private ReaderPeanutFragment.SendResultListener peanutSendListener = null;
  /**
   * -1 until init() stores the real book id; showPeanut builds its fragment from it.
   */
  private int BOOK_ID = -1;
  private Share share = null;

  /**
   * Enables and builds the view's drawing cache and returns that cache bitmap; the fade's end
   * handler releases it with destroyDrawingCache.
   */
  private Bitmap captureView(View v) {
    v.setDrawingCacheEnabled(true);
    v.buildDrawingCache(true);
    return v.getDrawingCache(true);
  }

  /**
   * true sets FLAG_FULLSCREEN so the status bar hides, false clears it; the changed attributes
   * take effect only when written back with setAttributes. FLAG_LAYOUT_NO_LIMITS is added in both
   * branches and never cleared here.
   */
  private void setFullScreen(boolean enable) {
    Window window = activity.getWindow();
    if (enable) {
      WindowManager.LayoutParams lp = window.getAttributes();
      lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
      window.setAttributes(lp);
      window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    } else {
      WindowManager.LayoutParams lp = window.getAttributes();
      lp.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
      window.setAttributes(lp);
      window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
  }

  public static final int REQUEST_CODE = 1125;

  private void initGuide() {
    guideView = new GuideView(activity, rootView);
    guideView.show();
  }

  /**
   * Reads the stored night flag (default false) and pushes it to both ThemeManager and
   * NightModeManager; init() calls it before any panel is built.
   */
  private void initNightMode() {
    final boolean isNight = PreferenceUtils.getInstance().getBoolean2("PREFERENCE_KEY_ISNIGHT", false);
    ThemeManager.getInstance().setNightMode(isNight);
    NightModeManager.getInstance().setNight(isNight, NightModeManager.getInstance().getCurrentMode());
  }

  /**
   * Closing also hides an open setting panel, so settingVisible cannot stay true once the menu is
   * gone.
   */
  void toggleMenu() {
    menuVisible = !menuVisible;
    if (menuVisible) {
      showStatusBar();
      actionBar.show();
      bottomMenu.show();
    } else {
      hideStatusBar();
      actionBar.hide();
      bottomMenu.hide();
      if (settingVisible) {
        settingPanel.hide();
        settingVisible = false;
      }
    }
  }

  /**
   * Valid only after init(), which creates settingPanel as a ReaderSettingPanel.
   */
  public void setProgress(int value) {
    ((ReaderSettingPanel) settingPanel).setProgress(value);
  }

  /**
   * Built once with the BOOK_ID current at the first call and reused; the listener is set again on
   * each call, so a later setPeanutSendListener takes effect. The class's simple name serves as
   * the fragment tag.
   */
  void showPeanut(FragmentManager fm) {
    if (peanutFragment == null) {
      peanutFragment = ReaderPeanutFragment.newInstance(BOOK_ID);
    }
    peanutFragment.setListener(peanutSendListener);
    peanutFragment.show(fm, peanutFragment.getClass().getSimpleName());
  }

  /**
   * The dialog is built from the share of the first call only; later calls store the new share in
   * the field, reuse that dialog and attach the current dismiss listener again.
   */
  void showShare(FragmentManager fm, Share share) {
    this.share = share;
    if (shareDialog == null) {
      shareDialog = ShareViewDialog.newInstance(this.share);
    }
    shareDialog.setDismissListener(shareDismissListener);
    shareDialog.show(fm, shareDialog.getClass().getSimpleName());
  }

  /**
   * Applies one listener (null allowed) to every panel; init() must have run first, since only
   * guideView is null-checked.
   */
  void setClickListener(@Nullable View.OnClickListener clickListener) {
    bottomMenu.setClickListener(clickListener);
    actionBar.setClickListener(clickListener);
    settingPanel.setClickListener(clickListener);
    morePopup.setClickListener(clickListener);
    if (guideView != null) {
      guideView.setClickListener(clickListener);
    }
  }

  public void setSeekBarListener(SeekBar.OnSeekBarChangeListener seekBarListener) {
    ((ReaderSettingPanel) settingPanel).setSeekBarListener(seekBarListener);
  }

  /**
   * This setter and setPeanutSendListener only store the listener; it reaches the dialog or
   * fragment the next time showShare or showPeanut runs.
   */
  void setShareDismissListener(ShareViewDialog.DismissListener listener) {
    shareDismissListener = listener;
  }

  void setPeanutSendListener(ReaderPeanutFragment.SendResultListener listener) {
    peanutSendListener = listener;
  }

  /**
   * Order matters: activity and rootView must be set before night mode and the panels, and the
   * action bar must exist before morePopup, which is anchored to its binding's moreLayout. The
   * setting panel gets 48 dp converted to pixels.
   */
  void init(ReaderActivity activity, com.readystatesoftware.systembartint.SystemBarTintManager tint, String title, int bookId) {
    barTint = tint;
    this.activity = activity;
    BOOK_ID = bookId;
    rootView = (RelativeLayout) activity.findViewById(R.id.root_view);
    initNightMode();
    actionBar = new ReaderActionBarView(activity, rootView, title);
    settingPanel = new ReaderSettingPanel(activity, rootView, AndroidUtils.dpToPx(this.activity, 48f));
    bottomMenu = new ReaderBottomMenu(activity, rootView);
    morePopup = new ReaderMorePopup(activity, ((ReaderActionBarView) actionBar).getBinding().moreLayout, 16);
    if (PreferenceUtils.getInstance().isShowReaderGuide()) {
      initGuide();
    }
  }

  /**
   * Captures rootView into a bitmap, lays it over the whole root as an ImageView, calls callback
   * (if any) while that overlay covers the content, then fades it from alpha 1 to 0 over 400 ms
   * and removes it at the end.
   */
  void fadeOutScreenshot(Callback callback) {
    if (screenshotView == null) {
      // A view from an earlier fade that has not ended is reused, because only the end handler
      // sets the field to null.
      screenshotView = new ImageView(rootView.getContext());
    }
    screenshot = captureView(rootView);
    RelativeLayout.LayoutParams layoutParams =
        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    screenshotView.setLayoutParams(layoutParams);
    screenshotView.setImageBitmap(screenshot);
    screenshotView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    // Removing first stops addView from failing when a reused overlay is still attached, and
    // adding it again puts it above the other children.
    rootView.removeView(screenshotView);
    rootView.addView(screenshotView);
    // Runs synchronously before the fade starts, so anything the callback changes is hidden under
    // the frozen image until the overlay fades.
    if (callback != null) {
      callback.onComplete();
    }
    ObjectAnimator animator =
        ObjectAnimator.ofFloat(screenshotView, "alpha", 1f, 0f)
            .setDuration(400);
    animator.addListener(new AnimatorListenerAdapter() {
      // Reads the fields rather than locals, so it acts on whichever overlay and bitmap are
      // current when this fade ends.
      @Override public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        rootView.removeView(screenshotView);
        // Releases the drawing cache that captureView enabled and built.
        rootView.destroyDrawingCache();
        screenshotView = null;
        animation.cancel();
        if (screenshotView != null && !screenshot.isRecycled()) {
          screenshot.recycle();
        }
        screenshot = null;
      }
    });
    if (!animator.isRunning()) {
      animator.start();
    }
  }

  /**
   * Appends id and order as given, e.g. id "7" and order "2" give
   * USER_REPORT_URL?album_id=7&order=2, and opens that URL in WebviewActivity under the
   * S_WEBVIEW_URL key.
   */
  void openAlbumWebview(String id, String order) {
    String queryUrl =
        ApiUrls.USER_REPORT_URL
            + "?album_id="
            + id
            + ("&order=" + order);
    Bundle bundle = new Bundle();
    bundle.putString("S_WEBVIEW_URL", queryUrl);
    IntentUtils.startActivity(rootView.getContext(), WebviewActivity.class, bundle);
  }

  /**
   * Null-guarded, like setPeanutIcon, so calls before init() do nothing.
   */
  void setStarIcon(boolean state) {
    if (bottomMenu != null) ((ReaderBottomMenu) bottomMenu).setStarIcon(state);
  }

  void openDiscussion(int bookId) {
    Bundle bundle = new Bundle();
    // The id travels as a string, e.g. 42 becomes "42".
    bundle.putString("JUMP_TO_DISCUSSTION_BOOK_ID", "" + bookId);
    IntentUtils.startActivity(rootView.getContext(), DiscusstionActivity.class, bundle);
  }

  void setPeanutIcon(boolean state) {
    if (bottomMenu != null) ((ReaderBottomMenu) bottomMenu).setPeanutIcon(state);
  }

  /**
   * Same steps as the closing branch of toggleMenu, but only while the menu is showing; returns
   * true if it hid the menu, false if it was already closed.
   */
  boolean dismissMenu() {
    boolean isShowing = false;
    if (menuVisible) {
      isShowing = true;
      hideStatusBar();
      actionBar.hide();
      bottomMenu.hide();
      menuVisible = false;
      if (settingVisible) {
        settingPanel.hide();
        settingVisible = false;
      }
    }
    return isShowing;
  }

  /**
   * Does nothing while the menu is hidden, so the setting panel only ever opens on top of the
   * menu.
   */
  void toggleSettingPanel() {
    if (menuVisible) {
      if (settingVisible) {
        settingPanel.hide();
      } else {
        settingPanel.show();
      }
      settingVisible = !settingVisible;
    }
  }

  void showMorePopup() {
    morePopup.show();
  }

  /**
   * Themes all four panels, then tints the status bar with the reader_hsf_h colour (ThemeManager
   * switches to its night variant when night mode is on). At night the navigation bar gets a fixed
   * colour; by day it follows the stored reading background.
   */
  void applyTheme() {
    actionBar.applyTheme();
    bottomMenu.applyTheme();
    settingPanel.applyTheme();
    morePopup.applyTheme();

    int starBarColor = ThemeManager.getInstance().getColor(R.color.reader_hsf_h);
    barTint.setStatusBarTintColor(starBarColor);
    if (ThemeManager.getInstance().isNightMode()) {
      barTint.setNavigationBarTintColor(Color.parseColor("#282828"));
    } else {
      int backgroundColor = 0;
      // Backgrounds 1 to 4 map to their BACKGROUND_COLOR constants; any other stored value leaves
      // backgroundColor at 0.
      switch (ReaderSettings.getInstance().getBackground()) {
        case ReaderSettings.BACKGROUND_1:
          backgroundColor = ReaderSettings.BACKGROUND_COLOR_1;
          break;
        case ReaderSettings.BACKGROUND_2:
          backgroundColor = ReaderSettings.BACKGROUND_COLOR_2;
          break;
        case ReaderSettings.BACKGROUND_3:
          backgroundColor = ReaderSettings.BACKGROUND_COLOR_3;
          break;
        case ReaderSettings.BACKGROUND_4:
          backgroundColor = ReaderSettings.BACKGROUND_COLOR_4;
          break;
      }
      barTint.setNavigationBarTintColor(backgroundColor);
    }
  }

  /**
   * showStatusBar clears fullscreen and hideStatusBar sets it; toggleMenu shows the status bar
   * only while the menu is open.
   */
  void showStatusBar() {
    setFullScreen(false);
  }

  void hideStatusBar() {
    setFullScreen(true);
  }

  /**
   * Above API 11 and below API 19 only the navigation bar is hidden; from API 19 on,
   * SYSTEM_UI_FLAG_IMMERSIVE is combined with it. At API 11 and below nothing changes.
   */
  void applySystemUiFlags() {
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB
        && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
      Window window = activity.getWindow();
      View v = window.getDecorView();
      v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      Window window = activity.getWindow();
      View decorView = window.getDecorView();
      int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE;
      uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
      decorView.setSystemUiVisibility(uiOptions);
    }
  }

  /**
   * Null until showShare has run once.
   */
  Fragment getShareFragment() {
    return shareDialog;
  }

  /**
   * Called by fadeOutScreenshot once its overlay is in place and before the fade begins.
   */
  public interface Callback {
    void onComplete();
  }
}

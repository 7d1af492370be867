package com.torsavel.hs.core;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.image.NightBindingAdapters;
import com.torsavel.hs.utils.image.NightModeListener;
import com.torsavel.hs.utils.image.NightModeManager;
import com.torsavel.hs.view.widget.dialog.NetProgressDialog;
import com.torsavel.lib.statusbar.StatusBarUtils;

/**
 * Base FragmentActivity that provides loading dialogs, fragment replacement, a night-mode listener
 * and status bar setup. onCreate registers with NightModeManager and, while autoInit is true,
 * calls initComponents to style the status bar. onDestroy dismisses the dialog and unregisters the
 * listener. getResources resets the configuration to defaults on every call, so values such as
 * font scale do not follow system settings.
 */
public class UiActivity extends FragmentActivity implements NightModeListener {

  public interface OnStatusChangeListener {
    void onStatusChanged(int status);
  }

  protected OnStatusChangeListener statusListener = null;

  private NetProgressDialog loadingDialog = null;

  /**
   * To skip initComponents, a subclass must make this false before UiActivity.onCreate runs, for
   * example in a field initializer.
   */
  protected boolean autoInit = true;

  protected void setStatusBarAlpha(float statusBarAlpha) {
    // 隐藏键盘
    AndroidUtils.hideKeyboard(getWindow());
  }


  public void replaceFragment(int container, Fragment fragment) {
    replaceFragment(container, fragment, false);
  }

  public void replaceFragment(int container, Fragment fragment, boolean addToBackStack) {
    FragmentManager manager = getSupportFragmentManager();
    FragmentTransaction transaction = manager.beginTransaction();
    // The tag is the fragment's class simple name, so findFragmentByTag can look it up by class
    // name.
    transaction.replace(container, fragment, fragment.getClass().getSimpleName());
    if (addToBackStack) {
      // A null name puts the transaction on the back stack without a name.
      transaction.addToBackStack(null);
    }
    // commit, unlike commitAllowingStateLoss, throws if it is called after the activity's state
    // has been saved.
    transaction.commit();
  }

  /**
   * Shows the fragment in the container without adding it to the back stack.
   */
  public void showFragment(int container, Fragment fragment) {
    // The same as replaceFragment with addToBackStack set to false.
    replaceFragment(container, fragment, false);
  }

  public void setStatusChangeListener(OnStatusChangeListener listener) {
    statusListener = listener;
  }

  protected final void showLoading(final String msg, final boolean cancelable) {
    // The dialog is created once with this activity and reused. Unlike the fragment version, it
    // takes no cancel listener.
    if (loadingDialog == null) {
      loadingDialog = NetProgressDialog.create(this);
    }
    loadingDialog
        .withTag(msg)
        .withCancelable(cancelable)
        .show();
  }

  protected final void showLoading(final String msg) {
    showLoading(msg, true);
  }

  @Override
  public Resources getResources() {
    Resources  resources = super.getResources();
    Configuration configuration = new Configuration();
    configuration.setToDefaults();//设置默认
    // This runs on every call and overwrites the shared Resources' configuration, including
    // whatever a system change applied.
    resources.updateConfiguration(configuration,resources.getDisplayMetrics());
    return resources;
  }

  @Override
  public void onNightModeChanged() {

  }

  public void initComponents() {
    StatusBarUtils.setDarkStatusBar(this);
    NightBindingAdapters.setStatusBarColor(this);
  }

  public final void dismissLoading() {
    if (loadingDialog != null) { loadingDialog.dismiss(); }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    NightModeManager.getInstance().addListener(this);
    if (autoInit)
      initComponents();
  }

  @Override
  protected void onDestroy() {
    // The dialog is dismissed before super.onDestroy, while the activity window still exists.
    dismissLoading();
    super.onDestroy();
    AndroidUtils.clearInputMethodLeak(this);
    NightModeManager.getInstance().removeListener(this);
  }
}

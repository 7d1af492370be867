/*
 * Runs the settings screen. Item taps and switch changes from SettingItemsPresenter arrive through
 * the SettingItemListener methods, and SettingPresenter is asked to load and clear cache keys and
 * to log out. Taps are dropped when AndroidUtils reports a rapid click, then mapped by id to
 * finishing, opening a screen, or showing one of two ConfirmDialogs created on first use. Cache
 * clearing runs only on a dialog result of 1, which this activity receives as its own
 * ResultCallback. On the logout path, the skin is reset to default, user and book change events
 * are posted on RxBus, and the screen closes.
 */
package com.torsavel.hs.view.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import io.reactivex.Single;

import com.torsavel.hs.R;
import com.torsavel.hs.core.HsActivity;
import com.torsavel.hs.databinding.ActivitySettingBinding;
import com.torsavel.hs.network.vo.EventBus;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.IntentUtils;
import com.torsavel.hs.utils.PreferenceUtils;
import com.torsavel.hs.utils.RxBus;
import com.torsavel.hs.utils.UserManager;
import com.torsavel.hs.utils.image.NightModeManager;
import com.torsavel.hs.view.setting.notification.NotificationActivity;
import com.torsavel.hs.view.widget.dialog.ConfirmDialog;
import com.torsavel.hs.view.widget.dialog.ResultCallback;

public class SettingsActivity extends HsActivity<ActivitySettingBinding, SettingPresenter> implements
        SettingContract.SettingItemListener,
        SettingContract.SettingView,
        ResultCallback<Integer> {

    /**
     * Given the binding and this activity as listener in onCreate; it also displays the cache size
     * and the cache button.
     */
    private SettingItemsPresenter itemsPresenter = new SettingItemsPresenter();

    /**
     * Created on first use in handleMenuAction and then reused, with its texts and callback set
     * again each time it is shown.
     */
    private ConfirmDialog clearCacheDialog = null;

    private ConfirmDialog logoutDialog = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected SettingPresenter createPresenter() {
        return newPresenter();
    }

    protected SettingPresenter newPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        itemsPresenter.setBinding(binding);
        itemsPresenter.setListener(this);
        presenter.loadCacheKeys();
    }

    @Override
    public void onItemClick(View v, int id) {
        if (!AndroidUtils.isRapidClick()) {
            handleMenuAction(id);
        }
    }

    /**
     * Ids: -1 closes the screen, 0 opens notifications, 1 opens AboutUsActivity, 4 confirms cache
     * clearing, 5 confirms logout; any other id does nothing. onActivityResult also calls this
     * method.
     */
    private void handleMenuAction(int id) {
        switch (id) {
            case -1:
                finish();
                break;
            case 0:
                IntentUtils.startActivity(this, NotificationActivity.class);
                break;
            case 1:
                IntentUtils.startActivity(this, AboutUsActivity.class);
                break;
            case 4: {
                if (clearCacheDialog == null) {
                    clearCacheDialog = new ConfirmDialog(this);
                }
                clearCacheDialog.setMessage(getResources().getString(R.string.s_settings_clear_memory));
                clearCacheDialog.setTitle(getResources().getString(R.string.s_settings_clear_memory_details));
                // The activity handles this result itself, and its onResult clears cache keys only
                // for value 1.
                clearCacheDialog.setCallback(this);
                clearCacheDialog.show();
                break;
            }
            case 5: {
                if (logoutDialog == null) {
                    logoutDialog = new ConfirmDialog(this);
                }
                logoutDialog.setMessage(getResources().getString(R.string.s_settings_exit));
                logoutDialog.setTitle(getResources().getString(R.string.s_settings_exit_details));
                // Unlike the cache dialog, this callback ignores the value and logs out on any
                // result.
                logoutDialog.setCallback(new ResultCallback<Integer>() {
                    @Override
                    public void onResult(Integer value) {
                        presenter.logout();
                    }
                });
                logoutDialog.show();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onItemCheckChanged(View v, int id, boolean isChecked) {
        // Id 2 applies night mode at once and persists it; id 3 only persists the Wi-Fi-only image
        // preference. Other ids are ignored.
        switch (id) {
            case 2:
                NightModeManager.getInstance().setNight(isChecked, "default");
                PreferenceUtils.getInstance().putBoolean2("PREFERENCE_KEY_ISNIGHT", isChecked);
                break;
            case 3:
                PreferenceUtils.getInstance().putBoolean2("PREFERENCE_KEY_DOWNLOAD_IMG_WIFI_ONLY", isChecked);
                break;
        }
    }

    @Override
    public void onResult(Integer value) {
        if (value == 1) {
            presenter.clearCacheKeys();
        }
    }

    @Override
    public void showNickname(String size) {
        // The string received is shown as the cache size label.
        itemsPresenter.setCacheSize(size);
    }

    @Override
    public void showSex(String sex) {

    }

    @Override
    public void onLogoutClicked() {
        // Resets the shown cache size to "0B", closes the cache dialog, and confirms with a toast.
        itemsPresenter.setCacheSize("0B");
        clearCacheDialog.dismiss();
        showToast(getResources().getString(R.string.s_settings_clear_over));
    }

    @Override
    public void onClearCacheClicked() {
        if (logoutDialog != null)
            logoutDialog.dismiss();
        // Night mode keeps its current on/off state but is reapplied with the default skin, and
        // the stored skin name is reset to match.
        NightModeManager.getInstance().setNight(NightModeManager.getInstance().isNightMode(), "default");
        PreferenceUtils.getInstance().putString2("PREFERENCE_KEY_SKIN_NAME", "default");
        UserManager.logout();
        // These events are posted only after UserManager.logout(), so a subscriber that reads the
        // user when they arrive reads it after logout.
        RxBus.getInstance().post(new EventBus(EventBus.MESSAGE.S_CHANGE_USER));
        RxBus.getInstance().post(new EventBus(EventBus.MESSAGE.S_CHANGE_BOOK));
        itemsPresenter.bindCacheButton();
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 for request 1125 runs the menu action with that id
        if (requestCode == 1125) {
            // Example: resultCode 1 passes the filter and runs handleMenuAction(1), which opens
            // AboutUsActivity; resultCode 0 is filtered out and nothing happens.
            addDisposable(Single.just(Integer.valueOf(resultCode))
                    .filter(new io.reactivex.functions.Predicate<Integer>() {
                        @Override
                        public boolean test(Integer integer) throws Exception {
                            return integer == 1;
                        }
                    })
                    .subscribe(new io.reactivex.functions.Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            handleMenuAction(integer);
                        }
                    }));
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rebinds the cache button each time the screen returns after being stopped, for example
        // when coming back from a screen opened here.
        itemsPresenter.bindCacheButton();
    }
}

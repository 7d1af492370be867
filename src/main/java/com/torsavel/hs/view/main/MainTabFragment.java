/*
 * Drives a five-tab bottom bar on top of the fragment switching inherited from FragmentSwitcher.
 * Tab clicks and RxBus jump events both go through selectTab, which restyles the icons and labels,
 * and then pass the new index to the OnIndexChangedListener. It also listens on RxBus for a badge
 * event and for login and logout, and takes a heartbeat broadcast that drives a second badge. It
 * owns the app-update dialog, whose buttons report to MainActivity and whose progress bar follows
 * download progress. init must run before anything else because every handler reads binding;
 * release disposes the bus subscriptions and the dialog, while the caller registers and
 * unregisters the heartbeat receiver separately.
 */
package com.torsavel.hs.view.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.UiThread;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torsavel.hs.R;
import com.torsavel.hs.core.FragmentSwitcher;
import com.torsavel.hs.databinding.MainBinding;
import com.torsavel.hs.network.vo.EventBus;
import com.torsavel.hs.network.parser.UpdateVersion;
import com.torsavel.hs.utils.PreferenceUtils;
import com.torsavel.hs.utils.RxBus;
import com.torsavel.hs.utils.image.NightBindingAdapters;
import com.torsavel.hs.utils.image.NightModeManager;
import com.torsavel.hs.view.service.HeartBeatService;
import com.torsavel.lib.view.webview.WebViewProxy;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class MainTabFragment extends FragmentSwitcher implements View.OnClickListener {

    /**
     * Set by init; every click handler, subscription and selectTab read it, so none of them may
     * run before init.
     */
    MainBinding binding;

    /**
     * Receives the new tab index after a click or jump; clicks are ignored while it is null.
     */
    OnIndexChangedListener tabListener = null;
    /**
     * The highlighted tab's icon and label, with its unpressed icon and colour resources kept to
     * restore on the next selectTab; null until the first selection.
     */
    private ImageView selectedIcon;
    private TextView selectedLabel;

    private Disposable potSubscription;
    private Disposable jumpSubscription;
    private Disposable loginSubscription;
    /**
     * Created once with the fragment, so registerHeartbeat and unregisterHeartbeat pass the same
     * instance.
     */
    private HeartbeatReceiver heartbeatReceiver = new HeartbeatReceiver();
    private int selectedIconRes;
    private int selectedColorRes;
    /**
     * Built lazily by showUpdateDialog and kept afterwards; null means no update dialog has been
     * shown yet.
     */
    private MaterialDialog updateDialog = null;

    /**
     * Wires the five tab containers to onClick and starts the badge and jump subscriptions.
     */
    private void bindClicks() {
        binding.bottomTabLayout.tabLayout1.setOnClickListener(this);
        binding.bottomTabLayout.tabLayout2.setOnClickListener(this);
        binding.bottomTabLayout.tabLayout3.setOnClickListener(this);
        binding.bottomTabLayout.tabLayout4.setOnClickListener(this);
        binding.bottomTabLayout.tabLayout5.setOnClickListener(this);
        subscribePot();
        subscribeJump();
    }

    /**
     * Android throws IllegalArgumentException when the receiver is not registered on this context,
     * so this must follow registerHeartbeat.
     */
    public void unregisterHeartbeat(Context context) {
        context.unregisterReceiver(heartbeatReceiver);
    }

    public void init(MainBinding b, FragmentProvider provider, FragmentManager fm) {
        // The switcher is initialised first, and binding is stored before bindClicks because its
        // listeners and subscriptions all dereference it.
        super.init(provider, fm, b.fragmentLayout.getId());
        this.binding = b;
        bindClicks();
        subscribeLogin();
    }

    public void setTabListener(OnIndexChangedListener list) {
        this.tabListener = list;
    }

    /**
     * Builds the dialog only on the first call; later calls reuse it with its first content, even
     * after dismissUpdateDialog, and only hide the progress bar again.
     */
    public void showUpdateDialog(MainActivity mainActivity, UpdateVersion update) {
        if (updateDialog == null) {
            int mToneColor = NightModeManager.getInstance().getColor(R.color.tone);
            int mHintColor = NightModeManager.getInstance().getColor(R.color.hint);
            // A determinate bar with a maximum of 100, so percentages from setUpdateProgress map
            // directly; back and outside touches cannot close it when getForceUpdate is true, and
            // both buttons call back into MainActivity.
            updateDialog = new MaterialDialog.Builder(mainActivity)
                    .content(update.getIntro())
                    .contentGravity(GravityEnum.START)
                    .contentColor(mToneColor)
                    .progress(false, 100, false)
                    .canceledOnTouchOutside(false)
                    .cancelable(!update.getForceUpdate())
                    .positiveColor(mToneColor)
                    .positiveText(R.string.s_confirm)
                    .onPositive(mainActivity)
                    .negativeColor(mHintColor)
                    .negativeText(R.string.s_cancel)
                    .onNegative(mainActivity)
                    .show();
        }
        // The bar stays hidden until setUpdateProgress reports a low starting value.
        updateDialog.getProgressBar().setVisibility(View.INVISIBLE);
    }

    /**
     * Forwards a hidden-state change to the fragment the switcher currently shows; nothing happens
     * when none is shown.
     */
    void dispatchHidden(boolean hidden) {
        Fragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.onHiddenChanged(hidden);
        }
    }

    @Override
    public void release() {
        // Disposing each subscription stops bus events from touching the views after release; the
        // null checks cover a release before init.
        super.release();
        dismissUpdateDialog();
        if (potSubscription != null) {
            potSubscription.dispose();
        }
        if (jumpSubscription != null) {
            jumpSubscription.dispose();
        }
        if (loginSubscription != null) {
            loginSubscription.dispose();
        }
    }

    public void registerHeartbeat(Context context) {
        HeartBeatService.registerHeartbeatReceiver(context, heartbeatReceiver);
    }

    /**
     * Restores the previous tab's unpressed icon and hint colour, then paints the tab at index 0
     * to 4 with its pressed icon and colour h, and stores its unpressed resources for the next
     * call. Example: selecting 2 after 0 resets homeIcon to ic_home, sets writingIcon to
     * ic_writing_press and stores ic_writing. An index outside 0 to 4 only resets the previous tab
     * and leaves the stored fields pointing at it.
     */
    public void selectTab(int index) {
        Context context = binding.getRoot().getContext();
        if (selectedIcon != null && selectedLabel != null) {
            NightBindingAdapters.bindDrawable(selectedIcon, selectedIconRes);
            selectedLabel.setTextColor(context.getResources().getColor(selectedColorRes));
        }
        switch (index) {
            case 0:
                NightBindingAdapters.bindDrawable(binding.bottomTabLayout.homeIcon, R.drawable.ic_home_press);
                binding.bottomTabLayout.tabText1.setTextColor(context.getResources().getColor(R.color.h));
                selectedIcon = binding.bottomTabLayout.homeIcon;
                selectedLabel = binding.bottomTabLayout.tabText1;
                selectedIconRes = R.drawable.ic_home;
                selectedColorRes = R.color.hint;
                break;
            case 1:
                NightBindingAdapters.bindDrawable(binding.bottomTabLayout.collectIcon, R.drawable.ic_collect_press);
                binding.bottomTabLayout.tabText2.setTextColor(context.getResources().getColor(R.color.h));
                selectedIcon = binding.bottomTabLayout.collectIcon;
                selectedLabel = binding.bottomTabLayout.tabText2;
                selectedIconRes = R.drawable.ic_collect;
                selectedColorRes = R.color.hint;
                break;
            case 2:
                NightBindingAdapters.bindDrawable(binding.bottomTabLayout.writingIcon, R.drawable.ic_writing_press);
                binding.bottomTabLayout.tabText3.setTextColor(context.getResources().getColor(R.color.h));
                selectedIcon = binding.bottomTabLayout.writingIcon;
                selectedLabel = binding.bottomTabLayout.tabText3;
                selectedIconRes = R.drawable.ic_writing;
                selectedColorRes = R.color.hint;
                break;
            case 3:
                NightBindingAdapters.bindDrawable(binding.bottomTabLayout.discoverIcon, R.drawable.ic_discover_press);
                binding.bottomTabLayout.tabText4.setTextColor(context.getResources().getColor(R.color.h));
                selectedIcon = binding.bottomTabLayout.discoverIcon;
                selectedLabel = binding.bottomTabLayout.tabText4;
                selectedIconRes = R.drawable.ic_discover;
                selectedColorRes = R.color.hint;
                break;
            case 4:
                NightBindingAdapters.bindDrawable(binding.bottomTabLayout.mineIcon, R.drawable.ic_mine_press);
                binding.bottomTabLayout.tabText5.setTextColor(context.getResources().getColor(R.color.h));
                selectedIcon = binding.bottomTabLayout.mineIcon;
                selectedLabel = binding.bottomTabLayout.tabText5;
                selectedIconRes = R.drawable.ic_mine;
                selectedColorRes = R.color.hint;
                break;
            default:
                break;
        }
    }

    /**
     * Cancels the dialog but keeps the instance, so setUpdateProgress still reaches it afterwards.
     */
    public void dismissUpdateDialog() {
        if (updateDialog != null) {
            updateDialog.cancel();
        }
    }

    /**
     * Makes the bar visible when progress is below 4, so it appears with the first reports of a
     * download, while higher values only move it. Example: 2 shows the bar and sets 2, and 50 just
     * sets 50. Nothing happens before showUpdateDialog.
     */
    @UiThread
    public void setUpdateProgress(int progress) {
        if (updateDialog != null) {
            if (progress < 4) {
                updateDialog.getProgressBar().setVisibility(View.VISIBLE);
            }
            updateDialog.setProgress(progress);
        }
    }

    /**
     * Disposes any earlier subscription first so repeated calls keep a single listener; on
     * S_CHANGE_POT it shows pointIcon2 exactly when the boolean preference KEY_MINE is true.
     */
    void subscribePot() {
        if (potSubscription != null) potSubscription.dispose();
        potSubscription = RxBus.getInstance()
                .toObservable(EventBus.class)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object object) throws Exception {
                        EventBus eventBus = (EventBus) object;
                        if (eventBus.getMessage().equals(EventBus.MESSAGE.S_CHANGE_POT)) {
                            binding.bottomTabLayout.pointIcon2.setVisibility(PreferenceUtils.getBooleanPreference("KEY_MINE") ? View.VISIBLE : View.GONE);
                        }
                    }
                });
    }

    /**
     * On S_JUMP_RECOMMEND it selects tab 0 and on S_JUMP_WRITE tab 2, styling the bar and
     * notifying tabListener as a click would; other messages are ignored.
     */
    void subscribeJump() {
        if (jumpSubscription != null) jumpSubscription.dispose();
        jumpSubscription = RxBus.getInstance()
                .toObservable(EventBus.class)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object object) throws Exception {
                        EventBus eventBus = (EventBus) object;
                        if (eventBus.getMessage().equals(EventBus.MESSAGE.S_JUMP_RECOMMEND)) {
                            selectTab(0);
                            tabListener.onIndexChanged(0);
                        } else if (eventBus.getMessage().equals(EventBus.MESSAGE.S_JUMP_WRITE)) {
                            selectTab(2);
                            tabListener.onIndexChanged(2);
                        }
                    }
                });
    }

    /**
     * Clears earlier views from webCookieLayout, then on login or logout success builds a
     * WebViewProxy in that layout that loads the URL carried by the event's getWhat.
     */
    void subscribeLogin() {
        if (loginSubscription != null) loginSubscription.dispose();
        binding.webCookieLayout.removeAllViews();
        loginSubscription = RxBus.getInstance()
                .toObservable(EventBus.class)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object object) throws Exception {
                        EventBus eventBus = (EventBus) object;
                        if (eventBus.getMessage().equals(EventBus.MESSAGE.S_LOGIN_SUCCESS)) {
                            WebViewProxy.newBuilder(binding.webCookieLayout).setUrl(eventBus.getWhat()).build();
                        } else if (eventBus.getMessage().equals(EventBus.MESSAGE.S_LOGOUT_SUCCESS)) {
                            WebViewProxy.newBuilder(binding.webCookieLayout).setUrl(eventBus.getWhat()).build();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // -1 marks a view that is not one of the five tabs, so the guard below skips it.
        int targetIndex = -1;
        switch (v.getId()) {
            case R.id.tab_layout_1:
                targetIndex = 0;
                break;
            case R.id.tab_layout_2:
                targetIndex = 1;
                break;
            case R.id.tab_layout_3:
                targetIndex = 2;
                break;
            case R.id.tab_layout_4:
                targetIndex = 3;
                break;
            case R.id.tab_layout_5:
                targetIndex = 4;
                break;
        }
        if (tabListener != null && targetIndex != -1) {
            selectTab(targetIndex);
            tabListener.onIndexChanged(targetIndex);
        }
    }

    /**
     * Shows pointIcon1 when the broadcast's FIND_PAGE_BUTTOM_POT extra is true and hides it
     * otherwise; a missing extra counts as false.
     */
    class HeartbeatReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Boolean.valueOf(intent.getBooleanExtra("FIND_PAGE_BUTTOM_POT", false))) {
                binding.bottomTabLayout.pointIcon1.setVisibility(View.VISIBLE);
            } else {
                binding.bottomTabLayout.pointIcon1.setVisibility(View.GONE);
            }
        }
    }
}

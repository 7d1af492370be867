/*
 * Runs the app's main screen, where a bottom TabLayout of custom tab views decides which fragment
 * MainPageAdapter places into one container, addressed only by tab position. onCreate gets the tab
 * list from the intent or from cache or assets, reads the launch extras, starts a background
 * update check, then builds the tabs, shows the start fragment and registers two broadcast
 * receivers that onDestroy unregisters. A WebView built in code carries synced cookies and loads a
 * URL when login or logout broadcasts arrive. If a fully downloaded newer package matches the MD5
 * given at launch, an install dialog appears; otherwise the stored update record and file are
 * deleted.
 */
package com.torsavel.hs.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsavel.hs.HSApplication;
import com.torsavel.hs.R;
import com.torsavel.hs.account.UserPreferences;
import com.torsavel.hs.common.DeviceInfo;
import com.torsavel.hs.download.update.UpdateFiles;
import com.torsavel.hs.download.update.UpdateInfo;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.parser.SycBean;
import com.torsavel.hs.network.parser.TabList;
import com.torsavel.hs.network.parser.User;
import com.torsavel.hs.stats.Event;
import com.torsavel.hs.ui.adapter.MainPageAdapter;
import com.torsavel.hs.ui.fragment.CreativeFragment;
import com.torsavel.hs.ui.fragment.EssenceFragment;
import com.torsavel.hs.ui.fragment.FavoriteFragment;
import com.torsavel.hs.ui.fragment.FindFragment;
import com.torsavel.hs.ui.widget.CommonDialog;
import com.torsavel.hs.utils.BroadcastRecUtils;
import com.torsavel.hs.utils.CommonUtils;
import com.torsavel.hs.utils.DebugLog;
import com.torsavel.hs.utils.EditorUpdater;
import com.torsavel.hs.utils.Md5Util;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.PreferenceHelper;
import com.torsavel.hs.utils.PushHelper;
import com.torsavel.hs.utils.TaskExecutor;
import com.torsavel.hs.utils.ToastManager;
import com.torsavel.hs.utils.UserEventListener;

import java.io.File;
import java.util.List;

public class MainActivity extends BaseFragmentActivity {

    /**
     * Bottom bar whose tab positions are also the adapter item indices; several methods here
     * hard-code position 2 as the creative tab.
     */
    public TabLayout mTabLayout;
    MainPageAdapter mAdapter;

    /**
     * Passed to MainPageAdapter; comes from the "tablist" extra, or else from getDataFromFile,
     * which can still return null when neither cache nor assets give data.
     */
    public TabList mTabList;

    /**
     * Every adapter call uses this container, and fragments are placed into it by position with no
     * pager in between.
     */
    ViewGroup mContainer;
    /**
     * Position of the tab to show; getExtra reads it with default 0 and onNewIntent with default
     * 2, and it must lie in 0..TAB_COUNT-1 or getTabAt yields null.
     */
    int mIndex = 0;

    private MainOnTabSelectedListener mTabSelectedListener;

    /**
     * One receiver registered under two filters (login and logout); the single unregisterReceiver
     * in onDestroy removes both registrations.
     */
    private BroadcastReceiver mBroadcastReceiver;
    WebView mWebView;

    /**
     * Starts without update extras, so serverApkMd5 is null and forceInstall false;
     * doUpdateOperate's MD5 check then fails and any finished download is deleted.
     */
    public static void launch(Context context, TabList beans) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("tablist", beans);
        context.startActivity(intent);
    }

    /**
     * Carries the update flags that checkNeedUpdate and doUpdateOperate read, after getExtra
     * copies them in onCreate.
     */
    public static void launch(Context context, TabList beans, boolean forceInstall, String serverApkMd5) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("tablist", beans);
        intent.putExtra("forceInstall", forceInstall);
        intent.putExtra("serverApkMd5", serverApkMd5);
        context.startActivity(intent);
    }

    /**
     * Carries no tab list, so onCreate falls back to getDataFromFile when this starts a new
     * instance.
     */
    public static void launch(Context context, int selectedPos) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("index", selectedPos);
        context.startActivity(intent);
    }

    /**
     * The selection is posted to the tab bar's queue so it runs on a later pass of the UI thread;
     * selecting a tab reaches setCurrentFragment through MainOnTabSelectedListener, while an
     * already selected tab goes to onTabReselected, which does nothing.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mIndex = intent.getIntExtra("index", 2);
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                mTabLayout.getTabAt(mIndex).select();
            }
        });
    }

    /**
     * When true, the update dialog hides its close control, shows back_install, and Back in the
     * dialog exits the whole app.
     */
    boolean forceInstall = false;
    /**
     * Expected checksum of the downloaded package; doUpdateOperate upper-cases it before
     * comparing, so letter case of the hex digits does not matter.
     */
    private String serverApkMd5 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tab list must be ready before MainPageAdapter is built a few steps below.
        mTabList = (TabList) getIntent().getSerializableExtra("tablist");
        if (mTabList == null) {
            mTabList = getDataFromFile();
        }
        // Runs before checkNeedUpdate so the background task sees the launch MD5 and forceInstall
        // flag, and before initTab because addTab preselects the tab equal to mIndex.
        getExtra(getIntent());
        checkNeedUpdate();
        setContentView(R.layout.activity_main);
        DeviceInfo.getInstance().reportDeviceInfo(this);
        mContainer = (ViewGroup) findViewById(R.id.fragment_container);
        mAdapter = new MainPageAdapter(getSupportFragmentManager(), this, mTabList);
        // Built before the receivers are registered, so the login and logout handlers find a
        // WebView to load into.
        initWebViewCookie();
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // the layout keeps the bar gone for the screens that leave it empty; this one fills it
        mTabLayout.setVisibility(View.VISIBLE);
        // addTab selects mIndex while no listener is attached yet, so the start fragment is shown
        // by the explicit setCurrentFragment call that follows.
        initTab();
        setCurrentFragment(mIndex);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        mTabSelectedListener = new MainOnTabSelectedListener();
        // Attached only after the initial selection, so only later user or onNewIntent selections
        // run through it.
        mTabLayout.setOnTabSelectedListener(mTabSelectedListener);
        PreferenceHelper.putBoolean("PREFERENCE_KEY_SPLASH_SHOWGUIDE", false);
        // Overwrites the colors and icons set in initTab with the current mode's resources; it
        // reads each tab's custom view, so it must follow initTab.
        onModeModifyListener();
        registNotifCenterReceiver();
        registLoginReceiver();
    }

    /**
     * Refreshes both badges each time the screen returns: the find badge from
     * HSApplication.relayUpdate, and the account dot only when a user is logged in and the stored
     * tip flag is true.
     */
    @Override
    protected void onResume() {
        super.onResume();
        dismissProgress();
        // mFindNotifyView is assigned in initTab for position 3, so this relies on TAB_COUNT being
        // at least 4.
        mFindNotifyView.setVisibility(HSApplication.relayUpdate ? View.VISIBLE : View.GONE);
        if (UserPreferences.isLoggedIn(MainActivity.this)) {
            changeDotViewStatus(PreferenceHelper.getBoolean("PREFERENCE_KEY_ABOUT_SHOWTIP",
                    false));
        } else {
            changeDotViewStatus(false);
        }
    }

    /**
     * Destroying and nulling the WebView means login or logout callbacks that run afterwards skip
     * loading through their null checks.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegistNotifCenterReceiver();
        unRegistLoginReceiver();
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }

    /**
     * Any exception while reading extras is ignored, leaving values already read in place and the
     * rest at their field defaults.
     */
    private void getExtra(Intent intent) {
        try {
            mIndex = intent.getIntExtra("index", 0);
            forceInstall = intent.getBooleanExtra("forceInstall", false);
            serverApkMd5 = intent.getStringExtra("serverApkMd5");
        } catch (Exception e) {
        }
    }

    /**
     * One receiver handles two actions; both carry the same boolean extra that toggles the account
     * dot.
     */
    private void registNotifCenterReceiver() {
        IntentFilter filter = new IntentFilter("action_receive_notifycenter_tip");
        filter.addAction("action_receive_notify_push");
        registerReceiver(notifyCenterReceiver, filter);
    }

    private void registLoginReceiver() {
        mBroadcastReceiver = BroadcastRecUtils.newReceiver(
                getCommonRecListener());
        registerReceiver(mBroadcastReceiver, BroadcastRecUtils.createFilter("com.torsavel.hs.login"));
        registerReceiver(mBroadcastReceiver, BroadcastRecUtils.createFilter("com.torsavel.hs.logout"));

    }

    private void unRegistNotifCenterReceiver() {
        unregisterReceiver(notifyCenterReceiver);
    }

    private void unRegistLoginReceiver() {
        unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * Builds TAB_COUNT custom views, where positions 0, 1, 3 and 4 get a visible label with the
     * selector text color and position 2 gets its own label, icon and handlers. Each view is added
     * with selection set only for mIndex.
     */
    private void initTab() {
        int len = MainPageAdapter.TAB_COUNT;
        for (int i = 0; i < len; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.tab_item_main_layout, null);
            ImageView iv = findView(view, R.id.tab_item_iv);
            TextView tv = findView(view, R.id.tab_item_tv);
            if (i != 2) {
                tv.setVisibility(View.VISIBLE);
                tv.setTextColor(getResources().getColorStateList(R.color
                        .bottom_tab_group_text_selector));
                if (i == 0) {
                    iv.setImageResource(R.drawable
                            .home_index_jingxuan_selector);
                    tv.setText("精选");
                } else if (i == 1) {
                    iv.setImageResource(R.drawable
                            .home_index_favorite_selector);
                    tv.setText("关注");
                } else if (i == 3) {
                    iv.setImageResource(R.drawable
                            .home_index_find_selector);
                    // The find badge exists only in the view for position 3; setRelayUpdate and
                    // onResume update it later.
                    mFindNotifyView = (ImageView) view.findViewById(R.id.find_notify_iv);
                    tv.setText("发现");
                    if (HSApplication.relayUpdate) {
                        mFindNotifyView.setVisibility(View.VISIBLE);
                    }
                } else if (i == 4) {
                    iv.setImageResource(R.drawable
                            .home_index_user_selector);
                    tv.setText("我");
                    // Only position 4 supplies the dot; if it is never reached, dotView stays null
                    // and changeDotViewStatus returns early.
                    dotView = view.findViewById(R.id.dot_aboutpage);
                }
            } else {
                tv.setText("写故事");
                iv.setImageResource(R.drawable
                        .home_index_release_selector);
                // A click listener on the custom view takes the touch itself, so it selects tab 2
                // explicitly to still switch fragments.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTabLayout.getTabAt(2).select();
                    }
                });
                // A long press opens the editor and records a stats event; returning false leaves
                // the press unconsumed, so the view's click can still run on release.
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        EditorActivity.launch(MainActivity.this);
                        Event event = new Event("CUSTOM_EVENT_Creative_FRAGMENT_CR", 3, "", "");
                        PushHelper.trackStats(mContext, event);
                        return false;
                    }
                });
            }
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setCustomView(view);
            mTabLayout.addTab(tab, i == mIndex);
        }
    }

    /**
     * The empty body skips the superclass call, so nothing, including fragment state, is written
     * to outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * The result goes to whichever fragment the adapter returns for the selected tab position, not
     * to every fragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        android.support.v4.app.Fragment fragment = (android.support.v4.app.Fragment) mAdapter.instantiateItem(mContainer, mTabLayout.getSelectedTabPosition());
        if (null != fragment)
            fragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * instantiateItem, setPrimaryItem and finishUpdate follow the PagerAdapter update cycle, with
     * finishUpdate closing it. Positions 0 and 1 are then cast to EssenceFragment and
     * FavoriteFragment, so the adapter must return those types there; position 0 refetches its tab
     * list and position 1 is told it was selected.
     */
    final void setCurrentFragment(int idx) {
        android.support.v4.app.Fragment fragment = (android.support.v4.app.Fragment) mAdapter.instantiateItem(mContainer, idx);
        mAdapter.setPrimaryItem(mContainer, idx, fragment);
        mAdapter.finishUpdate(mContainer);
        if (idx == 0)
            ((EssenceFragment) fragment).requestTabList();
        else if (idx == 1)
            ((FavoriteFragment) fragment).select();
    }

    /**
     * Of all the callbacks, only login and logout do work; the rest are empty.
     */
    private UserEventListener getCommonRecListener() {
        return new UserEventListener() {

            @Override
            public void onStoryChange() {

            }


            @Override
            public void onFollowAuthorChange(boolean isFollow, String authId) {
            }

            @Override
            public void onFollowTagChange(boolean isFollow, String tagId) {
            }

            @Override
            public void onLikeChange() {
            }

            @Override
            public void onCollectionChange() {
            }

            @Override
            public void onMyFavPointChange(String storyId, String pointId) {
            }

            @Override
            public void onStoryReadChange(String id) {
            }


            // The WebView load runs on the UI thread, which WebView requires; the uid is stored on
            // a background executor, so the two steps are not ordered against each other.
            @Override
            public void onLogin(final String uid) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mWebView != null) {
                            User user = UserPreferences.loadUser(mContext);
                            // Loads only when a saved user exists and has a non-empty load URL.
                            if (user != null && !TextUtils.isEmpty(user.getLoad_url()))
                                mWebView.loadUrl(user.getLoad_url());
                        }
                    }
                });
                TaskExecutor.execute2(new Runnable() {
                    @Override
                    public void run() {
                        HSApplication.localStore.setUid(uid);
                    }
                });
            }

            // An empty or null URL leaves the WebView unchanged.
            @Override
            public void onLogOut(final String url) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mWebView != null && !TextUtils.isEmpty(url)) {
                            mWebView.loadUrl(url);
                        }
                    }
                });
            }

            @Override
            public void onAlbumSortChange(String id, String order) {

            }


        };

    }


    /**
     * Only onTabSelected acts, so tapping the tab already shown does not refresh its fragment.
     */
    public class MainOnTabSelectedListener implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int idx = tab.getPosition();
            setCurrentFragment(idx);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    }


    /**
     * Time of the last Back press that showed the exit toast; starting at 0 makes the first press
     * always show the toast.
     */
    private long exitTime = 0;

    /**
     * Clears old editor versions before HSApplication.shutdown ends the app.
     */
    @Override
    public void exit() {
        EditorUpdater.getInstance().clearOldVersions(this);
        HSApplication.shutdown();
    }

    /**
     * Double-press exit on key up: Back at t=10000 ms shows the toast and stores 10000; Back at
     * 11500 gives 1500, not above 2000, so exit runs; Back at 12600 instead gives 2600 and shows
     * the toast again.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent
                .ACTION_UP) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastManager.instance.show("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                exit();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Tries the response cached under "home_list" and falls back to the copy in assets; this runs
     * on the calling thread, which is the UI thread when called from onCreate.
     */
    public TabList getDataFromFile() {
        ApiRequest<TabList> request =
                new ApiRequest<TabList>(this, TabList.class,
                        null);
        request.setPersistResponse(false);
        request.setCacheKey("home_list");
        TabList tabList = request.getCachedData();
        if (tabList == null) {
            tabList = request.loadFromAssets(this);
        }
        return tabList;
    }

    View dotView;

    /**
     * Created as a field initializer, so it exists before onCreate registers it.
     */
    private BroadcastReceiver notifyCenterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean showDot = intent.getBooleanExtra("intent_extra_showdot",
                    false);
            DebugLog.logVerbose("notifyCenterDot", "onReceive: action=" + intent.getAction() + "," +
                    "showDot=" + showDot);
            changeDotViewStatus(showDot);
        }
    };

    /**
     * Hides the dot whenever no user is logged in, whatever showDot says; the change is posted to
     * the UI thread because callers include broadcast receivers.
     */
    final void changeDotViewStatus(final boolean showDot) {
        if (dotView == null) {
            return;
        }
        if (!UserPreferences.isLoggedIn(MainActivity.this)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dotView.setVisibility(View.GONE);
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dotView.setVisibility(showDot ? View
                            .VISIBLE : View.GONE);
                }
            });
        }
    }

    ImageView mFindNotifyView;

    /**
     * Updates the find badge from HSApplication.relayUpdate and forwards the change only when the
     * fragment at the selected position is a FindFragment.
     */
    public void setRelayUpdate() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mFindNotifyView != null) {
                    mFindNotifyView.setVisibility(HSApplication.relayUpdate ? View.VISIBLE : View.GONE);
                }
                android.support.v4.app.Fragment fragment = (android.support.v4.app.Fragment) mAdapter.instantiateItem(mContainer,
                        mTabLayout.getSelectedTabPosition());
                if (null != fragment && fragment instanceof FindFragment) {
                    ((FindFragment) fragment).setRelayUpdate();
                }
            }
        });
    }

    /**
     * Indexed by tab position 0 to 4; the ModeManager values are read when the array is built, so
     * onModeModifyListener rebuilds it to get the current mode's icons.
     */
    private int[] tabIcons = new int[]{
            ModeManager.drawable_home_index_essence_selector,
            ModeManager.drawable_home_index_favorite_selector,
            ModeManager.drawable_home_index_huasheng_selector,
            ModeManager.drawable_home_index_find_selector,
            ModeManager.drawable_home_index_user_selector};

    /**
     * Reapplies the mode's bar background, tab text colors and per-tab label color and icon; every
     * tab must already exist, since getTabAt(i).getCustomView() is used directly.
     */
    @Override
    public void onModeModifyListener() {
        tabIcons = null;
        tabIcons = new int[]{
                ModeManager.drawable_home_index_essence_selector,
                ModeManager.drawable_home_index_favorite_selector,
                ModeManager.drawable_home_index_huasheng_selector,
                ModeManager.drawable_home_index_find_selector,
                ModeManager.drawable_home_index_user_selector};
        int len = MainPageAdapter.TAB_COUNT;
        for (int i = 0; i < len; i++) {
            View view = mTabLayout.getTabAt(i).getCustomView();
            mTabLayout.setBackgroundColor(ModeManager.getColor(
                    this, ModeManager.color_bottom_tab_group_bg));
            ColorStateList colorList = getResources().getColorStateList(ModeManager
                    .color_bottom_tab_group_text_selector);
            TextView tv = findView(view, R.id.tab_item_tv);
            tv.setTextColor(colorList);
            mTabLayout.setTabTextColors(ModeManager.getColor(this,
                    ModeManager.color_top_tab_group_text), ModeManager
                    .getColor(this, ModeManager.color_top_tab_group_text_selected));
            ImageView iv = findView(view, R.id.tab_item_iv);
            iv.setImageResource(tabIcons[i]);
        }
    }

    /**
     * Assumes the adapter's item at position 2 is a CreativeFragment; returns null only while the
     * adapter has not yet been built.
     */
    public List<SycBean> getSycList() {
        return mAdapter != null ? ((CreativeFragment) mAdapter.getFragment(2)).getListData() : null;
    }

    /**
     * A null list or an adapter not yet built makes this a no-op.
     */
    public void setSyncLocalStoryList(List<SycBean> mList) {
        if (mList != null && mAdapter != null)
            ((CreativeFragment) mAdapter.getFragment(2)).setSyncLocalStoryList(mList);
    }

    public String getAccessToken() {
        return UserPreferences.getUserToken(this);
    }

    /**
     * Long clicks are consumed so no selection or context menu appears, cookies are synced through
     * CommonUtils, caching is off and DOM storage is on; on API 17 and above, file URLs cannot
     * reach other files or origins.
     */
    private void initWebViewCookie() {
        mWebView = new WebView(mContext);
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        CommonUtils.syncCookies(this, mWebView);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        }
        mWebView.setWebViewClient(new ContentWebViewClient());
    }

    /**
     * Loads every requested URL in the same WebView and returns true, so navigation never leaves
     * it for another app.
     */
    public class ContentWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Written by the background task in checkNeedUpdate, then read by deleteUpdateDBandFile and by
     * the dialog on the UI thread.
     */
    UpdateInfo bean = null;

    /**
     * On a background thread, compares the stored update's version with the installed one.
     * Example: stored "120" against installed 118 goes on to doUpdateOperate only if end equals
     * finished, end is above 0 and status is 3; stored "118" or lower, above 0, deletes the record
     * and file.
     */
    private void checkNeedUpdate() {
        TaskExecutor.executeConcurrent(new Runnable() {
            @Override
            public void run() {
                bean = HSApplication.localStore
                        .getUpdateInfo();
                if (bean != null && !TextUtils.isEmpty(bean.version_code)) {
                    int serverVersionCode = 0;
                    if (bean != null && !TextUtils.isEmpty(bean
                            .version_code))
                        serverVersionCode = Integer.parseInt(bean.version_code);
                    int loacalVersionCode = CommonUtils.getVersionCode
                            (mContext);
                    if (bean != null && serverVersionCode <=
                            loacalVersionCode
                            && serverVersionCode > 0)
                        deleteUpdateDBandFile();
                    if (serverVersionCode > loacalVersionCode && bean !=
                            null) {
                        if (bean.end == bean.finished && bean.end > 0L && bean.status == 3) {
                            doUpdateOperate();
                        }
                    }
                }
            }
        });
    }

    /**
     * Removes the update record keyed by its version_code and the package file; any exception is
     * ignored, so a partial delete leaves no trace.
     */
    final void deleteUpdateDBandFile() {
        try {
            HSApplication.localStore.deleteUpdate(bean.version_code);
            File des = new File(UpdateFiles.dir + File.separator +
                    "Huasheng.apk");
            if (des != null && des.exists()) {
                des.delete();
            }
        } catch (Exception e) {
        }
    }

    CommonDialog commonDialog;

    /**
     * Runs on the background thread started by checkNeedUpdate. A missing file leaves the local
     * MD5 empty, so the check fails and the record is deleted on another task; a present file is
     * hashed and upper-cased, so "ab12..." from the server and "AB12..." locally match and open
     * the dialog.
     */
    final void doUpdateOperate() {
        File des = new File(UpdateFiles.dir + File.separator +
                "Huasheng.apk");
        String localApkApkMd5 = "";
        if (!des.exists()) {
            try {
                File desDir = new File(UpdateFiles.dir + File.separator);
                if (!desDir.exists()) {
                    // Creates the download directory so later downloads have a place to write.
                    desDir.mkdirs();
                }
            } catch (Exception e) {
            }
        } else {
            try {
                localApkApkMd5 = Md5Util.md5File(des);
                localApkApkMd5 = localApkApkMd5.toUpperCase();
            } catch (Exception e) {
            }
        }

        if (!TextUtils.isEmpty(serverApkMd5)) {
            serverApkMd5 = serverApkMd5.toUpperCase();
        }

        boolean checkSuc = !TextUtils.isEmpty(serverApkMd5) && !TextUtils.isEmpty(localApkApkMd5) && localApkApkMd5
                .equals(serverApkMd5) ? true : false;

        if (checkSuc && des != null && des.exists()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    commonDialog = new CommonDialog(mContext);
                    commonDialog.setCanceledOnTouchOutside(false);
                    commonDialog
                            .setShowTitle(false);
                    commonDialog.setShowClose(false);
                    // Handles Back itself and returns true so the dialog's own cancel does not
                    // run: with forceInstall it shows a toast, dismisses and exits the app,
                    // otherwise it only dismisses.
                    commonDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        @Override
                        public boolean onKey(
                                DialogInterface dialog,
                                int keyCode, KeyEvent event) {
                            boolean flag = false;
                            if (keyCode == event.KEYCODE_BACK) {
                                if (commonDialog.isShowing() && forceInstall) {
                                    ToastManager.instance
                                            .show(
                                                    getResources()
                                                            .getString(
                                                                    R.string.exist));
                                    commonDialog.dismiss();
                                    exit();
                                } else if (commonDialog.isShowing() && !forceInstall) {
                                    commonDialog.dismiss();
                                }
                                flag = true;
                            }
                            return flag;
                        }
                    });

                    View containerView = MainActivity.this
                            .getLayoutInflater()
                            .inflate(
                                    R.layout.update_dialog,
                                    null);
                    TextView updateDes = (TextView) containerView.findViewById(R.id.update_des);
                    updateDes.setText(bean.intro);
                    // A forced update replaces the close control with the back_install button,
                    // leaving install or exit as the ways out.
                    if (forceInstall) {
                        containerView.findViewById(R.id.show_close).setVisibility(View.GONE);
                        containerView.findViewById(R.id.back_install).setVisibility(View.VISIBLE);
                    }
                    commonDialog
                            .setContainer(containerView);
                    // Starts the package installer on the downloaded file using a file URI with
                    // the package MIME type; FLAG_ACTIVITY_NEW_TASK runs it in its own task.
                    containerView.findViewById(R.id.update)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    commonDialog.dismiss();
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    File file = new File(UpdateFiles.dir + File.separator +
                                            "Huasheng.apk");
                                    intent.setDataAndType(Uri.fromFile(file), "application/vnd" +
                                            ".android.package-archive");
                                    startActivity(intent);
                                }
                            });
                    containerView.findViewById(R.id.cancel)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    commonDialog.dismiss();
                                }
                            });

                    // Same install intent as the update button, used by the forced-update layout.
                    containerView.findViewById(R.id.back_install)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    commonDialog.dismiss();
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    File file = new File(UpdateFiles.dir + File.separator +
                                            "Huasheng.apk");
                                    intent.setDataAndType(Uri.fromFile(file), "application/vnd" +
                                            ".android.package-archive");
                                    startActivity(intent);
                                }
                            });
                    commonDialog.showDialog();
                }
            });
        } else {
            TaskExecutor.executeConcurrent(new Runnable() {
                @Override
                public void run() {
                    deleteUpdateDBandFile();
                }
            });
        }
    }

}

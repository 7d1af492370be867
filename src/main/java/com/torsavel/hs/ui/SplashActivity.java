/*
 * Runs the app's entry screen: on a fresh start it sends an app-update check and a cached request
 * for the top tab list, then shows either a guide pager or a launch image. Both paths end in a
 * STATE_COMPLETE message to DelayedHandler. That handler falls back to the stored or bundled tab
 * list when the network result has not arrived, starts MainActivity with the tab list and the
 * update flags, and calls exit. The launch image waits TIME_SPACE ms, while the guide waits for a
 * tap on its last page or a drag past its right edge. A back press cancels the pending hand-off
 * and finishes the screen.
 */
package com.torsavel.hs.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torsavel.hs.HSApplication;
import com.torsavel.hs.R;
import com.torsavel.hs.download.update.UpdateInfo;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.TabList;
import com.torsavel.hs.stats.Event;
import com.torsavel.hs.ui.widget.CircleIndicator;
import com.torsavel.hs.ui.widget.MyViewPager;
import com.torsavel.hs.ui.widget.MyViewPager.ScrollRightEdgeListener;
import com.torsavel.hs.utils.ApiUrls;
import com.torsavel.hs.utils.CommonUtils;
import com.torsavel.hs.utils.DebugLog;
import com.torsavel.hs.utils.PreferenceHelper;
import com.torsavel.hs.utils.PushHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashActivity extends BaseFragmentActivity implements ScrollRightEdgeListener {
    /**
     * Delay in milliseconds between showing the launch image and the STATE_COMPLETE message, so
     * the plain launch path waits four seconds.
     */
    public final int TIME_SPACE = 4000;
    /**
     * Message codes for DelayedHandler, whose switch matches them by their literal values 0 and 1,
     * so changing these numbers needs the same change there.
     */
    public final int STATE_LOADING = 0;
    public final int STATE_COMPLETE = 1;
    private DelayedHandler mHandler;

    private boolean showGuide = true;
    /**
     * One drawable per guide page; the pager's offscreen limit and the indicator both take their
     * page count from this array's length.
     */
    private int[] guideIds = new int[] {R.drawable.welcome_bg01, };

    MyViewPager mPager;
    CircleIndicator indicator;
    private GuidePagerAdapter adapter = null;

    /**
     * Filled by CateListener when the network tab request succeeds, otherwise by getDataFromFile
     * when STATE_COMPLETE is handled.
     */
    TabList mTabList;

    /**
     * Written by the update listener and handed to MainActivity; if the update check has not
     * answered before the hand-off, these defaults are passed.
     */
    boolean forceInstall = false;
    String serverApkMd5 = "";
    private ApiRequest<UpdateInfo> helperUpdate = null;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // The splash flow runs only when the intent lacks FLAG_ACTIVITY_BROUGHT_TO_FRONT and at
        // most one activity is counted; otherwise the activity closes at once.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) == 0 && HSApplication.activityCount() <= 1) {
            doCheckUpdate();
            //创建Handler
            mHandler = new DelayedHandler(this);
            //隐藏标题栏
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            // 第一次打开
            showGuide = PreferenceHelper.getBoolean("PREFERENCE_KEY_SPLASH_SHOWGUIDE", showGuide);
            // 软件是否升级
            int spVC = PreferenceHelper.getInt("PREFERENCE_KEY_VERSION_CODE", 0);
            // 软件升级 记录版本号  打开欢迎页
            int currentVC = CommonUtils.getVersionCode(this);
            // The guide shows on a first run or after an upgrade: a stored code of 0 with a
            // current code of 12 gives true, while equal codes leave the stored flag as it was.
            showGuide = (currentVC > spVC) | showGuide;
            // Storing the current code here means the upgrade condition holds only on the first
            // start after each version change.
            PreferenceHelper.putInt("PREFERENCE_KEY_VERSION_CODE", currentVC);

            // 请求各栏目的数据
            mHandler.sendEmptyMessage(STATE_LOADING);
            // 引导页
            if (showGuide) {
                // goGuide and goLaunch both call setContentView, so they must come after
                // requestWindowFeature above, which Android accepts only before content is set.
                goGuide();
            } else {
                goLaunch();
            }
        } else {
            finish();
        }
    }

    /**
     * Sends the installed version code and channel name as query parameters; the answer arrives in
     * the listener from getDataListener, and the request is kept in helperUpdate so exit and
     * onDestroy can cancel it.
     */
    private void doCheckUpdate() {
        helperUpdate = new ApiRequest<UpdateInfo>(mContext, UpdateInfo.class, getDataListener());
        String versionCode = String.valueOf(CommonUtils.getVersionCode(mContext));
        String channel = CommonUtils.getChannelName(mContext);
        Map<String, String> params = new HashMap<String, String>();
        params.put("app_version", versionCode);
        params.put("app_channel", channel);
        helperUpdate.get(ApiUrls.checkAppUpdateUrl, params);
    }

    private DataListener<UpdateInfo> getDataListener() {
        return new DataListener<UpdateInfo>() {
            @Override
            public void onErrorHappened(int errorCode, int pageIndex, String errorMessage, ApiRequest<UpdateInfo> request) {
                // Failures are only logged, so forceInstall and serverApkMd5 keep their defaults.
                DebugLog.info("get Service Update bean failure: " + errorMessage);
            }

            @Override
            public void onDataChanged(UpdateInfo data, ApiRequest<UpdateInfo> request) {
                if (data != null) {
                    forceInstall = data.force_update;
                    //服务器的md5
                    serverApkMd5 = data.apk_md5;
                    // The info is stored with the update manager before isUpdateRequired is asked;
                    // when that check is true, the server's version code arrives as a string and
                    // is parsed to an int before saving, so it must be numeric.
                    HSApplication.updateManager.saveUpdateInfo(data);
                    if (HSApplication.updateManager.isUpdateRequired(mContext)) {
                        //如果需要更新 更新服务器版本号
                        HSApplication.updateManager.saveVersionCode(mContext, Integer.parseInt(data.version_code));
                    }
                }
            }
        };
    }


    private void goLaunch() {
        setContentView(R.layout.splash);
        //显示启动页之后，发送一个延迟4秒的消息，让界面等待4秒之后登入
        findViewById(R.id.appstart_layout_launch).setVisibility(View.VISIBLE);
        // Schedules the hand-off; a back press removes this message before it fires.
        mHandler.sendEmptyMessageDelayed(STATE_COMPLETE, TIME_SPACE);
    }

    /**
     * Builds one full-screen, centre-cropped ImageView per entry in guideIds, loading each with
     * Glide without disk caching. The adapter serves as both page source and page-change listener,
     * so the indicator follows the selected page.
     */
    private void goGuide() {
        setContentView(R.layout.guide);
        mPager = (MyViewPager) findViewById(R.id.guide_pager);
        // 初始化布局
        List<View> views = new ArrayList<View>();

        for (int i = 0; i < guideIds.length; i++) {
            ViewGroup.LayoutParams mLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(mLayoutParams);
            Glide.with(this).load(guideIds[i]).diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().into(iv);
            views.add(iv);
        }
        // 初始化Adapter
        adapter = new GuidePagerAdapter(this, views);
        // 设置预加载页数，可以避免滑动闪烁现象
        mPager.setOffscreenPageLimit(guideIds.length);
        mPager.setAdapter(adapter);
        mPager.addOnPageChangeListener(adapter);
        // Dragging past the last page calls onScrollToRightEdge on this activity, which goes on to
        // enterNow.
        mPager.setScrollRightEdgeListener(this);
        indicator = (CircleIndicator) findViewById(R.id.guide_indicator);
        // The indicator starts with one dot per guide page, with the first dot selected.
        indicator.init(guideIds.length, 0);
    }

    /**
     * Set by a back press so that a STATE_COMPLETE still queued or being handled skips starting
     * MainActivity but still exits.
     */
    boolean isBackCancel = false;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // exit posts finish after 50 ms and removes no messages itself, so the queued
        // STATE_COMPLETE is removed here first.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            isBackCancel = true;
            mHandler.removeMessages(STATE_COMPLETE);
            exit();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void exit() {
        // Cancels and clears the update request, so the cancel in onDestroy is then skipped.
        if (helperUpdate != null) {
            helperUpdate.cancel();
            helperUpdate = null;
        }
        // adapter is set only on the guide path, so the pager listeners are detached only when the
        // pager was built.
        if (adapter != null) {
            adapter = null;
            mPager.addOnPageChangeListener(null);
            mPager.setScrollRightEdgeListener(null);
        }
        guideIds = null;
        mTabList = null;
        // finish runs 50 ms later through the handler rather than straight away.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 50);
    }

    /**
     * Fetches the top tab list with caching and a persisted response under the key "home_list",
     * which getDataFromFile reads back; the result lands in mTabList through CateListener.
     */
    final void requestTabList() {
        String url = ApiUrls.operationShowUrl + "?position=top_tab";
        ApiRequest<TabList> request = new ApiRequest<TabList>(this, TabList.class, new CateListener(this));
        request.setShouldCache(true);
        request.setPersistResponse(true);
        request.setCacheKey("home_list");
        request.get(url, null);
    }

    /**
     * Returns the response stored under the same "home_list" key that requestTabList uses, or the
     * copy bundled in the app's assets when nothing is stored.
     */
    public TabList getDataFromFile() {
        ApiRequest<TabList> request = new ApiRequest<TabList>(this, TabList.class, new CateListener(this));
        request.setPersistResponse(false);
        request.setCacheKey("home_list");
        TabList tabList = request.getCachedData();
        if (tabList == null) {
            tabList = request.loadFromAssets(this);
        }
        return tabList;
    }

    @Override
    public void onScrollToRightEdge() {
        enterNow();
    }

    /**
     * Both a tap on the last guide page and a drag past the right edge land here; the entering
     * flag lets only the first of them queue STATE_COMPLETE, with no delay.
     */
    final void enterNow() {
        if (entering) {
            return;
        }
        entering = true;
        mHandler.sendEmptyMessageDelayed(STATE_COMPLETE, 0);
    }

    private boolean entering = false;

    @Override
    public void onModeModifyListener() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        PushHelper.trackStats(this, new Event("CUSTOM_EVENT_WELCOME_FRAGMENT"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!PreferenceHelper.getBoolean("PREFERENCE_KEY_INIT_UNINSTALL_OBSERVER", false)) {

        }
        // Cancels the update request only if exit has not already cancelled and cleared it.
        if(helperUpdate !=null){
            helperUpdate.cancel();
        }
    }

    /**
     * Serves a fixed list of guide page views and listens for page changes; instantiateItem
     * returns the view itself, which is why isViewFromObject compares by identity.
     */
    static class GuidePagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

        final SplashActivity activity;
        private List<View> views;

        public GuidePagerAdapter(SplashActivity splashActivity, List<View> views) {
            this.activity = splashActivity;
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A tap on the last page enters the app, and a tap on any other page scrolls
                    // to the next one; with the single guide image the count is 1, and item 0
                    // meets 0 >= 0, so one tap enters.
                    if (activity.mPager.getCurrentItem() >= GuidePagerAdapter.this.getCount() - 1) {
                        activity.enterNow();
                    } else {
                        activity.mPager.setCurrentItem(activity.mPager.getCurrentItem() + 1, true);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            //更换指示器
            if (activity.indicator != null) {
                // Moves the indicator's selected dot to the page just selected.
                activity.indicator.setSelectedPosition(arg0);
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

    }

    /**
     * Runs the two splash steps on the main thread: case 0 starts the tab-list request, and case 1
     * picks a tab list, launches MainActivity unless back was pressed, and exits.
     */
    static class DelayedHandler extends Handler {
        final SplashActivity activity;

        DelayedHandler(SplashActivity splashActivity) {
            this.activity = splashActivity;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // 网络加载tab
                    activity.requestTabList();
                    break;
                case 1:
                    // 跳转tab分类
                    if (activity.mTabList == null) {
                        // With no network result yet, the stored or bundled list is used, so
                        // MainActivity still gets a list when either source has one.
                        activity.mTabList = activity.getDataFromFile();
                    }
                    if (!activity.isBackCancel) {
                        MainActivity.launch(activity.mContext, activity.mTabList, activity.forceInstall, activity.serverApkMd5);
                    }
                    activity.exit();
                    break;
            }
        }
    }

    /**
     * Delivers the network tab list into the activity; errors are ignored, leaving mTabList null
     * so that STATE_COMPLETE falls back to getDataFromFile.
     */
    public static class CateListener implements DataListener<TabList> {

        final SplashActivity activity;

        public CateListener(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorHappened(int arg0, int arg1, String arg2, ApiRequest<TabList> arg3) {

        }

        @Override
        public void onDataChanged(TabList cli, ApiRequest<TabList> request) {
            activity.mTabList = cli;
        }

    }
}

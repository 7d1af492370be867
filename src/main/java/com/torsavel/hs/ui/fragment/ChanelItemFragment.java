/*
 * Shows one channel tab as a pull-to-refresh story list that loads ten stories per page from the
 * operation endpoint. The view is built once. A first-page load is scheduled, and later pages come
 * from onRefresh and onLoadMore. Each call to request starts an ApiRequest whose cache key is the
 * page number. ItemListener writes results back into this fragment's package-level fields: the
 * page counters, mTabContent and isNetFailure. Small runnables and listeners share the handler and
 * refresh layout to redraw, reload or scroll, and a broadcast receiver marks stories as read.
 */
package com.torsavel.hs.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsavel.hs.R;
import com.torsavel.hs.account.WeiboManager;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.parser.StoryInfo;
import com.torsavel.hs.network.parser.TabContent;
import com.torsavel.hs.network.parser.TabList;
import com.torsavel.hs.stats.Event;
import com.torsavel.hs.ui.adapter.FragmentTabAdapter;
import com.torsavel.hs.ui.widget.RefreshLayout;
import com.torsavel.hs.utils.ApiUrls;
import com.torsavel.hs.utils.BroadcastRecUtils;
import com.torsavel.hs.utils.DebugLog;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.PreferenceHelper;
import com.torsavel.hs.utils.PushHelper;
import com.torsavel.hs.utils.UserEventListener;

import java.util.HashMap;
import java.util.Map;

public class ChanelItemFragment extends BaseFragment implements View.OnClickListener, RefreshLayout.OnLoadListener, UserEventListener {
    private static final int REFRESH_PAGEINDEX = 1;
    /**
     * mPageIndex is the last page that returned data and mPageMaxNum the page total from the
     * latest response; ItemListener sets both.
     */
    int mPageIndex = REFRESH_PAGEINDEX, mPageMaxNum;
    Handler mHandler = new Handler();
    RefreshLayout mRefreshLayout;
    FragmentTabAdapter mStoryItemAdapter;
    TabContent mTabContent;
    TabList.TabCate mTabate;
    /**
     * Page of the most recent request; ItemListener drops any response whose cache key names
     * another page.
     */
    int mRerquestIndex = REFRESH_PAGEINDEX;
    private View mRoot;
    private BroadcastReceiver mBroadcastReceiver;
    private ApiRequest<TabContent> helper = null;
    /**
     * Snapshot of the "CateTime" preference, taken when the view is first built and compared in
     * setUserVisibleHint.
     */
    private String mStoryReadDate = "";
    /**
     * Set by ItemListener on error and cleared on any response, so the tab refetches page 1 the
     * next time it becomes visible.
     */
    boolean isNetFailure = false;


    public static ChanelItemFragment newInstance(TabList.TabCate cate) {

        ChanelItemFragment fragment = new ChanelItemFragment();

        Bundle args = new Bundle();
        // The category travels as a Serializable argument under "cate", the key onCreate reads
        // back.
        args.putSerializable("cate", cate);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTabate = (TabList.TabCate) getArguments().getSerializable("cate");
        buildSsoHandler();


        // The receiver listens for the story_read action and is built around this fragment;
        // onDestroy unregisters it, so the two calls must stay paired.
        mBroadcastReceiver = BroadcastRecUtils.newReceiver(this);
        getActivity().registerReceiver(mBroadcastReceiver, BroadcastRecUtils.createFilter("com.torsavel.hs.story_read"));

        DebugLog.verbose("onCreate---:" + mTabate.tabs_name);

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // mRoot survives onDestroyView, so inflation, adapter setup and the first load happen once
        // per instance, and later calls return the same view.
        if (mRoot == null) {
            mRoot = inflater.inflate(R.layout.fragment_chanel_item, container, false);
            mRefreshLayout = (RefreshLayout) mRoot.findViewById(R.id.refresh);
            mRefreshLayout.setOnLoadListener(this);
            mStoryItemAdapter = new FragmentTabAdapter(getContext(), mRefreshLayout);
            mStoryItemAdapter.SetOnRefreshToTopListener(getRefreshListener());
            mRefreshLayout.setAdapter(mStoryItemAdapter);
            // The indicator is shown through a post on the layout, and page 1 is requested 500 ms
            // later; the runnable is stored so onDestroy can remove it.
            mRefreshLayout.post(new PullRefreshRunnable(this));
            mHandler.postDelayed(mRequestRefreshPageRunnable = new RequestFirstPageRunnable(this), 500);
            mStoryReadDate = PreferenceHelper.getString("CateTime", "");
        }
        // Runs on every view creation so a theme mode change made in the meantime is applied.
        onModeModifyListener();
        return mRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DebugLog.verbose("ChanelItemFragment onDestroyView---:" + mTabate.tabs_name);

    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.verbose("onResume---:" + mTabate.tabs_name);
        if (mStoryItemAdapter != null) {
            mStoryItemAdapter.startViewFlow();
            mStoryItemAdapter.notifyDataSetChanged();
        }
        // Relies on onCreateView having run, because mRefreshLayout is assigned only there.
        mRefreshLayout.getListView().invalidate();
    }

    @Override
    public void onPause() {
        super.onPause();
        DebugLog.verbose("onPause---:" + mTabate.tabs_name);
        if (mStoryItemAdapter != null) {
            mStoryItemAdapter.stopViewFlow();
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onViewStateRestored(final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

    }


    @Override
    public void onRefresh() {
        request(mTabate.id, REFRESH_PAGEINDEX, true);
    }

    @Override
    public void onLoadMore() {
        // mPageIndex advances only when a response carries data, so a failed load-more asks for
        // the same page again.
        request(mTabate.id, mPageIndex + 1, true);
    }

    @Override
    public void onClick(final View v) {

    }

    private Runnable mRequestRefreshPageRunnable;

    final void request(String channelType, final int page, final boolean useCache) {
        // The page is stored before the call and reused as the cache key. For example, after
        // refreshing page 1 and then loading page 2, a late page-1 reply has key "1", which is not
        // 2, and is discarded; helper keeps only the newest request for onDestroy to cancel.
        mRerquestIndex = page;
        HashMap<String, String> params = new HashMap<>();
        params.put("position", "top_tab_data");
        params.put("id", channelType);
        params.put("page", String.valueOf(page));
        params.put("page_size", String.valueOf(10));
        helper = new ApiRequest<>(getActivity(), TabContent.class, new ItemListener(this));
        helper.setShouldCache(useCache);
        helper.setCacheKey(String.valueOf(mRerquestIndex));
        helper.get(ApiUrls.operationShowUrl, params);

    }

    @Override
    public void onStoryChange() {

    }

    @Override
    public void onFollowAuthorChange(final boolean follow, final String author) {

    }

    @Override
    public void onFollowTagChange(final boolean follow, final String tag) {

    }

    @Override
    public void onLikeChange() {

    }

    @Override
    public void onCollectionChange() {
    }

    @Override
    public void onMyFavPointChange(final String storyId, final String favPoint) {

    }

    @Override
    public void onStoryReadChange(final String storyId) {
        // Nothing to update without an adapter, an id or loaded stories.
        if (mStoryItemAdapter == null || TextUtils.isEmpty(storyId)) return;

        boolean needUpdated = false;
        TabContent content = mStoryItemAdapter.getTabContent();
        if (content == null) return;
        if (content.storys == null || content.storys.data == null || content.storys.data.isEmpty()) return;

        // Every matching unread entry is flagged, and the redraw is posted 300 ms later through
        // NotifyAdapterRunnable, only if something changed.
        for (StoryInfo info : content.storys.data) {
            if (storyId.equals(info.story_id) && !info.read) {
                info.read = true;
                needUpdated = true;
            }
        }

        if (needUpdated) {
            mHandler.postDelayed(new NotifyAdapterRunnable(this), 300);
        }
    }

    @Override
    public void onLogin(final String uid) {
    }

    @Override
    public void onLogOut(final String uid) {

    }

    @Override
    public void onAlbumSortChange(final String subject, final String play) {

    }


    public boolean hasData(TabContent content) {
        if (content == null) {
            return false;
        }

        // True when either images or stories are present, even if those lists are empty.
        return content.imgs != null || content.storys != null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Balances the registerReceiver call in onCreate.
        getActivity().unregisterReceiver(mBroadcastReceiver);

        if (mRequestRefreshPageRunnable != null) {
            mHandler.removeCallbacks(mRequestRefreshPageRunnable);
        }

        if (helper != null) {
            helper.cancel();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WeiboManager.handleSsoCallback(mSsoHandler, requestCode, resultCode, data);
    }

    public FragmentTabAdapter.OnRefreshToTopListener getRefreshListener() {
        return new RefreshToTopListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mTabate is assigned only in onCreate, so the null check skips visibility calls that
        // arrive earlier.
        if (isVisibleToUser && mTabate != null) {
            // After a failed load, becoming visible retries page 1 with caching on.
            if (isNetFailure) {
                request(mTabate.id, REFRESH_PAGEINDEX, true);
            } else if (mStoryItemAdapter != null) {
                String cat_time = PreferenceHelper.getString("CateTime", "");
                // updateBanner runs only when "CateTime" differs from the snapshot and the list
                // sits at position 0; it receives the first child view, and any exception from it
                // is swallowed.
                if (!mStoryReadDate.equals(cat_time)) {
                    if (mRefreshLayout.getListView().getFirstVisiblePosition() == 0) {
                        try {
                            mStoryItemAdapter.updateBanner(mRefreshLayout.getListView().getChildAt(0));
                        } catch (Exception e) {

                        }
                    }
                }
            }


            // Logs a stats event each time the tab is shown, keyed by "频道" with the channel name.
            Map<String, String> map = new HashMap<>();
            map.put("频道", mTabate.tabs_name);
            Event eventInfo = new Event("CUSTOM_EVENT_EssenceFragment_TAB", 0, mTabate.id, mTabate.tabs_name);
            PushHelper.trackEventWithStats(getContext(), "Essence_TabDetail", map, eventInfo);
        }
    }

    @Override
    public void onModeModifyListener() {
        // Applies divider, header and footer styling for the current mode; this needs
        // mRefreshLayout and mStoryItemAdapter, which onCreateView builds before calling it.
        mRefreshLayout.getListView().setDivider(ModeManager.getDrawable(getContext(),
                ModeManager.color_divider_normal));

        mRefreshLayout.getListView().setDividerHeight(ModeManager.getDividerHeight(getContext()));
        mStoryItemAdapter.notifyDataSetChanged();
        mRefreshLayout.setHeaderModeColor(ModeManager.getColor(getContext(),
                ModeManager.color_pull_refresh_bg));
        mRefreshLayout.setFooterBgResource(ModeManager.drawable_list_item_bg_selector);
    }
}

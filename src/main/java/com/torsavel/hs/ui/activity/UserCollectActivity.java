/*
 * Shows the signed-in user's collected stories as a paged, pull-to-refresh list. A swipe menu
 * removes a story from the collection, and tapping a row or an avatar opens the story or its
 * author. Pages of ten are fetched by request, which stores the page number in requestIndex and in
 * the request's cache key. onDataChanged and onErrorHappened ignore any reply whose key no longer
 * equals requestIndex, so only the newest page request changes the list. A removal succeeds
 * through the listener from getLikeRemoveListener, which deletes the row and reloads page one.
 * onResume reloads when the token changed or onCollectionChange set notifyUpdate, and shows an
 * empty placeholder when logged out.
 */
package com.torsavel.hs.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.account.UserPreferences;
import com.torsavel.hs.network.StoryActionHelper;
import com.torsavel.hs.network.AccountListener;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.EmptyParser;
import com.torsavel.hs.network.parser.StoryInfo;
import com.torsavel.hs.network.parser.StoryList;
import com.torsavel.hs.network.parser.User;
import com.torsavel.hs.network.parser.UserInfo;
import com.torsavel.hs.stats.Event;
import com.torsavel.hs.ui.BaseFragmentActivity;
import com.torsavel.hs.ui.adapter.AutoEmptyAdapter;
import com.torsavel.hs.ui.adapter.CommonViewHolder;
import com.torsavel.hs.ui.adapter.EmptyViewHolder;
import com.torsavel.hs.ui.widget.RefreshLayout;
import com.torsavel.hs.ui.widget.swipe.SwipeMenu;
import com.torsavel.hs.ui.widget.swipe.SwipeMenuCreator;
import com.torsavel.hs.ui.widget.swipe.SwipeMenuItem;
import com.torsavel.hs.ui.widget.swipe.SwipeMenuListView;
import com.torsavel.hs.utils.BroadcastRecUtils;
import com.torsavel.hs.utils.CommonUtils;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.PushHelper;
import com.torsavel.hs.utils.UserEventListener;
import com.torsavel.hs.utils.ApiUrls;
import com.torsavel.hs.utils.ToastManager;

import java.util.HashMap;
import java.util.Map;

public class UserCollectActivity extends BaseFragmentActivity implements DialogInterface.OnKeyListener, View.OnClickListener, AdapterView.OnItemClickListener, DataListener<StoryList>, RefreshLayout.OnLoadListener,
        SwipeMenuListView.OnMenuItemClickListener, UserEventListener {

    RefreshLayout mRefreshLayout;
    String mAccessToken;
    /**
     * Last page whose rows were applied to the list; onLoadMore asks for the page after it. It
     * starts at 0 and is only advanced in onDataChanged.
     */
    private int pageIndex = 0;
    /**
     * Total page count for the collection, recomputed from each successful reply with a page size
     * of 10.
     */
    private int pageMaxNum;
    /**
     * Page of the most recent request; replies carrying any other page number are dropped as
     * stale.
     */
    private int requestIndex = 1;
    private BroadcastReceiver mReceiver;
    AutoEmptyAdapter<StoryInfo> mAdapter;
    /**
     * Set by onCollectionChange and consumed by onResume to force a reload of page one even when
     * the token is unchanged.
     */
    private boolean notifyUpdate = false;
    private View mTitleBar;
    private ImageView mTitleBack;
    private TextView mTitleCenterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_collection);
        // setViews must run before onModeModifyListener, because the latter uses the title views,
        // list and mAdapter that setViews assigns.
        setViews();
        mReceiver = BroadcastRecUtils.newReceiver(this);
        registerReceiver(mReceiver, BroadcastRecUtils.collectionFilter());
        onModeModifyListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(mReceiver);
    }

    private void setViews() {
        mTitleBar = findViewById(R.id.title_bar);
        mTitleBack = (ImageView) findViewById(R.id.title_left_bt1);
        mTitleCenterView = (TextView) findViewById(R.id.title_middle_tv);
        mTitleCenterView.setText(R.string.collection);
        mTitleBack.setOnClickListener(this);
        findViewById(R.id.title_left_bt2).setVisibility(View.INVISIBLE);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.infocontent);
        mListView = (SwipeMenuListView) mRefreshLayout.getListView();
        mListView.setMenuCreator(mSwipeMenuCreator);
        mListView.setOnMenuItemClickListener(this);
        // createAdapter also assigns mAdapter as a side effect, which later callbacks rely on
        // being non-null.
        mRefreshLayout.setAdapter(createAdapter(), false);
        mRefreshLayout.setOnLoadListener(this);
        // An empty token makes request skip the network and only stop the refresh indicator.
        mAccessToken = UserPreferences.getUserToken(this);
        // The first load runs 300 ms later on mHandler. It shows the refresh indicator and then
        // asks for page one.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                mRefreshLayout.setRefreshing(true);
                request(true, 1);
            }
        }, 300);
    }

    private AutoEmptyAdapter<StoryInfo> createAdapter() {
        mAdapter = new AutoEmptyAdapter<StoryInfo>(this, R.layout.useractivity_item, mRefreshLayout, R.layout.useractivity_item_loading, R.layout.useractivity_item_empty) {

            @Override
            public void empty(EmptyViewHolder holder) {
                TextView tv = (TextView) holder.getView(R.id.empty_message);
                // A message carried by the holder wins over the default empty text.
                if (!TextUtils.isEmpty(holder.errorMsg)) {
                    tv.setText(holder.errorMsg);
                } else {
                    tv.setText(R.string.notice_empty_item_content);
                }
                tv.setTextColor(ModeManager.getColor(mContext, ModeManager.color_empty_layout_text));
                // With only the placeholder row shown, item taps, load-more and the scroll bar are
                // turned off; onDataChanged turns clicks and the scroll bar back on once rows
                // arrive.
                mRefreshLayout.setOnItemClickListener(null);
                mRefreshLayout.setPullMore(false);
                mRefreshLayout.getListView().setVerticalScrollBarEnabled(false);
            }

            @Override
            public void error(EmptyViewHolder holder) {
                TextView tv = (TextView) holder.getView(R.id.error_message);
                // Same pattern as empty: the holder's message if any, else the generic network
                // error text.
                if (!TextUtils.isEmpty(holder.errorMsg)) {
                    tv.setText(holder.errorMsg);
                } else {
                    tv.setText(R.string.notice_net_exception_msg);
                }
                tv.setTextColor(ModeManager.getColor(mContext, ModeManager.color_empty_layout_text));
                mRefreshLayout.setOnItemClickListener(null);
                mRefreshLayout.setPullMore(false);
                mRefreshLayout.getListView().setVerticalScrollBarEnabled(false);
            }

            @Override
            public void setViewHolderBackGroundColor(CommonViewHolder holder) {
                holder.getView(R.id.item_content).setBackgroundDrawable(ModeManager.getDrawable(mContext, ModeManager.drawable_list_item_bg_selector));
                ((TextView) holder.getView(R.id.story_title)).setTextColor(ModeManager.getColor(mContext, ModeManager.color_list_item_title_text));
                ((TextView) holder.getView(R.id.fav_date)).setTextColor(ModeManager.getColor(mContext, ModeManager.color_list_item_subtitle_text));
                ((TextView) holder.getView(R.id.nickname)).setTextColor(ModeManager.getColor(mContext, ModeManager.color_list_item_time));
            }

            @Override
            public void convert(CommonViewHolder holder, StoryInfo item) {
                // Each row takes its avatar, name, date, verified badge and title from the
                // StoryInfo and its nested user.
                holder.setUserMiddleProfile(R.id.avatar, item.user.large_avatar);
                // the author is kept as a tag on the avatar for onClick
                holder.getView(R.id.avatar).setTag(2131165527, item.user);
                // The activity itself handles avatar taps; onClick reads the user back from the
                // tag set just above.
                holder.getView(R.id.avatar).setOnClickListener(UserCollectActivity.this);
                holder.setText(R.id.nickname, item.user.nickname);
                holder.setText(R.id.fav_date, item.fav_date);
                CommonUtils.setVerifiedIcon(item.user.weibo_verified_type, (ImageView) holder.getView(R.id.avatar_v));
                CommonUtils.setStoryTitle(mContext, item.title, item.type, item.show_icon, holder.getView(R.id.story_title));
            }

        };
        return mAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null item, such as a position that has no story, is ignored.
        StoryInfo storyInfo = mAdapter.getItem(position);
        if (storyInfo != null) {
            ContentActivity.launch(this, storyInfo.story_id, storyInfo.title);
            // Stats positions are 1-based, so the first row is logged as 1.
            Event event = new Event("Click_story_usercol", position + 1, storyInfo.story_id, "");
            PushHelper.trackStats(mContext, event);
        }
    }

    @Override
    public void onLoadMore() {
        // Cache-first request for the page after the last applied one.
        request(true, pageIndex + 1);
    }

    @Override
    public void onRefresh() {
        request(true, 1);
    }

    @Override
    public void onDataChanged(StoryList data, ApiRequest<StoryList> request) {
        // The cache key holds the page number that request set. This local pageIndex shadows the
        // field of the same name.
        int pageIndex = Integer.parseInt(request.getCacheKey());
        // Only the newest request's reply applies. For example, a pull-refresh while page 3 is
        // loading sets requestIndex to 1, so the later page 3 reply is dropped.
        if (pageIndex == requestIndex) {
            if (pageIndex == 1) {
                // Page one replaces the whole list, and the selection moves to the top on the next
                // pass of the handler.
                mAdapter.reset();
                mHandler.post(new Runnable() {
                    public void run() {
                        mRefreshLayout.getListView().setSelection(0);
                    }
                });
            }
            mRefreshLayout.setPullRefresh(false);
            if (data != null && data.rows != null) {
                mRefreshLayout.setOnItemClickListener(this);
                this.pageIndex = requestIndex;
                pageMaxNum = countPageNum(Integer.valueOf(data.count), 10);
                // Load-more stays enabled only while pages remain. With a pageMaxNum of 3,
                // applying page 3 turns it off, while page 2 keeps it on.
                if (pageMaxNum <= this.pageIndex) {
                    mRefreshLayout.setPullMore(false);
                } else {
                    mRefreshLayout.setPullMore(true);
                }
                mRefreshLayout.getListView().setVerticalScrollBarEnabled(true);
                mAdapter.addAll(data.rows, 0);
            } else {
                // A reply without rows shows the placeholder when the list is empty; otherwise it
                // keeps the existing rows and just toasts that there is no more.
                if (!mAdapter.hasData()) {
                    mAdapter.addAll(null, 0);
                } else {
                    ToastManager.instance.showResource(R.string.notice_refresh_no_more);
                }
            }
        }
    }

    @Override
    public void onErrorHappened(int errorCode, int extra, String errorMsg, ApiRequest<StoryList> request) {
        int pageIndex = Integer.parseInt(request.getCacheKey());
        if (pageIndex == requestIndex) {
            mRefreshLayout.setPullRefresh(false);
            // Error code 4 clears the token, so later request calls send nothing until onResume
            // finds a token again. The list is reset to a placeholder with a single-space message.
            if (errorCode == 4) {
                mRefreshLayout.setPullMore(false);
                mAccessToken = null;
                mAdapter.reset();
                mAdapter.addAll(null, 0, " ");
                ToastManager.instance.show(errorMsg);
            } else if (pageIndex == 1 && errorCode == 3) {
                mAdapter.reset();
                mRefreshLayout.setPullMore(false);
                mAdapter.addAll(null, 0);
            } else if (!mAdapter.hasData()) {
                if (errorCode == 0 || errorCode == 1 || errorCode == 2) {
                    mAdapter.addAll(null, 1, errorMsg);
                } else {
                    if (errorCode == 3) {
                        mAdapter.addAll(null, 0);
                    } else {
                        mAdapter.addAll(null, 0, errorMsg);
                    }
                }
            } else {
                // If rows are already shown, they are kept and the error is only toasted.
                ToastManager.instance.show(errorMsg);
            }
        }
    }

    /**
     * Every caller in this class passes true for cacheFirst, which is forwarded to setShouldCache.
     */
    final void request(boolean cacheFirst, int page) {
        if (!TextUtils.isEmpty(mAccessToken)) {
            // requestIndex is updated before sending, so any reply still pending for an earlier
            // page becomes stale at once.
            requestIndex = page;
            ApiRequest<StoryList> request = new ApiRequest<StoryList>(this, StoryList.class, this);
            Map<String, String> queryParam = new HashMap<String, String>();
            queryParam.put("page", String.valueOf(page));
            queryParam.put("page_size", String.valueOf(10));
            queryParam.put("access_token", mAccessToken);
            request.setShouldCache(cacheFirst);
            request.setShouldRetry(false);
            // Both callbacks parse this key back with Integer.parseInt to match it against
            // requestIndex.
            request.setCacheKey(String.valueOf(requestIndex));
            request.get(ApiUrls.userFavListUrl, queryParam);
        } else {
            mRefreshLayout.setPullRefresh(false);
        }
    }

    @Override
    public void exit() {
        this.finish();
    }

    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_left_bt1: {
            exit();
            break;
        }
        case R.id.avatar: {
            // The tag key must match the one used in convert, or the lookup yields null.
            UserInfo user = (UserInfo) v.getTag(2131165527);
            if (user != null) {
                AuthorDetailActivity.launch(this, user.uid, user.nickname);
            }
            Map<String, String> params = new HashMap<String, String>();
            params.put("作者id", user.uid);
            params.put("作者", user.nickname);
            PushHelper.trackEventWithParams(mContext, "AuthorDetail", params);
            Event event = new Event("CUSTOM_EVENT_AUTHOR_DETAIL", 0, user.uid);
            PushHelper.trackStats(mContext, event);
        }
        default:
            break;
        }
    }

    /**
     * Any item index in the menu triggers removal of the row at position.
     */
    @Override
    public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
        removeCollection(position);
        return false;
    }

    private void removeCollection(int position) {
        StoryInfo info = mAdapter.getItem(position);
        String storyId = info == null ? null : info.story_id;
        // The progress dialog gets this activity as its key listener, so pressing back during
        // removal goes through onKey.
        showProgress(getString(R.string.downloading), false, this);
        // The row position travels as the request's cache key, so the success callback can delete
        // that exact row.
        StoryActionHelper.collectStory(this, storyId, "remove_collection", String.valueOf(position), mSsoHandler, getLikeRemoveListener());
    }

    SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void create(SwipeMenu menu) {
            SwipeMenuItem openItem = new SwipeMenuItem(UserCollectActivity.this);
            openItem.setType(1);
            openItem.setPadding(CommonUtils.dipToPx(UserCollectActivity.this, 10));
            openItem.setIconBackGround(ModeManager.getDrawable(UserCollectActivity.this, ModeManager.drawable_create_story_cancal_bg));
            menu.addMenuItem(openItem);
        }

        @Override
        public void create(SwipeMenu menu, Object item) {

        }

    };
    SwipeMenuListView mListView;
    private AccountListener<EmptyParser> mCollectionListener;

    /**
     * The listener is built lazily once and reused for every removal.
     */
    private AccountListener<EmptyParser> getLikeRemoveListener() {
        if (mCollectionListener == null) {
            mCollectionListener = new AccountListener<EmptyParser>() {
                public void onErrorHappened(int errorCode, int statusCode, String errorMsg, ApiRequest<EmptyParser> request) {
                    dismissProgress();
                    // Code 4 is treated like the list's own code 4: it closes the menu, stops
                    // paging, clears the token and shows the placeholder with a login-expired
                    // toast.
                    if (errorCode == 4) {
                        mListView.smoothCloseMenu();
                        mRefreshLayout.setPullRefresh(false);
                        mRefreshLayout.setPullMore(false);
                        mAccessToken = null;
                        mAdapter.addAll(null, 0, " ");
                        ToastManager.instance.show(getString(R.string.login_overdue));
                    } else {
                        // Other errors show the server message, or the generic network text when
                        // none is given.
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastManager.instance.show(errorMsg);
                        } else {
                            ToastManager.instance.show(getString(R.string.notice_net_exception_msg));
                        }
                    }
                }

                public void onDataChanged(EmptyParser data, ApiRequest<EmptyParser> request) {
                    dismissProgress();
                    try {
                        // Parses the position sent as the cache key. The row is deleted locally,
                        // load-more is disabled, and page one is reloaded so the counts and paging
                        // are rebuilt. A non-numeric key only prints the exception.
                        int position = Integer.valueOf(request.getCacheKey());
                        mListView.smoothCloseMenu();
                        mAdapter.delete(position);
                        mRefreshLayout.setPullMore(false);
                        mRefreshLayout.setPullRefresh(true);
                        request(true, 1);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                public void onAccountException(int type, String msg) {
                    dismissProgress();
                }

                public void onAccountCancel() {
                    dismissProgress();
                }

                @Override
                public void onAccountSuccess(int type, User user) {
                }
            };
        }
        return mCollectionListener;
    }

    public static void launch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, UserCollectActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the back key's release is handled; it dismisses the dialog and closes the activity,
        // while the press itself passes through.
        if (keyCode == KeyEvent.KEYCODE_BACK && KeyEvent.ACTION_UP == event.getAction()) {
            dialog.dismiss();
            exit();
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        PushHelper.trackStats(this, new Event("CUSTOM_EVENT_USERCOLLECT_FRAGMENT"));
        mRefreshLayout.getListView().invalidate();
        if (UserPreferences.isLoggedIn(this)) {
            String _accessToken = UserPreferences.getUserToken(this);
            // Reloads page one only when the stored token differs from the one last used or
            // notifyUpdate is set, for example after logging in as another account elsewhere.
            if (!_accessToken.equals(mAccessToken) || notifyUpdate) {
                notifyUpdate = false;
                mAccessToken = _accessToken;
                mRefreshLayout.setRefreshing(true);
                request(true, 1);
            }
        } else {
            // When logged out, paging stops, the token is cleared and the list becomes a
            // placeholder with a single-space message.
            mRefreshLayout.setPullMore(false);
            mAccessToken = null;
            mAdapter.reset();
            mAdapter.addAll(null, 0, " ");
        }
    }

    @Override
    public void onStoryChange() {
    }

    @Override
    public void onFollowAuthorChange(boolean follow, String authorId) {
    }

    @Override
    public void onFollowTagChange(boolean follow, String tag) {
    }

    @Override
    public void onLikeChange() {
    }

    @Override
    public void onCollectionChange() {
        // The reload is deferred until the next onResume.
        notifyUpdate = true;
    }

    @Override
    public void onMyFavPointChange(String storyId, String point) {
    }

    @Override
    public void onStoryReadChange(String storyId) {
    }

    @Override
    public void onLogin(String userId) {
    }

    @Override
    public void onLogOut(String userId) {
    }

    @Override
    public void onAlbumSortChange(String album, String catId) {
    }

    @Override
    public void onModeModifyListener() {
        // Reapplies theme colors and drawables to the window, title bar, list dividers, header and
        // footer, then redraws the rows.
        getWindow().getDecorView().setBackgroundColor(ModeManager.getColor(this, ModeManager.color_window_bg));
        mTitleBar.setBackgroundColor(ModeManager.getColor(this, ModeManager.color_titlebar_bg));
        mTitleBack.setImageDrawable(ModeManager.getDrawable(this, ModeManager.drawable_icon_titlebar_back));
        mTitleCenterView.setTextColor(ModeManager.getColor(this, ModeManager.color_titlebar_text));
        mRefreshLayout.getListView().setDivider(ModeManager.getDrawable(this, ModeManager.color_divider_normal));
        mRefreshLayout.getListView().setDividerHeight(ModeManager.getDividerHeight(this));
        mRefreshLayout.setHeaderModeColor(ModeManager.getColor(this, ModeManager.color_pull_refresh_bg));
        mRefreshLayout.setFooterBgResource(ModeManager.drawable_list_item_bg_selector);
        mAdapter.notifyDataSetChanged();
    }
}

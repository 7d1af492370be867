/*
 * Shows the signed-in user's liked stories as a paged, pull-to-refresh list, with a swipe action
 * that removes a like. Pages of 10 are fetched by request, which stores the page number in
 * requestIndex and in the request's cache key. onDataChanged and onErrorHappened drop any reply
 * whose key no longer matches, so only the latest page request changes the list. onResume reloads
 * page 1 when the stored token has changed or when onLikeChange has set notifyUpdate, and shows a
 * blank empty view when logged out. Removing a like passes the row position as a string, which the
 * listener reads back from the request's cache key to delete that row before reloading page 1.
 */
package com.torsavel.hs.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.account.UserPreferences;
import com.torsavel.hs.network.AccountListener;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.StoryActionHelper;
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
import com.torsavel.hs.utils.ApiUrls;
import com.torsavel.hs.utils.BroadcastRecUtils;
import com.torsavel.hs.utils.CommonUtils;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.PushHelper;
import com.torsavel.hs.utils.ToastManager;
import com.torsavel.hs.utils.UserEventListener;

import java.util.HashMap;
import java.util.Map;

public class UserLikeActivity extends BaseFragmentActivity implements DialogInterface.OnKeyListener,
        View.OnClickListener, AdapterView.OnItemClickListener, DataListener<StoryList>,
        RefreshLayout.OnLoadListener, SwipeMenuListView.OnMenuItemClickListener, UserEventListener {

    SwipeMenuListView mListView;
    String mAccessToken;
    /**
     * Last page that actually returned rows; starts at 0 and is advanced only in onDataChanged, so
     * onLoadMore asks for pageIndex + 1.
     */
    private int pageIndex = 0;
    /**
     * Total page count derived from the server's item count with a page size of 10; it decides
     * whether load-more stays enabled.
     */
    private int pageMaxNum;
    /**
     * Page number of the most recent request sent; any reply carrying a different page in its
     * cache key is ignored.
     */
    private int requestIndex = 1;
    RefreshLayout mRefreshLayout;
    AutoEmptyAdapter<StoryInfo> mAdapter;
    private BroadcastReceiver mReceiver;
    /**
     * Set by onLikeChange so the next onResume reloads page 1 even when the access token has not
     * changed.
     */
    private boolean notifyUpdate = false;

    /**
     * Only the one-argument create adds anything: a single delete item with 10 dp padding and a
     * mode-dependent background; the two-argument variant adds no items.
     */
    SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void create(SwipeMenu menu, Object ob) {

        }

        @Override
        public void create(SwipeMenu menu) {
            SwipeMenuItem mDeletionItem = new SwipeMenuItem(UserLikeActivity.this);
            mDeletionItem.setType(1);
            mDeletionItem.setPadding(CommonUtils.dpToPx(UserLikeActivity.this, 10));
            Drawable d = ModeManager.getDrawable(UserLikeActivity.this, ModeManager.drawable_create_story_cancal_bg);
            mDeletionItem.setIconBackGround(d);
            menu.addMenuItem(mDeletionItem);
        }
    };

    private TextView mTitleCenterView;
    private ImageView mTitleBack;
    private View mTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setViews must run before onModeModifyListener, because the latter reads the title views,
        // the refresh layout and mAdapter, which are all assigned there.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_like_layout);
        setViews();
        // The receiver is built with this activity, which implements UserEventListener; it is
        // registered for the like filter here and unregistered in onDestroy.
        mReceiver = BroadcastRecUtils.newReceiver(this);
        registerReceiver(mReceiver, BroadcastRecUtils.likeFilter());
        onModeModifyListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }

    private void setViews() {
        mTitleBar = findViewById(R.id.titlebar);
        mTitleBack = (ImageView) findViewById(R.id.back);
        mTitleCenterView = (TextView) findViewById(R.id.title_content);
        mTitleCenterView.setText(R.string.detail_like);
        mTitleBack.setOnClickListener(this);
        findViewById(R.id.image_button_common_right).setVisibility(View.INVISIBLE);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.vframe_ui);
        mListView = (SwipeMenuListView) mRefreshLayout.getListView();
        mListView.setMenuCreator(mSwipeMenuCreator);
        mListView.setOnMenuItemClickListener(this);
        mRefreshLayout.setAdapter(createAdapter(), false);
        mRefreshLayout.setOnLoadListener(this);
        // The token is read before the delayed first load so that request has it; onResume then
        // finds the same token and, unless notifyUpdate is set, returns without sending a second
        // page-1 request.
        mAccessToken = UserPreferences.getUserToken(this);
        // The first load runs 300 ms later, showing the refresh spinner and fetching page 1 with
        // caching on; with no token, request only stops the refresh indicator.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
                request(true, 1);
            }
        }, 300);
    }

    private AutoEmptyAdapter<StoryInfo> createAdapter() {
        mAdapter = new AutoEmptyAdapter<StoryInfo>(this, R.layout.story_item_layout, mRefreshLayout,
                R.layout.story_list_default_layout, R.layout.story_list_error_layout) {

            // Shows holder.errorMsg when present, else the default liked-story text; a message of
            // a single space is not empty, so it shows a blank line instead of the default.
            @Override
            public void empty(EmptyViewHolder holder) {
                TextView empty_tv = (TextView) holder.getView(R.id.vtextview_id);
                if (!TextUtils.isEmpty(holder.errorMsg)) {
                    empty_tv.setText(holder.errorMsg);
                } else {
                    empty_tv.setText(R.string.like_story_default);
                }
                empty_tv.setTextColor(ModeManager.getColor(mContext, ModeManager.color_empty_layout_text));
                // Both empty and error states turn off item clicks, load-more and the scrollbar;
                // onDataChanged turns clicks and the scrollbar back on when rows arrive.
                mRefreshLayout.setOnItemClickListener(null);
                mRefreshLayout.setPullMore(false);
                mRefreshLayout.getListView().setVerticalScrollBarEnabled(false);
            }

            @Override
            public void error(EmptyViewHolder holder) {
                TextView error_tv = (TextView) holder.getView(R.id.vtextview_error_id);
                if (!TextUtils.isEmpty(holder.errorMsg)) {
                    error_tv.setText(holder.errorMsg);
                } else {
                    error_tv.setText(R.string.loading_fail_data_error);
                }
                error_tv.setTextColor(ModeManager.getColor(mContext, ModeManager.color_empty_layout_text));
                mRefreshLayout.setOnItemClickListener(null);
                mRefreshLayout.setPullMore(false);
                mRefreshLayout.getListView().setVerticalScrollBarEnabled(false);
            }

            @Override
            public void convert(CommonViewHolder holder, final StoryInfo item) {
                holder.setUserMiddleProfile(R.id.vimageview_id, item.user.large_avatar);
                // The avatar carries the story's user object as a tag, so onClick can open that
                // author's page without looking up the row.
                holder.getView(R.id.vimageview_id).setTag(R.string.tag_key_user_info_object, item.user);
                holder.getView(R.id.vimageview_id).setOnClickListener(UserLikeActivity.this);
                holder.setText(R.id.vtextview_name_id, item.user.nickname);
                holder.setText(R.id.vtextview_time_id, item.like_date);
                ImageView iconView = (ImageView) holder.getView(R.id.vimageview_icon_id);
                CommonUtils.setVerifiedIcon(item.user.weibo_verified_type, iconView);
                TextView title_tv = (TextView) holder.getView(R.id.vtextview_title_id);
                CommonUtils.setTitleWithIcon(mContext, item.title, item.type, item.show_icon, title_tv);
            }

            // Applies mode-dependent background and text colors to each row, so rows follow
            // day/night changes made through ModeManager.
            @Override
            public void setViewHolderBackGroundColor(CommonViewHolder holder) {
                holder.getView(R.id.vlinearlayout_id).setBackgroundDrawable(
                        ModeManager.getDrawable(mContext, ModeManager.drawable_list_item_bg_selector));
                ((TextView) holder.getView(R.id.vtextview_title_id)).setTextColor(ModeManager.getColor(mContext,
                        ModeManager.color_list_item_title_text));
                ((TextView) holder.getView(R.id.vtextview_time_id)).setTextColor(ModeManager.getColor(mContext,
                        ModeManager.color_list_item_subtitle_text));
                ((TextView) holder.getView(R.id.vtextview_name_id)).setTextColor(ModeManager.getColor(mContext,
                        ModeManager.color_list_item_time));
            }
        };
        return mAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks on positions with no story are ignored; otherwise the story's content page opens.
        StoryInfo story = mAdapter.getItem(position);
        if (story != null) {
            ContentActivity.launch(this, story.story_id, story.title);
        }
    }

    @Override
    public void onLoadMore() {
        // Requests the page after the last one loaded, e.g. after pages 1 and 2 have loaded it
        // asks for page 3.
        request(true, this.pageIndex + 1);
    }

    @Override
    public void onRefresh() {
        request(true, 1);
    }

    @Override
    public void onDataChanged(StoryList resposne, ApiRequest<StoryList> request) {
        // The cache key is the page number set in request; if a refresh set requestIndex to 1
        // while page 3 was loading, the late page-3 reply is dropped here. This local pageIndex
        // shadows the field below.
        int pageIndex = Integer.parseInt(request.getCacheKey());
        if (pageIndex != this.requestIndex) {
            return;
        }
        // A page-1 reply replaces the list; the scroll to the top is posted so it runs after the
        // reset list has been laid out.
        if (pageIndex == 1) {
            mAdapter.reset();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mRefreshLayout.getListView().setSelection(0);
                }
            });
        }

        mRefreshLayout.setPullRefresh(false);// 取消刷新

        // With no rows, an empty list gets the empty state; a list that already has rows keeps
        // them and only shows a no-more-data toast.
        if (resposne == null || resposne.rows == null) {
            if (!mAdapter.hasData()) {
                mAdapter.addAll(null, 0);
            } else {
                ToastManager.instance.showResource(R.string.load_more_no_data_prompt_text);
            }
            return;
        }
        mRefreshLayout.setOnItemClickListener(UserLikeActivity.this);
        // The field advances only after a reply with rows, so a failed load of page 3 leaves
        // load-more asking for page 3 again.
        this.pageIndex = requestIndex;
        // resposne.count must be a numeric string, since it is parsed as an int before being split
        // into pages of 10.
        pageMaxNum = countPageNum(Integer.parseInt(resposne.count), 10);
        // Compares the shadowing local, which here equals requestIndex; if countPageNum gives 3,
        // pages 1 and 2 keep load-more on and page 3 turns it off.
        if (pageMaxNum <= pageIndex) {
            // 如果当前页码大于或等于页最大值
            mRefreshLayout.setPullMore(false);
        } else {
            mRefreshLayout.setPullMore(true);
        }
        mRefreshLayout.getListView().setVerticalScrollBarEnabled(true);
        // Rows are appended; for page 1 the adapter was reset above, so the list holds only the
        // new page.
        mAdapter.addAll(resposne.rows, 0);
    }

    @Override
    public void onErrorHappened(int error, int errorCode, String msg, ApiRequest<StoryList> request) {
        // Same stale-reply check as onDataChanged, so an error from an outdated page request never
        // changes the view.
        int pageIndex = Integer.parseInt(request.getCacheKey());
        if (pageIndex != this.requestIndex) {
            return;
        }
        mRefreshLayout.setPullRefresh(false);
        // On error code 4 the token is cleared so later calls to request do nothing until onResume
        // finds a token, and the list shows a blank empty state plus the server message.
        if (error == 4) {// 令牌过期
            mRefreshLayout.setPullMore(false);
            mAccessToken = null;
            mAdapter.reset();
            mAdapter.addAll(null, 0, " ");
            ToastManager.instance.show(msg);
            return;
        }
        // A page-1 failure with code 3 clears any old rows and shows the plain empty state instead
        // of an error message.
        if ((pageIndex == 1) && (error == 3)) {
            mAdapter.reset();
            mRefreshLayout.setPullMore(false);
            mAdapter.addAll(null, 0);
            return;
        }
        // Without rows, the error code picks which empty or error view to show; with rows already
        // shown, they are kept and only a toast appears.
        if (!mAdapter.hasData()) {
            switch (error) {
                case 0:
                case 1:
                case 2:
                    mAdapter.addAll(null, 1, msg);
                    break;
                case 3:
                    mAdapter.addAll(null, 0);
                    break;
                default:
                    mAdapter.addAll(null, 0, msg);
                    break;
            }
        } else {
            ToastManager.instance.show(msg);
        }
    }

    final void request(boolean cache, int pageNum) {
        // With no token nothing is sent; only the refresh indicator is stopped, so the spinner
        // does not keep turning.
        if (!TextUtils.isEmpty(mAccessToken)) {// 网络请求
            // Set before sending so that replies to earlier requests fail the cache-key check in
            // the callbacks.
            this.requestIndex = pageNum;
            ApiRequest<StoryList> request = new ApiRequest<StoryList>(this, StoryList.class, this);
            Map<String, String> urlParams = new HashMap<String, String>();
            urlParams.put("page", String.valueOf(pageNum));
            urlParams.put("page_size", String.valueOf(10));
            urlParams.put("access_token", mAccessToken);

            request.setShouldCache(cache);
            request.setShouldRetry(false);
            // The page number doubles as the cache key, which is how the callbacks learn which
            // page a reply belongs to; retry is off, so a failure goes straight to
            // onErrorHappened.
            request.setCacheKey(String.valueOf(requestIndex));
            request.get(ApiUrls.userLikeListUrl, urlParams);
        } else {
            mRefreshLayout.setPullRefresh(false);
        }
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:// 返回
                exit();
                break;
            // The avatar tag set in convert holds the author; the author page opens only when a
            // tag is present, and the click is then recorded with the author id and nickname.
            case R.id.vimageview_id:// 作者头像
                UserInfo author = (UserInfo) v.getTag(R.string.tag_key_user_info_object);
                if (author != null) {
                    AuthorDetailActivity.launch(this, author.uid, author.nickname);
                }
                Map<String, String> param = new HashMap<String, String>();
                param.put("作者id", author.uid);
                param.put("作者", author.nickname);
                PushHelper.trackEventWithParams(mContext, "AuthorDetail", param);
                // 作者
                Event event = new Event("CUSTOM_EVENT_AUTHOR_DETAIL", 0, author.uid);
                PushHelper.trackStats(mContext, event);
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // Any item of the swipe menu removes the like for that row; false is returned to the list
        // view.
        removeLike(position);
        return false;
    }

    private void removeLike(int position) {
        StoryInfo story = mAdapter.getItem(position);
        // The progress dialog uses this activity as its key listener, so pressing back while it is
        // shown dismisses it and closes the screen through onKey.
        showProgress(getString(R.string.submitting_msg), false, this);
        // A missing story sends a null id; the row position travels as a string and comes back as
        // the reply's cache key.
        StoryActionHelper.likeStory(this, story == null ? null : story.story_id, "remove_like",
                String.valueOf(position), mSsoHandler, getLikeRemoveListener());
    }

    private AccountListener<EmptyParser> mLikeRemoveListener;

    private AccountListener<EmptyParser> getLikeRemoveListener() {
        // Built once on first use and reused for every later removal.
        if (mLikeRemoveListener == null) {
            mLikeRemoveListener = new AccountListener<EmptyParser>() {
                @Override
                public void onDataChanged(EmptyParser response, ApiRequest<EmptyParser> request) {
                    dismissProgress();
                    try {
                        // The position is parsed from the cache key; the row is deleted, load-more
                        // is turned off and page 1 is reloaded so paging matches the server's list
                        // again.
                        int position = Integer.valueOf(request.getCacheKey());
                        mListView.smoothCloseMenu();
                        mAdapter.delete(position);
                        mRefreshLayout.setPullMore(false);
                        mRefreshLayout.setPullRefresh(true);
                        request(true, 1);// 刷新
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onErrorHappened(int errorCode, int errorId, String erdesc,
                                            ApiRequest<EmptyParser> request) {
                    dismissProgress();
                    // Error code 4 is handled like an expired token in the list callback: the
                    // swipe menu closes, loading stops, the token is cleared and a blank empty
                    // state is shown.
                    if (errorCode == 4) {// 令牌过期
                        mListView.smoothCloseMenu();
                        mRefreshLayout.setPullRefresh(false);
                        mRefreshLayout.setPullMore(false);
                        mAccessToken = null;
                        mAdapter.addAll(null, 0, " ");
                        ToastManager.instance.show(erdesc);
                        return;
                    }
                    // Other failures keep the row and show the server description, or a generic
                    // load-failure text when it is empty.
                    if (!TextUtils.isEmpty(erdesc)) {
                        ToastManager.instance.show(erdesc);
                    } else {
                        ToastManager.instance.show(getString(R.string.loading_fail_data_error));
                    }
                }

                @Override
                public void onAccountSuccess(int request, User user) {

                }

                // Account exception and cancel both dismiss the progress dialog; onAccountSuccess
                // leaves it up.
                @Override
                public void onAccountException(int request, String errorInfo) {
                    dismissProgress();
                }

                @Override
                public void onAccountCancel() {
                    dismissProgress();
                }
            };
        }
        return mLikeRemoveListener;
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, UserLikeActivity.class));
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean res = false;
        // Only the release of the back key is handled; it dismisses the dialog and finishes the
        // activity, and every other key event is left unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && KeyEvent.ACTION_UP == event.getAction()) {
            dialog.dismiss();
            exit();
            res = true;
        }
        return res;
    }

    @Override
    protected void onResume() {
        super.onResume();
        PushHelper.trackStats(this, new Event("CUSTOM_EVENT_USERLIKE_FRAGMENT"));
        mRefreshLayout.getListView().invalidate();
        if (UserPreferences.isLoggedIn(this)) {
            String token = UserPreferences.getUserToken(this);
            // When logged in with the same token and no like change reported, the current list is
            // kept as it is; otherwise the new token is stored and page 1 reloads.
            if (token.equals(mAccessToken) && !notifyUpdate) {
                return;
            }
            notifyUpdate = false;
            mAccessToken = token;
            mRefreshLayout.setRefreshing(true);
            request(true, 1);
        } else {
            // When logged out, the token is cleared and the list is replaced by a blank empty
            // view, since the message is a single space.
            mRefreshLayout.setPullMore(false);
            mAccessToken = null;
            mAdapter.reset();
            mAdapter.addAll(null, 0, " ");
        }
    }

    /**
     * Of the user event callbacks, only onLikeChange does anything here; login and logout are
     * picked up by onResume instead.
     */
    @Override
    public void onStoryChange() {

    }

    @Override
    public void onFollowAuthorChange(boolean isFollow, String authorId) {

    }

    @Override
    public void onFollowTagChange(boolean isFollow, String tag) {

    }

    @Override
    public void onLikeChange() {
        // Only a flag is set; the reload itself happens in the next onResume.
        notifyUpdate = true;
    }

    @Override
    public void onCollectionChange() {

    }

    @Override
    public void onMyFavPointChange(String storyId, String fav) {

    }

    @Override
    public void onStoryReadChange(String storyId) {

    }

    @Override
    public void onLogin(String accessToken) {

    }

    @Override
    public void onLogOut(String account) {

    }

    @Override
    public void onAlbumSortChange(String albumId, String sort) {

    }

    @Override
    public void onModeModifyListener() {
        // Needs the views and adapter created in setViews; notifyDataSetChanged at the end redraws
        // visible rows with the current mode.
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

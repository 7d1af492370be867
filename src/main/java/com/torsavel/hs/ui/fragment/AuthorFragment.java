/*
 * Shows one author's profile header and a paged list of their stories, with a follow button and a
 * title bar that fades in as the header scrolls away. onCreate splits the uid argument and
 * registers a follow-change receiver; onCreateView builds the title bar and list, then posts the
 * first page request. requestAuthorDetailInfo tags each request with its page number, and
 * AuthorDetailListener applies a reply only while that tag equals requestIndex, passing it to
 * AuthorAdapter.addAll. Follow taps log in first and then call requestFollowAuthor, which updates
 * the button, a stored counter and the header follower count.
 */
package com.torsavel.hs.ui.fragment;

import android.content.BroadcastReceiver;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torsavel.hs.HSApplication;
import com.torsavel.hs.R;
import com.torsavel.hs.account.AccountCallback;
import com.torsavel.hs.account.AccountManager;
import com.torsavel.hs.account.UserPreferences;
import com.torsavel.hs.network.parser.AuthorInfo;
import com.torsavel.hs.network.parser.StoryInfo;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.stats.Event;
import com.torsavel.hs.ui.activity.AuthorDetailActivity;
import com.torsavel.hs.ui.activity.ContentActivity;
import com.torsavel.hs.ui.widget.RefreshLayout;
import com.torsavel.hs.utils.BroadcastRecUtils;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.CommonUtils;
import com.torsavel.hs.utils.DebugLog;
import com.torsavel.hs.utils.ApiUrls;
import com.torsavel.hs.network.parser.User;
import com.torsavel.hs.utils.PreferenceHelper;
import com.torsavel.hs.utils.ToastManager;
import com.torsavel.hs.utils.UserEventListener;
import com.torsavel.hs.utils.PushHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 作者详情页面
 */
public class AuthorFragment extends BaseFragment implements View.OnClickListener, AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, RefreshLayout.OnLoadListener, UserEventListener {
    private static String DEFAULT_UID = "1";
    private static final int DEFAULT_PAGE_INDEX = 1;
    /**
     * Created in onCreateView; AuthorAdapter reads refreshLayout, titleAuthorNameView and isInit
     * directly from this fragment.
     */
    AuthorAdapter authorAdapter;
    String uid;
    private String title;
    TextView titleAuthorNameView;
    ImageView followView;
    private ImageView backView;
    private View rootView;
    private View titleView;
    RefreshLayout refreshLayout;

    /**
     * Token at the last request or resume; onResume reloads page 1 when the stored token differs
     * from it.
     */
    String mAccessToken;

    // 当前展示页
    int curPageIndex;
    /**
     * -1 means the page count is not known yet. It is set from the first content reply and then
     * kept across refreshes; only the follow error with code 4 resets it.
     */
    int maxPageNum = -1;
    /**
     * Page of the most recent request; replies tagged with any other page are ignored.
     */
    int requestIndex = DEFAULT_PAGE_INDEX;

    private BroadcastReceiver mReceiver;

    private TextView headerAuthorNameView;
    /**
     * True until the first content reply; while it is true, onScroll leaves the title bar alone
     * and the adapter hides the title name.
     */
    boolean isInit = true;

    private final String TAG = getClass().getSimpleName();
    private String mFromParam;
    // uid 中 '?' 之后附带的请求参数
    private String mAttrString;

    public static AuthorFragment newInstance() {
        AuthorFragment fragment = new AuthorFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // clipParam runs first so uid and mAttrString are set before any request; the receiver
        // registered here with this fragment as listener is unregistered in onDestroy.
        clipParam();
        title = (String) getArguments().get("title");
        buildSsoHandler();
        mReceiver = BroadcastRecUtils.newReceiver(this);
        getActivity().registerReceiver(mReceiver, BroadcastRecUtils.followAuthorFilter());
    }

    /**
     * 从参数中解析 uid 及其附带的请求参数
     */
    private void clipParam(){
        // Example: a uid argument of 42?x=1 gives uid 42 and mAttrString x=1. With no '?', or a
        // '?' at index 0, the whole string becomes uid and mAttrString stays null.
        title = (String) getArguments().get("title");
        String uidTemp = (String) getArguments().get("uid");
        mFromParam = (String) getArguments().get("from");
        if (!TextUtils.isEmpty(uidTemp)) {
            int i = uidTemp.indexOf('?');
            if (i > 0) {
                uid = uidTemp.substring(0, i);
                mAttrString = uidTemp.substring(i + 1);
            } else {
                uid = uidTemp;
            }
        } else {
            uid = uidTemp;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(mReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.layout_author_detail, container, false);
        titleView = rootView.findViewById(R.id.include_header);
        titleView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        titleAuthorNameView = (TextView) findView(titleView, R.id.tv_title_content);
        backView = (ImageView) findView(titleView, R.id.iv_title_left);
        backView.setBackgroundResource(R.drawable.selector_bg_title_bar_btn);
        followView = (ImageView) findView(titleView, R.id.iv_title_right);
        followView.setBackgroundResource(R.drawable.selector_bg_title_bar_btn);
        backView.setOnClickListener(this);
        followView.setOnClickListener(this);

        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.authors_listview);
        // Created after refreshLayout is assigned because the adapter's constructor reads the list
        // view from it.
        authorAdapter = new AuthorAdapter(this, getContext(), R.layout.item_story_list);
        refreshLayout.setAdapter(authorAdapter);
        refreshLayout.setOnScrollListener(this);
        refreshLayout.setOnLoadListener(this);
        // On the author's own page (logged in and the saved user's uid equals uid) the follow button is
        // hidden and loses its click listener. INVISIBLE keeps its slot in the bar.
        if (!(UserPreferences.isLoggedIn(getContext()) && UserPreferences.loadUser(getContext()).getUid().equals(uid))) {
            followView.setVisibility(View.VISIBLE);
        } else {
            followView.setVisibility(View.INVISIBLE);
            followView.setOnClickListener(null);
        }
        // Storing the token here means the first onResume finds no change and does not start a
        // second load.
        mAccessToken = UserPreferences.getUserToken(getActivity());

        // The first page load runs 500 ms later on mHandler with the refresh indicator shown;
        // passing true also turns on caching for it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setPullRefresh(true);
                requestAuthorDetailInfo(uid, DEFAULT_PAGE_INDEX, true);
            }
        }, 500);

        onModeModifyListener();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserPreferences.isLoggedIn(getActivity())) {
            String token = UserPreferences.getUserToken(getActivity());
            // A stored token that differs from the one seen before triggers a page-1 reload, which
            // also refreshes the follow button from the reply.
            if (!token.equals(mAccessToken)) {
                mAccessToken = token;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setPullRefresh(true);
                        requestAuthorDetailInfo(uid, DEFAULT_PAGE_INDEX, true);
                    }
                }, 500);
            }
        } else {
            // When not logged in the token is forgotten and the button shows "not followed".
            mAccessToken = null;
            followView.setSelected(false);
        }
        if (authorAdapter != null) {
            authorAdapter.notifyDataSetChanged();
        }
        refreshLayout.getListView().invalidate();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                if (getActivity() instanceof AuthorDetailActivity) {
                    ((AuthorDetailActivity) getActivity()).exit();
                }
                break;
            case R.id.iv_title_right:
                // followView's selected state mirrors the followed state, so a tap asks for the
                // opposite of what is shown.
                boolean isFollow = !followView.isSelected();
                followAuthor(uid, isFollow);
                break;
        }
    }

    /**
     * Sends one page request for authorId; an empty id sends nothing and leaves requestIndex
     * unchanged. Pairs parsed from mAttrString go in first, so uid, _from, page, page_size and
     * access_token put afterwards replace any of the same name. The page number becomes the cache
     * key, which both listener callbacks parse back to compare with requestIndex.
     */
    final void requestAuthorDetailInfo(String authorId, final int requestPageIndex, boolean isLoadingShow) {
        if (!TextUtils.isEmpty(authorId)) {
            requestIndex = requestPageIndex;
            String url = ApiUrls.userShowUrl;
            ApiRequest<AuthorInfo> dataLoader = new ApiRequest<>(getActivity(),
                    AuthorInfo.class, new AuthorDetailListener());
            Map<String, String> params = CommonUtils.parseQueryParams(mAttrString);
            if(params==null) {
                params = new HashMap<>();
            }
            params.put("uid", authorId);
            if(!TextUtils.isEmpty(mFromParam)){
                params.put("_from", mFromParam);

                DebugLog.debug("\u4f5c\u8005\u9875\u9762\u6765\u6e90\uff1a" + mFromParam);
            }

            params.put("page", String.valueOf(requestPageIndex));
            // This page size must stay equal to the 10 passed to countPageNum in the listener, or
            // the page count will not match the pages requested.
            params.put("page_size", String.valueOf(10));

            // The token is read again for every request, so a login made in the meantime is used.
            mAccessToken = UserPreferences.getUserToken(getContext());
            if (!TextUtils.isEmpty(mAccessToken)) {
                params.put("access_token", mAccessToken);
            }
            dataLoader.setCacheKey(String.valueOf(requestIndex));
            // isLoadingShow only controls caching here; every caller in this class passes true.
            dataLoader.setShouldCache(isLoadingShow);
            dataLoader.get(url, params);
        }
    }

    public class AuthorDetailListener implements DataListener<AuthorInfo> {
        @Override
        public void onDataChanged(AuthorInfo data, ApiRequest<AuthorInfo> dataLoader) {
            int index = Integer.parseInt(dataLoader.getCacheKey());
            // Only the reply for the most recently requested page is applied. A reply whose
            // dataLoader.getCacheKey() differs from requestIndex is dropped, so a late page-2 reply cannot
            // land after a refresh back to page 1.
            if (index == requestIndex) {
                // Each page-1 reply also calls sendMyFavPointUpdate for this uid with type user.
                if (index == DEFAULT_PAGE_INDEX) {
                    BroadcastRecUtils.sendMyFavPointUpdate(getContext(), uid, "user");
                }
                refreshLayout.setPullRefresh(false);

                // A reply with neither user nor stories counts as empty. If the adapter already
                // holds content, that content stays and only the hint is posted as a toast.
                if (data == null || (data.user == null && data.story_list == null)) {
                    // Empty Layout
                    if (!authorAdapter.hasData()) {
                        ListView listview = refreshLayout.getListView();
                        listview.setVerticalScrollBarEnabled(false);
                        String msg = getResources().getString(R.string.empty_hint);
                        authorAdapter.addAll(null, null, 0, msg);
                    } else {
                        ToastManager.instance.showResource(R.string.empty_hint);
                    }
                } else {
                    // From here on onScroll drives the title bar. curPageIndex advances only on
                    // content replies, so a failed load-more retries the same page.
                    isInit = false;
                    curPageIndex = index;
                    // 最大页码
                    if (maxPageNum == -1) {
                        // A user with no story rows fixes the count at one page; otherwise the
                        // story_list.count string is parsed and split into pages of 10.
                        if (data.user != null &&
                                (data.story_list == null || data.story_list.rows == null
                                        || data.story_list.rows.size() == 0)
                                ) {
                            maxPageNum = 1;
                        } else {
                            maxPageNum = countPageNum(Integer.parseInt(data.story_list.count), 10);
                        }
                    }

                    // 是否有分页
                    if (maxPageNum <= curPageIndex) {
                        refreshLayout.setPullMore(false);
                    } else {
                        refreshLayout.setPullMore(true);
                    }
                    // Restores the click listener that the adapter's empty and error views
                    // cleared.
                    refreshLayout.setOnItemClickListener(AuthorFragment.this);
                    if (index == DEFAULT_PAGE_INDEX) {
                        // A page-1 reply replaces the list instead of appending, because addAll
                        // appends to any stories still held.
                        authorAdapter.reset();
                    }
                    if (data.story_list == null || data.story_list.rows == null
                            || data.story_list.rows.size() == 0) {
                        refreshLayout.getListView().setVerticalScrollBarEnabled(false);
                    } else {
                        refreshLayout.getListView().setVerticalScrollBarEnabled(true);
                    }
                    authorAdapter.addAll(data.user, data.story_list != null ? data.story_list.rows : null, 0, null);


                    if (data.user != null) {
                        // Boolean.parseBoolean is true only for "true" in any case; null or other
                        // text shows the author as not followed.
                        followView.setSelected(Boolean.parseBoolean(data.user.followed));
                    }
                }
            }
        }

        @Override
        public void onErrorHappened(int errorCode, int errorType, String message, ApiRequest<AuthorInfo> dataLoader) {
            int index = Integer.parseInt(dataLoader.getCacheKey());
            if (index == requestIndex) {
                refreshLayout.setPullRefresh(false);
                // Code 4 wipes the page: load-more is off and the adapter is in state 4 with no
                // author, so it shows an unfilled header and the inline hint row. The single-space
                // message counts as non-empty, so the hint row shows a blank instead of the
                // no-story text, and the real message goes to a toast.
                if (errorCode == 4) {
                    ListView listview = refreshLayout.getListView();
                    listview.setVerticalScrollBarEnabled(false);
                    authorAdapter.reset();
                    refreshLayout.setPullMore(false);
                    authorAdapter.addAll(null, null, 4, " ");
                    ToastManager.instance.show(message);
                } else {
                    if (!authorAdapter.hasData()) {
                        ListView listview = refreshLayout.getListView();
                        listview.setVerticalScrollBarEnabled(false);
                        refreshLayout.setPullMore(false);
                        // Codes 0, 1 and 2 reach addAll as code 1 (mState 1), and all other codes
                        // as 0 (mState 0); both store the message as the hint.
                        if (errorCode == 0
                                || errorCode == 1
                                || errorCode == 2) {
                            authorAdapter.addAll(null, null,
                                    1, message);
                        } else {
                            authorAdapter.addAll(null, null, 0, message);
                        }
                    } else {
                        // With content already on screen, a failure only raises a toast and leaves
                        // the list as it is.
                        ToastManager.instance.show(message);
                    }
                }
            }
        }
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!isInit) {
            View firstVisibItemView = view.getChildAt(0);
            if (firstVisibItemView != null) {
                if (firstVisibleItem <= 0) {
                    // The header's name view is looked up once and cached; if the first child has
                    // none, this scroll event changes nothing.
                    if (headerAuthorNameView == null) {
                        headerAuthorNameView = (TextView) firstVisibItemView.findViewById(R.id.tv_author_name);
                        if (headerAuthorNameView == null) {
                            return;
                        }
                    }

                    int[] loc1 = new int[2];
                    int[] loc2 = new int[2];
                    int height = titleView.getHeight();
                    titleView.getLocationOnScreen(loc1);

                    firstVisibItemView.getLocationOnScreen(loc2);
                    int bottomY = loc2[1] + firstVisibItemView.getHeight();
                    int baseY = loc1[1] + height;

                    if (baseY <= bottomY) {
                        float percent = 1 - (float) (bottomY - baseY) / (firstVisibItemView.getHeight() - height);
                        changeTitleAlpha(percent);
                    } else {
                        changeTitleAlpha(1f);
                    }
                    boolean isShowTitle = bottomY <= baseY;
                    titleAuthorNameView.setVisibility(isShowTitle ? View.VISIBLE : View.INVISIBLE);
                } else {
                    // Once the header has scrolled off, the bar stays opaque with the name shown.
                    changeTitleAlpha(1f);
                    titleAuthorNameView.setVisibility(View.VISIBLE);
                }
                if (titleAuthorNameView.getVisibility() == View.VISIBLE) {
                    // Copying from the cached header view keeps the bar name the same as the
                    // header's.
                    titleAuthorNameView.setText(headerAuthorNameView.getText());
                }
            }
        }
    }

    /**
     * Sets the bar background to the theme title bar colour at alpha 250 * percent, and fades both
     * button backgrounds the other way at (1 - percent) * 255. For percent 0.4 the bar gets alpha
     * 100 and the buttons 153.
     */
    private void changeTitleAlpha(float percent) {
        // 标题栏背景透明度最大为 250
        int modeBtnColor = getResources().getColor(ModeManager.color_titlebar_bg);
        int red = Color.red(modeBtnColor);
        int green = Color.green(modeBtnColor);
        int blue = Color.blue(modeBtnColor);
        titleView.setBackgroundColor(Color.argb((int) (250 * percent), red, green, blue));
        float alpha = (1 - percent) * 255;
        int alpha2 = (int) alpha;
        // The button background drawables are changed in place and then set back on their views.
        Drawable d1 = followView.getBackground();
        Drawable d2 = backView.getBackground();
        d1.setAlpha(alpha2);
        d2.setAlpha(alpha2);
        followView.setBackgroundDrawable(d1);
        backView.setBackgroundDrawable(d2);
        d1.clearColorFilter();
        d2.clearColorFilter();
    }

    @Override
    public void onLoadMore() {
        // Load-more requests the page after the last one applied.
        requestAuthorDetailInfo(uid, curPageIndex + 1, true);
    }

    @Override
    public void onRefresh() {
        requestAuthorDetailInfo(uid, DEFAULT_PAGE_INDEX, true);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Position 0 is the author header, so the story index is position - 1; the tracked event
        // carries position + 1.
        if (position > 0) {
            StoryInfo story = authorAdapter.getItem(position - 1);
            if (story != null) {
                ContentActivity.launch(getActivity(), story.story_id, story.title);
                Event event = new Event("Click_story_author", position + 1, story.story_id, "");
                PushHelper.trackStats(getContext(), event);
            }
        }
    }


    private void followAuthor(final String followUid, final boolean isAttention) {
        // Following needs a login through AccountManager.loginWeibo first, and the follow request
        // then uses the token from the callback. A type 2 result also shows the expired-login
        // toast and stores that token. Cancelling does nothing.
        AccountManager.loginWeibo(getActivity(), mSsoHandler, new AccountCallback() {
            @Override
            public void onAccountSuccess(int type, User token) {
                if (type == 2) {
                    String text = HSApplication.getAppContext().getString(R.string.login_expired);
                    ToastManager.instance.show(text);
                    mAccessToken = token.getAccess_token();
                }
                requestFollowAuthor(followUid, isAttention, token.getAccess_token());
            }

            @Override
            public void onAccountException(int errorCode, int errorType, String message) {
                if (!TextUtils.isEmpty(message)) {
                    ToastManager.instance.show(message);
                } else {
                    ToastManager.instance.show(HSApplication.getAppContext().getString(R.string.login_error));
                }
            }

            @Override
            public void onAccountCancel() {
            }
        });
    }

    /**
     * Keeps a local followed-authors counter in preferences under favorite_key_usernum;
     * unfollowing never takes it below 0, so 0 becomes -1 and is clamped back to 0.
     */
    final void saveFavoriteNum(boolean isAttention) {
        int favoriteNumTemp = PreferenceHelper.getInt("favorite_key_usernum", 0);
        if (isAttention) {
            favoriteNumTemp++;
        } else {
            favoriteNumTemp--;
            if (favoriteNumTemp < 0) {
                favoriteNumTemp = 0;
            }
        }
        PreferenceHelper.putInt("favorite_key_usernum", favoriteNumTemp);
    }

    /**
     * Set while a follow request is in flight and cleared by both callbacks. requestFollowAuthor
     * returns at once while it is set, so repeated taps send only one request.
     */
    boolean mRequestFollowAuthor = false;

    /**
     * 请求关注作者
     * @param followUid  被关注作者id
     * @param isAttention   是否关注
     * @param accessToken   登录凭证
     */
    final void requestFollowAuthor(final String followUid,
                                   boolean isAttention,
                                   String accessToken) {
        if(!mRequestFollowAuthor){
            mRequestFollowAuthor    = true;
        }else{
            return;
        }

        ApiRequest<Object> dataLoader = new ApiRequest<>(getActivity(),
                Object.class, new DataListener() {
            @Override
            public void onDataChanged(Object data, ApiRequest dataLoader) {
                mRequestFollowAuthor    = false;
                // Only a null body is handled as success; a non-null body just clears the busy
                // flag. The cache key holds the action sent, add or remove, which chooses the
                // button state, the toast, the counter change and a follower count change of plus
                // or minus one.
                if (data == null) {
                    String type = dataLoader.getCacheKey();
                    String eventName = null;
                    if ("add".equals(type)) {
                        eventName = "CUSTOM_EVENT_AUTHOR_DETAIL_FL";

                        BroadcastRecUtils.sendFollowAuthorChange(getActivity(), uid, true);
                        followView.setSelected(true);
                        ToastManager.instance.showResource(R.string.follow_author_success_hint);
                        // update sp
                        saveFavoriteNum(true);
                        // updateFollowCount edits the Author object the adapter holds, and the
                        // notify call redraws the header with the new count.
                        updateFollowCount(authorAdapter.getmUserInfo(), 1);
                        authorAdapter.notifyDataSetChanged();
                    } else {
                        eventName = "CUSTOM_EVENT_AUTHOR_DETAIL_UNFL";

                        BroadcastRecUtils.sendFollowAuthorChange(getActivity(), uid, false);
                        followView.setSelected(false);
                        ToastManager.instance.showResource(R.string.cancel_follow_hint);
                        //刷新粉丝数
                        saveFavoriteNum(false);
                        updateFollowCount(authorAdapter.getmUserInfo(), -1);
                        authorAdapter.notifyDataSetChanged();
                    }

                    Map<String, String> eventParams = new HashMap<>();
                    eventParams.put("action", type);

                    Event event = new Event(eventName, 0, uid);
                    PushHelper.trackEventWithStats(getContext(), "AuthorDetail_fl", eventParams, event);
                }

            }

            @Override
            public void onErrorHappened(int errorCode, int errorType, String msg, ApiRequest dataLoader) {
                mRequestFollowAuthor    = false;
                // Code 4 resets the list and the page counters and reloads page 1; that request
                // reads the token again before it is sent.
                if (errorCode == 4) {
                    authorAdapter.reset();
                    refreshLayout.setPullMore(false);
                    refreshLayout.setPullRefresh(true);

                    authorAdapter.addAll(null, 0, null);

                    ToastManager.instance.show(msg);

                    curPageIndex = 1;
                    maxPageNum = -1;
                    requestAuthorDetailInfo(uid, DEFAULT_PAGE_INDEX, true);

                } else if (errorCode == 3) {
                    // Code 3, or any error without a message, shows the generic request error
                    // hint.
                    ToastManager.instance.showResource(R.string.request_error_hint);
                } else if (TextUtils.isEmpty(msg)) {
                    ToastManager.instance.showResource(R.string.request_error_hint);
                } else {
                    ToastManager.instance.show(msg);
                }
            }
        });
        Map<String, String> params = new HashMap<>();
        String action = "remove";
        if (isAttention) {
            action = "add";
        }

        params.put("action", action);
        params.put("access_token", accessToken);
        params.put("follow_uid", followUid);
        dataLoader.setShouldCache(true);
        // The cache key is set to the action so onDataChanged can tell an add from a remove.
        dataLoader.setCacheKey(action);
        dataLoader.post(ApiUrls.followUserUrl, params);
    }

    /**
     * Adds incr to the numeric string follow_count, so "12" with 1 becomes "13"; a value that is
     * not a number is left unchanged and only the stack trace is printed.
     */
    final void updateFollowCount(AuthorInfo.Author userInfo, int incr) {
        try {
            int count = Integer.parseInt(userInfo.follow_count);
            count += incr;
            userInfo.follow_count = "" + count;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onStoryChange() {

    }

    @Override
    public void onFollowAuthorChange(boolean isFollowed, String followUid) {
        // Follow changes from elsewhere are applied only when they concern this author, which
        // keeps the button in step.
        if (!TextUtils.isEmpty(followUid) &&
                followUid.equals(uid) &&
                followView != null) {
            followView.setSelected(isFollowed);
        }
    }

    @Override
    public void onFollowTagChange(boolean isFollowed, String tagId) {

    }

    @Override
    public void onLikeChange() {

    }

    @Override
    public void onCollectionChange() {

    }

    @Override
    public void onMyFavPointChange(String pointNum, String storyId) {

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
    public void onAlbumSortChange(String curSortType, String newSortType) {

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible, an AuthorDetail event with the author uid and title
        // is tracked.
        if (isVisibleToUser) {
            Map<String, String> paramsMp = new HashMap<String, String>();
            paramsMp.put("\u4f5c\u8005id", uid);
            paramsMp.put("\u4f5c\u8005", title);
            PushHelper.trackEventWithParams(getContext(), "AuthorDetail", paramsMp);
        }
    }

    @Override
    public void onModeModifyListener() {
        // Reapplies theme icons, colours and dividers. It dereferences followView, backView,
        // titleAuthorNameView and refreshLayout, so it can only run after onCreateView has built
        // them.
        followView.setImageResource(ModeManager.drawable_icon_author_detail_follow);
        backView.setImageDrawable(ModeManager.getDrawable(getActivity(), ModeManager.drawable_icon_titlebar_back));
        backView.setBackgroundDrawable(ModeManager.getDrawable(getActivity(), ModeManager.drawable_icon_titlebar_back_bg));
        titleAuthorNameView.setTextColor(ModeManager.getColor(getActivity(), ModeManager.color_titlebar_text));
        refreshLayout.getListView().setDivider(ModeManager.getDrawable(getContext(), ModeManager.color_divider_normal));
        refreshLayout.getListView().setDividerHeight(ModeManager.getDividerHeight(getContext()));
        refreshLayout.setHeaderModeColor(ModeManager.getColor(getContext(), ModeManager.color_pull_refresh_bg));
        refreshLayout.setFooterBgResource(ModeManager.drawable_list_item_bg_selector);
        if(authorAdapter != null) {
            authorAdapter.notifyDataSetChanged();
        }
    }
}

/*
 * Shows a recommended-follow screen: a grid of banners as a list header above a pageable list of
 * users and tags that can be followed. onCreateView builds the views and posts a page-1 request.
 * request() records the page as requestIndex and as the request's cache key, so onDataChanged and
 * onErrorHappened can ignore any response for an older page. A follow tap goes through the
 * adapter's follow(), then AccountManager.login2, requestFollow and the listener from
 * createFollowListener, which updates the stored follow count and then either reloads page 1 or
 * broadcasts the change. mAccessToken, shouldUpdate and isRequestFollow are shared by these paths,
 * and update() reloads page 1 when the token changed or a change arrived while the fragment was
 * hidden.
 */
package com.torsavel.hs.ui.fragment;

import android.graphics.Bitmap;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torsavel.hs.account.AccountCallback;
import com.torsavel.hs.account.AccountManager;
import com.torsavel.hs.account.UserPreferences;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.BannerInfo;
import com.torsavel.hs.network.parser.EmptyParser;
import com.torsavel.hs.network.parser.FavoriteList;
import com.torsavel.hs.network.parser.RecommendFavorite;
import com.torsavel.hs.network.parser.User;
import com.torsavel.hs.stats.Event;
import com.torsavel.hs.ui.MainActivity;
import com.torsavel.hs.ui.adapter.BlockListAdapter;
import com.torsavel.hs.ui.adapter.EmptyViewHolder;
import com.torsavel.hs.ui.adapter.FavoriteListAdapter;
import com.torsavel.hs.ui.widget.BlockListView;
import com.torsavel.hs.ui.widget.RefreshLayout;
import com.torsavel.hs.utils.ApiUrls;
import com.torsavel.hs.utils.BroadcastRecUtils;
import com.torsavel.hs.utils.CommonUtils;
import com.torsavel.hs.utils.ImageLoader;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.PreferenceHelper;
import com.torsavel.hs.utils.PushHelper;
import com.torsavel.hs.utils.ToastManager;
import com.torsavel.hs.utils.UriRouter;
import com.torsavel.hs.utils.UserEventListener;

import java.util.HashMap;
import java.util.Map;

public class FavoriteRecommendFragment extends BaseFragment implements
        DialogInterface.OnKeyListener, DataListener<RecommendFavorite>, RefreshLayout.OnLoadListener, UserEventListener {
    /**
     * Number of banner columns, applied to the banner adapter when the header is built.
     */
    public static final int BANNER_COLUMN = 2;
    /**
     * Source tag passed both to the list adapter and to UriRouter when a banner is opened.
     */
    private static final String PARAM_FROM_RECOMMEND = "recommend_follow";

    RefreshLayout mRefreshLayout;
    Handler mHandler;
    ListView mListView;
    private BlockListView mBannerView;
    BlockListAdapter<BannerInfo> mBannerAdapter;
    private FavoriteListAdapter mFavoriteAdapter;
    /**
     * Last page whose data was applied; onLoadMore asks for this plus one. onDataChanged changes
     * it only when a response carries data.
     */
    private int pageIndex = 0;
    /**
     * Page count derived from the response's total count with a page size of 10; load-more stays
     * on only while this exceeds pageIndex.
     */
    private int pageMaxNum;
    /**
     * Page of the most recent request; a response whose cache key differs is ignored.
     */
    private int requestIndex = 1;

    AnimationListener mAnimationListener;
    /**
     * Lets only one follow request run at a time. It is cleared on completion, cancel, login
     * error, a page-1 reload and every update().
     */
    boolean isRequestFollow;
    /**
     * Set when the list must be reloaded from page 1 but the fragment is hidden or paused;
     * update() acts on it, and a page-1 response clears it.
     */
    boolean shouldUpdate;
    /**
     * Token sent with list requests. Null or empty means the request is sent without it, and
     * update() compares it with the stored login token to detect a login or logout.
     */
    String mAccessToken;
    private BroadcastReceiver mBroadcastReceiver;

    /**
     * Creates the fragment and attaches the listener that receives the follow animation from the
     * list adapter.
     */
    public static FavoriteRecommendFragment newInstance(AnimationListener listener, int pageIndex){
        FavoriteRecommendFragment fragment = new FavoriteRecommendFragment();
        fragment.setAnimationListener(listener);
        return fragment;
    }

    public void setAnimationListener(AnimationListener listener){
        this.mAnimationListener = listener;
    }

    private int mPageIndex;

    /**
     * Overwrites the last loaded page, so the next onLoadMore requests the page after this value.
     */
    public void setPageIndex(int pageIndex){
        this.pageIndex = pageIndex;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler();
        // The receiver is registered here and unregistered in onDestroy. The two must stay paired,
        // because unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        mBroadcastReceiver = BroadcastRecUtils.newReceiver(this);
        getActivity().registerReceiver(mBroadcastReceiver, BroadcastRecUtils.followFilter());
        buildSsoHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        //set layout
        mRefreshLayout = new RefreshLayout(getContext());
        mListView = mRefreshLayout.getListView();
        // The padding comes from a dimension resource and is applied on the left and right only.
        final int pd = getResources().getDimensionPixelSize(2131296443);
        mListView.setPadding(pd, 0, pd, 0);
        mListView.setDividerHeight(0);
        mListView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // createBannerAdapter assigns mBannerAdapter, so the column count and registerView below
        // must come after setAdapter.
        mBannerView = new BlockListView(getActivity());
        mBannerView.setAdapter(createBannerAdapter());
        mBannerView.setOnItemClickListener(createBannerListener());
        mBannerAdapter.setColumnNum(BANNER_COLUMN);
        mBannerAdapter.registerView(mBannerView);

        // The banner grid becomes the list's first row, and it is added before the list adapter is
        // attached.
        mListView.addHeaderView(mBannerView);
        mRefreshLayout.setAdapter(createFavoriteAdapter());
        mRefreshLayout.setOnLoadListener(this);
        // The token is read now so the first request carries it; update() later compares against
        // this value.
        mAccessToken = UserPreferences.getUserToken(getContext());
        // Posted so the refresh indicator and the page-1 request run after the view has been
        // returned to the fragment.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setPullRefresh(true);
                request(true, 1);
            }
        });

        //set Mode
        onModeModifyListener();
        return mRefreshLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only reloads when the fragment is marked visible; setUserVisibleHint covers the case
        // where it becomes visible after resuming.
        if (getUserVisibleHint()) {
            update();
        }
        mRefreshLayout.getListView().invalidate();
    }

    private FavoriteListAdapter createFavoriteAdapter() {
        mFavoriteAdapter = new FavoriteListAdapter(getActivity(), mRefreshLayout,
                2130968672, 2130968670,PARAM_FROM_RECOMMEND) {

            @Override
            public void empty(EmptyViewHolder holder) {
                final TextView emptyButton = (TextView) holder.getView(2131558773);
                if (!TextUtils.isEmpty(holder.errorMsg)) {
                    emptyButton.setText(holder.errorMsg);
                } else {
                    emptyButton.setText(2131165441);
                }
                mListView.setOnItemClickListener(null);
                mRefreshLayout.setPullMore(false);
                mListView.setVerticalScrollBarEnabled(false);
            }

            @Override
            public void error(EmptyViewHolder holder) {
                final TextView emptyButton = (TextView) holder.getView(2131558772);
                if (!TextUtils.isEmpty(holder.errorMsg)) {
                    emptyButton.setText(holder.errorMsg);
                } else {
                    emptyButton.setText(2131165445);
                }
                mListView.setOnItemClickListener(null);
                mRefreshLayout.setPullMore(false);
                mListView.setVerticalScrollBarEnabled(false);
            }

            @Override
            public void animate(Bitmap bitmap, int[] firstLoc) {
                if (mAnimationListener != null) {
                    mAnimationListener.onAnimationStart(bitmap, firstLoc);
                }
            }

            @Override
            public void removeEnd() {
                super.removeEnd();
                if (getCount() < 1 && mRefreshLayout.isMore()) {
                    if(getUserVisibleHint() && isResumed()){
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mRefreshLayout.setPullRefresh(true);
                                request(true, 1);
                            }
                        },200);
                    }else {
                        shouldUpdate = true;
                    }
                }
            }

            @Override
            public void follow(final Object obj) {
                AccountManager.login2(FavoriteRecommendFragment.this.getContext(), new AccountCallback() {
                    @Override
                    public void onAccountSuccess(int type, User user) {
                        mAccessToken = user.getAccess_token();
                        if (type == 2) {
                            ToastManager.instance.show(getString(2131165450));
                            requestFollow(obj, mAccessToken,true);
                        } else {
                            requestFollow(obj, mAccessToken,false);
                        }
                    }

                    @Override
                    public void onAccountCancel() {
                        isRequestFollow = false;
                    }

                    @Override
                    public void onAccountException(int type, int error, String errorMsg) {
                        isRequestFollow = false;
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastManager.instance.show(errorMsg);
                        } else {
                            ToastManager.instance.show(getString(2131165449));
                        }
                    }

                });
            }
        };
        return mFavoriteAdapter;
    }

    private BlockListAdapter<?> createBannerAdapter() {
        // Each banner block inflates an image view and loads the banner image with loading, error
        // and mobile-network placeholders taken from ModeManager.
        mBannerAdapter = new BlockListAdapter<BannerInfo>() {
            @Override
            public View getView(LayoutInflater inflater, int position) {
                View view = inflater.inflate(2130968708, null);
                ImageView item = (ImageView) view;
                BannerInfo mBannerInfo = (BannerInfo) mBannerAdapter.getItem(position);
                ImageLoader.loadImageWithFallback(getActivity(), item, mBannerInfo.image, ModeManager.drawable_recomment_follow_banner_holder_loading,
                        ModeManager.drawable_recomment_follow_banner_holder_erro, ModeManager.drawable_recomment_follow_banner_holder_mobile);
                return item;
            }
        };
        return mBannerAdapter;
    }

    private BlockListView.OnItemClickListener createBannerListener() {
        return new BlockListView.OnItemClickListener() {
            @Override
            public void onItemClick(View child, int position) {
                // A click records a stats event with the link and position, then opens the link.
                // The position is passed 1-based, so the first banner reports 1.
                BannerInfo clickObject = (BannerInfo) mBannerAdapter.getItem(position);
                Map<String, String> link = new HashMap<>();
                link.put("link", clickObject.link);
                Event event = new Event("CUSTOM_EVENT_Banner_CLK_REC",
                        position, clickObject.link, "\u63a8\u8350\u5173\u6ce8");
                PushHelper.trackEventWithStats(getContext(), "BannerRecClk", link, event);
                UriRouter.handleUri(getActivity(), clickObject.link,
                        PARAM_FROM_RECOMMEND, "banner", position + 1, "sfollows", false, false);
            }
        };
    }


    /**
     * Keeps a stored follow counter that defaults to 0. It goes up by one on follow and down by
     * one on unfollow, clamped at zero. For example, a stored 0 followed by an unfollow gives -1,
     * which is saved as 0.
     */
    final void saveFavoriteNum(boolean isFollow){
        int favoriteNum= PreferenceHelper.getInt("favorite_key_usernum", 0);
        if(isFollow){
            favoriteNum = favoriteNum+1;
        }else {
            favoriteNum = favoriteNum-1;
            if(favoriteNum<0)
                favoriteNum=0;
        }
        PreferenceHelper.putInt("favorite_key_usernum", favoriteNum);
    }

    @Override
    public void onDataChanged(RecommendFavorite favoriteDatas, ApiRequest<RecommendFavorite> request) {
        // The cache key is the page number that request() set as a string.
        int index = Integer.parseInt(request.getCacheKey());
        // Drops stale responses. For example, if the user refreshes while page 3 is loading,
        // requestIndex becomes 1 and the late page-3 result is ignored.
        if (index == requestIndex) {
            // A page-1 result reloads the whole list, so pending reload and follow state are
            // reset.
            if(index==1){
                shouldUpdate=false;
                isRequestFollow=false;
            }
            mRefreshLayout.setPullRefresh(false);
            mListView.setVerticalScrollBarEnabled(true);
            if (hasData(favoriteDatas)) {
                // pageIndex advances only here, so a page that returned no data is requested again
                // on the next load-more.
                pageIndex = requestIndex;
                // With no recommend_items block, pageMaxNum equals pageIndex, so the check below
                // turns load-more off.
                pageMaxNum = favoriteDatas.items.recommend_items == null ? pageIndex
                        : countPageNum(Integer.parseInt(favoriteDatas.items.recommend_items.count), 10);
                if (pageMaxNum <= pageIndex) {
                    mRefreshLayout.setPullMore(false);
                } else {
                    mRefreshLayout.setPullMore(true);
                }
                // Every response with data, including load-more pages, replaces the banner grid or
                // clears it.
                if (favoriteDatas.items.imgs != null) {
                    mBannerAdapter.displayBlocks(favoriteDatas.items.imgs.data);
                } else {
                    mBannerAdapter.displayBlocks(null);
                }
                // Clearing before addAll makes a refresh replace the rows instead of appending to
                // them.
                if (index == 1) {//first load
                    mFavoriteAdapter.reset();
                }

                //favorite
                if (favoriteDatas.items.recommend_items == null || favoriteDatas.items.recommend_items.rows == null
                        || favoriteDatas.items.recommend_items.rows.isEmpty())
                    return;
                mFavoriteAdapter.addAll(favoriteDatas.items.recommend_items.rows, 0, " ");
            } else if (mFavoriteAdapter.hasData() || mBannerAdapter.getCount() != 0) {
                ToastManager.instance.showResource(2131165441);
            } else {
                mListView.setVerticalScrollBarEnabled(false);
                mFavoriteAdapter.addAll(null, 0);
            }
        }
    }

    @Override
    public void onErrorHappened(int error, int errorCode, String errorMsg,
                                ApiRequest<RecommendFavorite> request) {
        // Uses the same stale-response check as onDataChanged.
        int index = Integer.parseInt(request.getCacheKey());
        if (index == requestIndex) {
            mRefreshLayout.setPullRefresh(false);
            // On error code 4 the token is dropped, everything shown is cleared, and page 1 is
            // requested again without a token.
            if (error == 4) {
                mAccessToken = null;
                mBannerAdapter.displayBlocks(null);
                mFavoriteAdapter.reset();
                mRefreshLayout.setPullMore(false);
                mFavoriteAdapter.notifyDataSetChanged();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.setPullRefresh(true);
                        request(true, 1);
                    }
                });
            } else if (!mFavoriteAdapter.hasData()) {
                mListView.setVerticalScrollBarEnabled(false);
                if (error == 0 || error == 1 || error == 2)
                    mFavoriteAdapter.addAll(null, 1, errorMsg);
                else
                    mFavoriteAdapter.addAll(null, 0, errorMsg);
            } else {
                // Data already on screen stays, and the message is only toasted.
                ToastManager.instance.show(errorMsg);
            }
        }
    }

    @Override
    public void onLoadMore() {
        request(true, pageIndex + 1);
    }

    @Override
    public void onRefresh() {
        request(true, 1);
    }

    /**
     * requestIndex is set before sending so any response still in flight becomes stale. The page
     * size of 10 matches the divisor used for pageMaxNum. The token is added only when non-empty,
     * and the page number doubles as the cache key.
     */
    final void request(boolean cache, int index) {
        requestIndex = index;
        ApiRequest<RecommendFavorite> favoriteRequest = new ApiRequest<>(getActivity(), RecommendFavorite.class, this);
        Map<String, String> recommendRequestParams = new HashMap<>();
        recommendRequestParams.put("page", String.valueOf(requestIndex));
        recommendRequestParams.put("page_size", String.valueOf(10));
        if (!TextUtils.isEmpty(mAccessToken))
            recommendRequestParams.put("access_token", mAccessToken);

        favoriteRequest.setShouldCache(cache);
        favoriteRequest.setCacheKey(String.valueOf(requestIndex));
        favoriteRequest.get(ApiUrls.recommendFollowUrl, recommendRequestParams);


    }

    /**
     * True when either the banner list or the recommendation rows are non-empty, so a banner-only
     * response still counts as data.
     */
    private boolean hasData(RecommendFavorite favoriteDatas) {
        return favoriteDatas != null && favoriteDatas.items != null
                && ((favoriteDatas.items.imgs != null && favoriteDatas.items.imgs.data != null && !favoriteDatas.items.imgs.data.isEmpty())
                || (favoriteDatas.items.recommend_items != null && favoriteDatas.items.recommend_items.rows != null && !favoriteDatas.items.recommend_items.rows.isEmpty()));
    }

    /**
     * Compares the stored login token with mAccessToken. A login, logout or token change sets
     * shouldUpdate, and a set flag clears the screen and reloads page 1. Without a reload, content
     * whose images were held back for wifi-only is redrawn once that preference is off, so the
     * images can load.
     */
    private void update() {
        if (UserPreferences.isLoggedIn(getContext())) {
            String token = UserPreferences.getUserToken(getContext());
            if (!token.equals(mAccessToken)) {
                mAccessToken = token;
                shouldUpdate = true;
            }
        } else {
            if (!TextUtils.isEmpty(mAccessToken)) {
                mAccessToken = null;
                shouldUpdate = true;
            }
        }
        if (shouldUpdate) {
            mBannerAdapter.displayBlocks(null);
            mFavoriteAdapter.reset();
            mRefreshLayout.setPullMore(false);
            mFavoriteAdapter.notifyDataSetChanged();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mRefreshLayout.setPullRefresh(true);
                    request(true, 1);
                }
            });
        }else if((mBannerView.isDowImgWifiOnly() || mFavoriteAdapter.isDowImgWifiOnly())
                &&!PreferenceHelper.getBoolean("PREFERENCE_KEY_DOWNLOAD_IMG_WIFI_ONLY",false)){
            mBannerView.onDataListChange();
            mFavoriteAdapter.notifyDataSetChanged();
        }
        // Any follow left pending is abandoned whenever the fragment refreshes its state.
        isRequestFollow=false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            update();
        }
        if(isVisibleToUser) {
            PushHelper.trackEvent(getContext(), "Favrecfragment");
            PushHelper.trackStats(getContext(), new Event("CUSTOM_EVENT_FavoriteRecommend_FRAGMENT"));
        }
    }


    /**
     * Returns at once while a follow request runs. With no network nothing is sent and no progress
     * dialog is shown. Otherwise a progress dialog keyed to this fragment's onKey is shown, and
     * the request is posted with a cache key of add or remove that the listener reads back.
     */
    final void requestFollow(Object obj, String accessToken,boolean isLogin) {
        if (isRequestFollow)
            return;
        if (!CommonUtils.isNetworkAvailable(getContext())) {
            isRequestFollow = false;
        } else {
            ((MainActivity) getActivity()).showProgress("加载中...", false,this);
            isRequestFollow = true;
            ApiRequest<EmptyParser> followRequest = new ApiRequest<>(getActivity(), EmptyParser.class, createFollowListener(obj,isLogin));
            Map<String, String> followRequestParams = new HashMap<>();
            followRequestParams.put("access_token", accessToken);
            followRequest.setShouldCache(true);
            followRequest.setShouldRetry(false);
            // A tag's current followed flag picks the action: a followed tag is removed, an
            // unfollowed one is added.
            if (obj != null && obj instanceof FavoriteList.Tag) {
                followRequestParams.put("tag_id", ((FavoriteList.Tag) obj).id);
                if (((FavoriteList.Tag) obj).followed) {
                    followRequestParams.put("action", "remove");
                    followRequest.setCacheKey("remove");
                } else {
                    followRequestParams.put("action", "add");
                    followRequest.setCacheKey("add");
                }
                followRequest.post(ApiUrls.followTagUrl, followRequestParams);

            } else if (obj != null && obj instanceof FavoriteList.User) {
                // follow_uid is sent only when the id is non-empty. The user cache key is replaced
                // by add or remove just below, and that key is what the listener checks.
                if (obj != null && !TextUtils.isEmpty(((FavoriteList.User) obj).id))
                    followRequestParams.put("follow_uid", ((FavoriteList.User) obj).id);
                followRequest.setCacheKey("user");
                if (((FavoriteList.User) obj).followed) {
                    followRequestParams.put("action", "remove");
                    followRequest.setCacheKey("remove");
                } else {
                    followRequestParams.put("action", "add");
                    followRequest.setCacheKey("add");
                }
                followRequest.post(ApiUrls.followUserUrl, followRequestParams);
            }

        }

    }

    /**
     * Builds the listener for one follow request, keeping the target object and whether the follow
     * came right after a login.
     */
    private DataListener<EmptyParser> createFollowListener(final Object obj,final boolean isLogin) {
        return new DataListener<EmptyParser>() {

            @Override
            public void onDataChanged(EmptyParser data, ApiRequest<EmptyParser> request) {
                ((MainActivity) getActivity()).dismissProgress();
                // The guard is cleared first so a new follow can start even if the handling below
                // throws.
                isRequestFollow = false;
                Boolean isFollow = false;
                // An add toasts only after a login and increments the stored counter; a remove
                // always toasts and decrements it.
                if ("add".equals(request.getCacheKey())) {
                    isFollow = true;
                    if (isLogin)
                        ToastManager.instance.show(getString(2131165323));
                    saveFavoriteNum(true);
                } else if ("remove".equals(request.getCacheKey())) {
                    isFollow = false;
                    ToastManager.instance.show(getString(2131165321));
                    saveFavoriteNum(false);
                }
                // After a login the whole list is reloaded from page 1 after 50 ms. Otherwise the
                // new state is broadcast with the user or tag id.
                if(isLogin){
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRefreshLayout.setPullRefresh(true);
                            request(true, 1);
                        }
                    },50);
                }else {
                    if (obj instanceof FavoriteList.User) {
                        BroadcastRecUtils.sendFollowAuthorChange(getActivity(), ((FavoriteList.User) obj).id, isFollow);
                    } else if (obj instanceof FavoriteList.Tag) {
                        BroadcastRecUtils.sendFollowTagChange(getActivity(), ((FavoriteList.Tag) obj).id, isFollow);
                    }
                }
            }

            @Override
            public void onErrorHappened(int error, int errorCode, String errorMsg,
                                        ApiRequest<EmptyParser> request) {
                ((MainActivity)getActivity()).dismissProgress();
                isRequestFollow = false;
                // On error code 4, as in the list handler, the token is dropped, page 1 is
                // reloaded and the server message is toasted.
                if (error == 4) {
                    mAccessToken = null;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mRefreshLayout.setPullRefresh(true);
                            request(true, 1);
                        }
                    });
                    ToastManager.instance.show(errorMsg);
                } else {
                    // Without a server message, the fallback toast is chosen by the add or remove
                    // cache key.
                    if (TextUtils.isEmpty(errorMsg)) {
                        if ("add".equals(request.getCacheKey())) {
                            ToastManager.instance.show(getString(2131165322));
                        } else if ("remove".equals(request.getCacheKey())) {
                            ToastManager.instance.show(getString(2131165320));
                        }
                    } else {
                        ToastManager.instance.show(errorMsg);
                    }
                    // After a login the list is reloaded even though the follow failed.
                    if(isLogin) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mRefreshLayout.setPullRefresh(true);
                                request(true, 1);
                            }
                        }, 50);
                    }
                }
            }

        };
    }

    @Override
    public void onStoryChange() {

    }

    @Override
    public void onFollowAuthorChange(boolean isFollow, String authorId) {
        if(mFavoriteAdapter!=null){
            if(getUserVisibleHint() && isResumed()){
                mFavoriteAdapter.updateFollowState(authorId, "user", isFollow,true);
            }else if(isFollow){
                mFavoriteAdapter.updateFollowState(authorId, "user", isFollow,false);
            }else {
                shouldUpdate=true;
            }
        }
    }

    @Override
    public void onFollowTagChange(boolean isFollow, String tagId) {
        if(mFavoriteAdapter!=null){
            if(getUserVisibleHint() && isResumed()){
                mFavoriteAdapter.updateFollowState(tagId, "tag", isFollow,true);
            }else if(isFollow){
                mFavoriteAdapter.updateFollowState(tagId, "tag", isFollow,false);
            }else {
                shouldUpdate=true;
            }
        }
    }

    @Override
    public void onLikeChange() {

    }

    @Override
    public void onCollectionChange() {

    }

    @Override
    public void onMyFavPointChange(String storyId, String myFavPoint) {

    }

    @Override
    public void onStoryReadChange(String storyId) {

    }

    @Override
    public void onLogin(String userToken) {
    }

    @Override
    public void onLogOut(String userToken) {
    }

    @Override
    public void onAlbumSortChange(String albumId, String sort) {
    }

    @Override
    public void onModeModifyListener() {
        mRefreshLayout.setHeaderModeColor(ModeManager.getColor(getContext(), ModeManager.color_pull_refresh_bg));
        mRefreshLayout.setFooterBgResource(ModeManager.drawable_list_item_bg_selector);
        mBannerView.setHorizontalDiver(true,ModeManager.drawable_recomment_follow_banner_divider);
        mBannerView.setVerticalDiver(true,ModeManager.drawable_recomment_follow_banner_divider);
        mBannerView.onDataListChange();
        mFavoriteAdapter.notifyDataSetChanged();
    }

    /**
     * Receives the bitmap and int[] location that the list adapter's animate hook passes on.
     */
    public interface AnimationListener {
        public void onAnimationStart(Bitmap bitmap, int[] firstLoc);
    }


    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && KeyEvent.ACTION_UP == event.getAction()) {
            dialog.dismiss();
            return true;
        }
        return false;
    }

}

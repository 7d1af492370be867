/*
 * Shows the signed-in user's followed items in a pull-to-refresh list, fetched ten per page from
 * the follow-list endpoint. Each request stores its page number both in requestIndex and as the
 * request's cache key. A response whose key no longer matches requestIndex is ignored, so only the
 * newest request changes the list. Page 1 replaces the list, later pages append to it, and
 * load-more stays on only while more pages remain. When the user is signed out, or a request fails
 * with error 4, the adapter shows state 3, a layout with a login button; a successful login
 * reloads page 1.
 */
package com.torsavel.hs.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.account.AccountCallback;
import com.torsavel.hs.account.AccountManager;
import com.torsavel.hs.account.UserPreferences;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.FavoriteList;
import com.torsavel.hs.network.parser.User;
import com.torsavel.hs.stats.Event;
import com.torsavel.hs.ui.adapter.EmptyViewHolder;
import com.torsavel.hs.ui.adapter.FavoriteListAdapter;
import com.torsavel.hs.ui.widget.RefreshLayout;
import com.torsavel.hs.utils.ApiUrls;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.PreferenceHelper;
import com.torsavel.hs.utils.PushHelper;
import com.torsavel.hs.utils.ToastManager;
import com.torsavel.hs.utils.UserEventListener;

import java.util.HashMap;

public class FavoriteMyFragment extends BaseFragment implements View.OnClickListener,
        AccountCallback, DataListener<FavoriteList>, RefreshLayout.OnLoadListener, UserEventListener {

    /**
     * Created in createFavoriteMyAdapter during onCreateView. Its empty, error and custom
     * overrides also switch off clicks, paging and scrolling on mRefreshLayout.
     */
    private FavoriteListAdapter mFavoriteMyAdapter;
    /**
     * Last page whose rows were added; onLoadMore asks for pageIndex + 1.
     */
    private int pageIndex = 0;
    RefreshLayout mRefreshLayout;
    /**
     * Page count computed from the server's total with a page size of 10; compared against
     * pageIndex to decide whether load-more stays on.
     */
    private int pageMaxNum;
    private String mAccessToken;
    public static final String PARAM_FROM_MY = "my_follow";
    /**
     * Page of the most recent request. Responses are matched against it, so if a refresh sets it
     * to 1 while page 2 is still loading, the late page-2 reply (key "2") is dropped.
     */
    private int requestIndex = 1;
    /**
     * Set to true when a followed author or tag changes, and cleared when page 1 arrives.
     */
    private boolean shouldUpdate = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        buildSsoHandler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Must be created before createFavoriteMyAdapter, because the adapter is built with
        // mRefreshLayout and its overrides change it.
        mRefreshLayout = new RefreshLayout(getContext());
        mRefreshLayout.setAdapter(createFavoriteMyAdapter());
        ListView listView = mRefreshLayout.getListView();
        int paddingHorizontal = getResources().getDimensionPixelSize(R.dimen.fav_item_horizontal_default);
        listView.setPadding(paddingHorizontal, getResources().getDimensionPixelSize(R.dimen.fav_item_padding_top_default),
                paddingHorizontal, getResources().getDimensionPixelSize(R.dimen.fav_item_padding_bottom_default));
        listView.setDividerHeight(0);
        listView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // With clipping off, rows scroll into the top and bottom padding instead of being cut at
        // the padding edge.
        listView.setClipToPadding(false);
        listView.setClipChildren(false);
        mRefreshLayout.setOnLoadListener(this);
        // Load-more stays off until a response shows that more pages exist.
        mRefreshLayout.setPullMore(false);
        mAccessToken = UserPreferences.getUserToken(getContext());
        // Posted so the first load and its refresh indicator run after onCreateView has returned
        // the layout.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setPullRefresh(true);
                request(true, 1);
            }
        });
        // Needs mFavoriteMyAdapter, which createFavoriteMyAdapter has just assigned.
        onModeModifyListener();
        return mRefreshLayout;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads only when this page is the one shown; setUserVisibleHint covers the case where
        // it becomes visible after resuming.
        if (getUserVisibleHint()) {
            update();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public static FavoriteMyFragment newInstance() {

        return new FavoriteMyFragment();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The login button lives in the adapter's custom layout, where custom() routes its
            // clicks here; this fragment receives the login result through AccountCallback.
            case R.id.login_button:
                AccountManager.login2(getActivity(), this);
                break;
        }
    }

    private FavoriteListAdapter createFavoriteMyAdapter() {
        mFavoriteMyAdapter = new FavoriteListAdapter(getActivity(), mRefreshLayout,
                R.layout.fav_item_default, R.layout.fav_item_forhead_bar, R.layout.fav_item_footview_default,
                PARAM_FROM_MY) {

            // Uses the holder's message when one is set, otherwise the follow-list empty tip. Item
            // clicks, load-more and the scrollbar are turned off so the empty layout cannot
            // trigger list actions.
            @Override
            public void empty(EmptyViewHolder holder) {
                TextView textView = (TextView) holder.getView(R.id.empty_view_text);
                if (!TextUtils.isEmpty(holder.errorMsg)) {
                    textView.setText(holder.errorMsg);
                } else {
                    textView.setText(R.string.login_empty_my_follow_tip);
                }
                textView.setTextColor(ModeManager.getColor(FavoriteMyFragment.this.getContext(), ModeManager.color_empty_layout_text));
                FavoriteMyFragment.this.mRefreshLayout.setOnItemClickListener(null);
                // Disenable pullmore when showing other layout
                FavoriteMyFragment.this.mRefreshLayout.setPullMore(false);
                FavoriteMyFragment.this.mRefreshLayout.getListView().setVerticalScrollBarEnabled(false);

            }

            // Same as empty(), but the default text is the connection-error message.
            @Override
            public void error(EmptyViewHolder holder) {
                TextView textView = (TextView) holder.getView(R.id.empty_view_text);
                if (!TextUtils.isEmpty(holder.errorMsg)) {
                    textView.setText(holder.errorMsg);
                } else {
                    textView.setText(R.string.connection_error_page_content);
                }
                textView.setTextColor(ModeManager.getColor(FavoriteMyFragment.this.getContext(), ModeManager.color_empty_layout_text));
                FavoriteMyFragment.this.mRefreshLayout.setOnItemClickListener(null);
                // Disenable pullmore when showing other layout
                FavoriteMyFragment.this.mRefreshLayout.setPullMore(false);
                FavoriteMyFragment.this.mRefreshLayout.getListView().setVerticalScrollBarEnabled(false);

            }

            // Also disables the refresh gesture and stops any spinner. request() while signed in,
            // page-1 data and onAccountSuccess turn the gesture back on.
            @Override
            public void custom(EmptyViewHolder holder) {
                super.custom(holder);
                FavoriteMyFragment.this.mRefreshLayout.setOnItemClickListener(null);
                FavoriteMyFragment.this.mRefreshLayout.setEnabled(false);
                FavoriteMyFragment.this.mRefreshLayout.setRefreshing(false);
                FavoriteMyFragment.this.mRefreshLayout.setPullMore(false);
                FavoriteMyFragment.this.mRefreshLayout.getListView().setVerticalScrollBarEnabled(false);
                holder.getView(R.id.login_button).setOnClickListener(FavoriteMyFragment.this);
                ((Button) holder.getView(R.id.login_button)).setTextColor(ModeManager.getColor(mContext,ModeManager.color_yellow_button_text));
                ((TextView)holder.getView(R.id.empty_view_text)).setTextColor(ModeManager.getColor(FavoriteMyFragment.this.getContext(), ModeManager.color_empty_layout_text));
            }
        };
        return mFavoriteMyAdapter;
    }

    @Override
    public void onDataChanged(FavoriteList entity, ApiRequest<FavoriteList> request) {
        // The cache key is the page number string that request() set.
        int requestIndexId = Integer.parseInt(request.getCacheKey());
        if (requestIndexId == this.requestIndex) {
            if (requestIndexId == 1) {
                mRefreshLayout.setPullRefresh(false);
                // Clear the data when fetch page 1
                mFavoriteMyAdapter.reset();
                shouldUpdate = false;
                mRefreshLayout.setEnabled(true);
                // Posted so the scroll to the top runs after the rows added below are laid out.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.getListView().setSelection(0);
                    }
                });
            }
            // The total is stored even when the response carries no rows.
            String count = entity == null ? null : entity.count;
            saveUserFavoriteNum(count);
            if (entity != null && entity.rows != null) {
                pageIndex = requestIndex;
                pageMaxNum = countPageNum(Integer.valueOf(entity.count), 10);
                // Once the page just loaded reaches pageMaxNum, no further pages are offered.
                if (pageMaxNum <= pageIndex) {
                    mRefreshLayout.setPullMore(false);

                } else {
                    mRefreshLayout.setPullMore(true);

                }
                mRefreshLayout.getListView().setVerticalScrollBarEnabled(true);
                mFavoriteMyAdapter.addAll(entity.rows, 0, null);
            } else {
                // Toast "fetch finished" when a list is already shown and the count is not "0", else show the empty view
                if (mFavoriteMyAdapter.hasData() && (entity == null || !"0".equals(entity.count))) {
                    ToastManager.instance.showResource(R.string.load_fetch_finished);
                } else {
                    mFavoriteMyAdapter.addAll(null, 0);
                }

            }
        }
    }

    @Override
    public void onErrorHappened(int error, int errorCode, String errorString, ApiRequest<FavoriteList> request) {
        int requestIndexId = Integer.parseInt(request.getCacheKey());
        if (requestIndexId == this.requestIndex) {
            mRefreshLayout.setPullRefresh(false);

            // Error 4 is handled like being signed out: the stored token is dropped, the list is
            // cleared, and the state-3 layout is shown.
            if (error == 4) {
                mAccessToken = null;
                mRefreshLayout.getListView().setVerticalScrollBarEnabled(false);
                mRefreshLayout.setPullMore(false);
                mFavoriteMyAdapter.reset();
                mFavoriteMyAdapter.addAll(null, 3);

            } else if (requestIndexId == 1 && error == 3){
                mFavoriteMyAdapter.reset();
                mRefreshLayout.setPullMore(false);
                mFavoriteMyAdapter.addAll(null, 0);
            } else {
                // no data shown yet
                if (!mFavoriteMyAdapter.hasData()) {
                    switch (error) {
                        case 0:
                        case 1:
                        case 2:
                            mFavoriteMyAdapter.addAll(null, 1, errorString);
                            break;
                        case 3:
                            mFavoriteMyAdapter.addAll(null, 0);
                            break;
                        default:
                            mFavoriteMyAdapter.addAll(null, 0, errorString);
                    }

                } else {
                    ToastManager.instance.show(errorString);
                }
            }
        }
    }

    /**
     * Null or empty counts are skipped, so the stored value under favorite_key_usernum keeps its
     * previous number.
     */
    private void saveUserFavoriteNum(String count) {
        if (!TextUtils.isEmpty(count)) {
            PreferenceHelper.putInt("favorite_key_usernum", Integer.parseInt(count));
        }
    }

    /**
     * Signed-out users get the login layout without any network call. The token is read again on
     * every call so a new login takes effect, and retries are off.
     */
    final void request(boolean shouldCache, int index) {
        boolean isLoggedIn = UserPreferences.isLoggedIn(getActivity());
        if (isLoggedIn) {
            mRefreshLayout.setEnabled(true);
            this.requestIndex = index;
            ApiRequest<FavoriteList> request = new ApiRequest<>(getActivity(), FavoriteList.class, this);
            HashMap<String, String> params = new HashMap<>();
            params.put("page", String.valueOf(index));
            params.put("page_size", String.valueOf(10));
            mAccessToken = UserPreferences.getUserToken(getActivity());
            params.put("access_token", mAccessToken);
            request.setShouldCache(shouldCache);
            request.setShouldRetry(false);
            // The cache key doubles as the request id that onDataChanged and onErrorHappened
            // compare with requestIndex.
            request.setCacheKey(String.valueOf(this.requestIndex));
            request.get(ApiUrls.followListsUrl, params);
        } else {
            mRefreshLayout.getListView().setVerticalScrollBarEnabled(false);
            mFavoriteMyAdapter.reset();
            mRefreshLayout.setPullMore(false);
            mFavoriteMyAdapter.addAll(null, 3);
        }

    }

    @Override
    public void onLoadMore() {
        // Continues from the last page actually added, not from the last page requested.
        request(true, pageIndex + 1);
    }

    @Override
    public void onRefresh() {
        // A signed-out pull stops the spinner and starts login instead; onAccountSuccess then
        // reloads page 1.
        boolean isLoggedIn = UserPreferences.isLoggedIn(getActivity());
        if (isLoggedIn) {
            request(true, 1);
        } else {
            mRefreshLayout.setRefreshing(false);
            AccountManager.login2(getActivity(), this);
        }

    }

    @Override
    public void onAccountSuccess(int requestId, User account) {
        // Turns the refresh gesture back on, which the custom layout had disabled. The reload runs
        // only if the fragment is still attached to an activity.
        mRefreshLayout.setEnabled(true);
        if (getActivity() != null) {
            mRefreshLayout.setPullRefresh(true);
            request(true, 1);
        }
    }

    @Override
    public void onAccountException(int requestId, int actionId, String message) {
        if (getActivity() != null) {
            // Stops the spinner only while attached, then shows the error or a default
            // login-failed message.
            mRefreshLayout.setPullRefresh(false);
        }
        if (!TextUtils.isEmpty(message)) {
            ToastManager.instance.show(message);
        } else {
            ToastManager.instance.show(getString(R.string.login_failed));
        }
    }

    @Override
    public void onAccountCancel() {
        if (getActivity() != null) {
            mRefreshLayout.setPullRefresh(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only if already resumed; otherwise onResume handles it. Tracking events fire on
        // every switch to visible.
        if (isVisibleToUser && isResumed()) {
            update();
        }
        if (isVisibleToUser) {
            PushHelper.trackEvent(getContext(), "Favmyfragment");
            PushHelper.trackStats(getContext(), new Event("CUSTOM_EVENT_FAVORITE_MY_FRAGMENT"));
        }
    }

    /**
     * Reloads page 1 when signed in. It skips the reload while a refresh is already showing, so
     * there is no second page-1 request. When signed out it shows the login layout.
     */
    private void update() {
        boolean isLoggedIn = UserPreferences.isLoggedIn(getContext());
        if (isLoggedIn) {
            mAccessToken = UserPreferences.getUserToken(getContext());
            if (!mRefreshLayout.isPullRefresh()) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.setPullRefresh(true);
                        request(true, 1);
                    }
                });
            }
        } else {
            mAccessToken = null;
            mFavoriteMyAdapter.reset();
            // Disenable pullmore when showing other layout
            mRefreshLayout.setPullMore(false);
            mFavoriteMyAdapter.addAll(null, 3);
        }
    }

    @Override
    public void onLogin(String value) {

    }

    @Override
    public void onLogOut(String value) {

    }

    @Override
    public void onStoryChange() {

    }

    @Override
    public void onFollowAuthorChange(boolean newValue, String authorId) {
        // Follow changes only set the flag; the list is not reloaded here.
        shouldUpdate = true;
    }

    @Override
    public void onFollowTagChange(boolean newValue, String tagId) {
        shouldUpdate = true;
    }

    @Override
    public void onLikeChange() {

    }

    @Override
    public void onCollectionChange() {

    }

    @Override
    public void onMyFavPointChange(String actionId, String powerPointStatus) {
        // The null check covers calls made before onCreateView has created the adapter.
        if (mFavoriteMyAdapter != null) {
            mFavoriteMyAdapter.updatePointState(actionId, powerPointStatus);
        }
    }

    @Override
    public void onStoryReadChange(String pointID) {

    }

    @Override
    public void onAlbumSortChange(String albumId, String status) {

    }
    /**
     * Applies the current mode's colors to the header and footer, then redraws rows so they pick
     * up the new colors; mFavoriteMyAdapter must already exist.
     */
    @Override
    public void onModeModifyListener() {
        mRefreshLayout.setHeaderModeColor(ModeManager.getColor(getContext(),ModeManager.color_pull_refresh_bg));
        mRefreshLayout.setFooterBgResource(ModeManager.drawable_list_item_bg_selector);
        mFavoriteMyAdapter.notifyDataSetChanged();
    }
}

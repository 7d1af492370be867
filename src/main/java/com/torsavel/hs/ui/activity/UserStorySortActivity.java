/*
 * Lists the signed-in user's own stories or albums in one swipe-to-delete list inside a
 * pull-to-refresh layout. A tab switches between the two lists, and for stories a second bar
 * filters by all, single or one chosen album and sets the time order. Each bar exists twice, once
 * as a list header and once as a floating copy, and every change goes to both through
 * doOperateSort and doOperateStorySortType. onScroll places the floating copies. Choices are read
 * from PreferenceHelper at start and written back on each change.
 */
package com.torsavel.hs.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.account.UserPreferences;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.Album;
import com.torsavel.hs.network.parser.AlbumList;
import com.torsavel.hs.network.parser.EmptyParser;
import com.torsavel.hs.network.parser.StoryInfo;
import com.torsavel.hs.network.parser.StoryList;
import com.torsavel.hs.network.parser.User;
import com.torsavel.hs.stats.Event;
import com.torsavel.hs.ui.BaseFragmentActivity;
import com.torsavel.hs.ui.EditorActivity;
import com.torsavel.hs.ui.adapter.AutoEmptyAdapter;
import com.torsavel.hs.ui.adapter.CommonAdapter;
import com.torsavel.hs.ui.adapter.CommonViewHolder;
import com.torsavel.hs.ui.widget.AddSeriesDialog;
import com.torsavel.hs.ui.widget.AddSeriesDialog.CompleteAddSeriesListener;
import com.torsavel.hs.ui.widget.AsyncImageView;
import com.torsavel.hs.ui.widget.CommonDialog;
import com.torsavel.hs.ui.widget.LoadListView;
import com.torsavel.hs.ui.widget.LoadListView.OnLoadLister;
import com.torsavel.hs.ui.widget.RefreshLayout;
import com.torsavel.hs.ui.widget.RefreshLayout.OnLoadListener;
import com.torsavel.hs.ui.widget.swipe.SwipeMenu;
import com.torsavel.hs.ui.widget.swipe.SwipeMenuCreator;
import com.torsavel.hs.ui.widget.swipe.SwipeMenuItem;
import com.torsavel.hs.ui.widget.swipe.SwipeMenuListView;
import com.torsavel.hs.ui.widget.swipe.SwipeMenuListView.OnMenuItemClickListener;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.CommonUtils;
import com.torsavel.hs.utils.CoverImageHelper;
import com.torsavel.hs.utils.PushHelper;
import com.torsavel.hs.utils.ApiUrls;
import com.torsavel.hs.utils.PreferenceHelper;
import com.torsavel.hs.utils.ClipImageBuilder;
import com.torsavel.hs.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Handles its own clicks, scrolling and loading: onClick serves every tab and filter view in both
 * bar copies plus the back button, onScroll places the floating bars, and onRefresh and onLoadMore
 * feed whichever list mStorySort selects.
 */
public class UserStorySortActivity extends BaseFragmentActivity implements
        OnClickListener, OnScrollListener, OnLoadListener {

    /**
     * Request codes for the cover image chain: a picked or captured image is handed to the clipper
     * with REQUEST_CODE_CLIP_IMAGE, and the clipped result is uploaded in onActivityResult.
     */
    public static final int REQUEST_CODE_PICK_IMAGE = 259;
    public static final int REQUEST_CODE_CAPTURE_CAMEIA = 260;
    public static final int REQUEST_CODE_CLIP_IMAGE = 261;

    private ViewGroup viewTitle;
    /**
     * List header copies of the tab bar and the filter bar, inflated in initViews and added to
     * mListView in that order, so the list always starts with these two header rows.
     */
    View viewSort, viewTypeSort;

    /**
     * mRefreshLayout owns the pull-to-refresh and load-more state; mListView is the list it hosts
     * and is shared by both the story and album adapters, which are swapped with setAdapter.
     */
    RefreshLayout mRefreshLayout;
    SwipeMenuListView mListView;
    /**
     * Created on first need by getUserStoryAdapter and getUserSeriesAdapter; switching tabs reuses
     * an existing adapter, so its rows stay as loaded until the next request.
     */
    AutoEmptyAdapter<StoryInfo> mUserStoryAdapter;
    AutoEmptyAdapter<Album> mUserSeriesAdapter;
    /**
     * These floating copies start hidden and are moved by onScroll; the fields below ending in F
     * mirror the header fields without F, one for one.
     */
    private ViewGroup viewSortF, viewTypeSortF;// 悬浮两个栏
    private LayoutInflater layoutInflater;
    private View viewRoot;
    private ViewGroup viewSortContain;
    private ViewGroup viewSortContainF;
    private ViewGroup viewTypeSortContain;
    private ViewGroup viewTypeSortContainF;
    /**
     * Wraps the time, single and album filters; in the header copy its height is set to zero while
     * albums are shown and restored when stories are shown.
     */
    private ViewGroup viewTypeSortWrapper;
    private ViewGroup viewTypeSortWrapperF;

    private LinearLayout layoutStorySort, layoutSeriesSort;
    private TextView textStorySort, textSeriesSort;
    private View viewStorySortDivider, viewSeriesSortDivider;
    private View viewSortDivider, viewSortDividerF;

    LinearLayout layoutStorySeriesSort;
    private LinearLayout layoutStoryTimeSort, layoutStorySingleSort;
    private TextView textStorySeriesSort, textStoryTimeSort,
            textStorySingleSort;
    private View viewStoryTypeDivider;

    private LinearLayout layoutStorySortF, layoutSeriesSortF;
    private TextView textStorySortF, textSeriesSortF;
    private View viewStorySortDividerF, viewSeriesSortDividerF;

    private LinearLayout layoutStorySeriesSortF;
    private LinearLayout layoutStoryTimeSortF, layoutStorySingleSortF;
    private TextView textStorySeriesSortF, textStoryTimeSortF,
            textStorySingleSortF;
    private View viewStoryTypeDividerF;

    /**
     * Values of mStorySort, also stored under PREFERENCE_KEY_USER_STORY_SORT.
     */
    private static final int TYPE_MY_STORY = 0;
    private static final int TYPE_MY_ALBUM = 1;

    /**
     * Extras key for the title that launch() writes and getBundleExtral reads.
     */
    private static final String TITLE = "TITLE";

    private ImageView imgTitleBack, imgTitleMenu;
    private TextView textTitle;
    private String mTitle;

    /**
     * Read once in initData; every request method returns early when it is empty.
     */
    String mAccessToken;
    private User user;

    /**
     * mCurIndex is the last page loaded successfully, and mRequestPage is the page of the request
     * in flight. These two fields serve the story list; the album list uses mSeriesCurIndex and
     * mSeriesRequestPage.
     */
    int mCurIndex = 1;
    int mRequestPage = 1;
    int mSeriesCurIndex = 1;
    int mSeriesRequestPage = 1;

    /**
     * Overlay holding the album-name picker; checkSelectAlbumNameMask hides it, and any touch on
     * the frame itself also hides it.
     */
    RelativeLayout layoutFrame;
    LoadListView listViewAlbumName;
    CommonAdapter<Album> mUserAlbumNameAdapter;
    /**
     * Paging for the album-name picker, kept apart from the album list paging because the picker
     * asks for 20 rows per page.
     */
    int mSeriesNameCurIndex = 1;
    int mRequestSeriesNamePage = 1;

    // 0: 笔记 ,1: 专辑
    int mStorySort = 0;
    // 除去分组剩下的种类 0: 全部,1:单篇,2:系列
    int mStorySortType = 0;
    /**
     * Time order of the story list: 0 sends sort=down and 1 sends sort=up through
     * getRequestParams.
     */
    private int mStorySortTypeTime = 0;
    /**
     * Album chosen in the picker; used only when mStorySortType is 2, and an empty value leaves
     * album_id out of the request.
     */
    String mStorySortTypeAlbumId = "";

    /**
     * Latest story list request; each request replaces it, and only the latest is cancelled in
     * onDestroy.
     */
    private com.torsavel.hs.network.ApiRequest<StoryList> helperStory = null;
    /**
     * Request codes for started activities; a RESULT_OK for any of them reloads page 1 of the
     * matching list.
     */
    public static final int CODE_ALBUM_DETAIL = 0x1001;
    public static final int CODE_EDIT_STORY = 0x1002;
    public static final int CODE_ALBUM_EDIT = 0x1003;

    /**
     * Rebuilt each time getDeleteStoryListener or getDeleteAlbumListener runs, so each delete
     * request gets a fresh listener.
     */
    private DataListener<EmptyParser> mDeleteStoryListener;
    private DataListener<EmptyParser> mDeleteAlbumListener;

    Context mContext;

    // menu
    private SwipeMenuCreator mUserStorySwipeMenuCreator;
    /**
     * Rebuilt by its getter on each tab switch and theme change, then handed to mListView.
     */
    private SwipeMenuCreator mUserSeriesSwipeMenuCreator;

    /**
     * Starts this screen with the given title; the title travels under the TITLE key that
     * getBundleExtral reads back.
     */
    public static void launch(Context context, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        Intent intent = new Intent(context, UserStorySortActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: preferences and title must be read before initViews builds the bars
        // and title from them, and onModeModifyListener needs the views and the adapter that
        // initViews creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_story_sort);
        getBundleExtral(getIntent());
        initViews();
        onModeModifyListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page view for whichever list is showing; the tab handlers in onClick send
        // the same events when the user switches.
        if (mStorySort == TYPE_MY_STORY) {
            PushHelper.trackStats(UserStorySortActivity.this, new Event("CUSTOM_PAGE_MyStory"));
        } else {
            PushHelper.trackStats(UserStorySortActivity.this, new Event("CUSTOM_PAGE_MyAlbum"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the list requests keeps their listeners from touching views and adapters of a
        // destroyed activity.
        if (null != helperStory)
            helperStory.cancel();
        if (null != helperSeries)
            helperSeries.cancel();
    }

    /**
     * Reads the title from the launch extras, then restores tab, filter, time order and album id
     * from PreferenceHelper, falling back to story tab, all stories, descending order and no
     * album.
     */
    private void getBundleExtral(Intent intent) {
        Bundle bundle = intent.getExtras();
        mTitle = bundle.getString(TITLE);
        mStorySort = PreferenceHelper.getInt(
                "PREFERENCE_KEY_USER_STORY_SORT",
                TYPE_MY_STORY);
        mStorySortType = PreferenceHelper
                .getInt("PREFERENCE_KEY_USER_STORY_TYPE_SORT",
                        0);
        mStorySortTypeTime = PreferenceHelper.getInt(
                "PREFERENCE_KEY_USER_STORY_TYPE_TIME_SORT", 0);
        mStorySortTypeAlbumId = PreferenceHelper.getString(
                "PREFERENCE_KEY_USER_STORY_TYPE_SERIES_SORT",
                "");
    }

    /**
     * Builds the floating bars from the activity layout and the header bars from inflated layouts,
     * marks the saved selection on each, and then calls initData, which needs all of these views.
     */
    private void initViews() {
        initTitle();
        mContext = this;
        // $ is the view lookup from the base activity: with one argument it searches the activity,
        // with a view first it searches inside that view.
        mRefreshLayout = (RefreshLayout) $(R.id.refreshLayout);
        mListView = (SwipeMenuListView) mRefreshLayout.getListView();
        layoutInflater = LayoutInflater.from(mContext);
        // 添加 悬浮view
        viewRoot = $(R.id.layout_root);
        viewSortF = (ViewGroup) $(R.id.viewSort);
        viewSortContainF = (ViewGroup) $(viewSortF, R.id.viewSort);
        layoutStorySortF = (LinearLayout) $(viewSortF,
                R.id.layout_my_story_sort);
        textStorySortF = (TextView) $(viewSortF,
                R.id.text_my_story_sort);
        layoutSeriesSortF = (LinearLayout) $(viewSortF,
                R.id.layout_my_series_sort);
        textSeriesSortF = (TextView) $(viewSortF,
                R.id.text_my_series_sort);
        viewStorySortDividerF = (View) $(viewSortF,
                R.id.view_my_story_sort_divider);
        viewSeriesSortDividerF = $(viewSortF,
                R.id.view_my_series_sort_divider);
        viewSortDividerF = $(viewSortF, R.id.view_sort_divider);
        // The floating tab bar is marked with the saved tab and then hidden; onScroll decides when
        // it shows.
        doOperateSort(viewSortF, mStorySort);
        viewSortF.setVisibility(View.GONE);

        viewTypeSortF = (ViewGroup) $(R.id.viewTypeSort);
        viewTypeSortContainF = (ViewGroup) $(viewTypeSortF,
                R.id.layout_sort_type_wrapper);

        viewTypeSortWrapperF = (ViewGroup) $(viewTypeSortF,
                R.id.layout_sort_type_wrapper);
        layoutStoryTimeSortF = (LinearLayout) $(viewTypeSortF,
                R.id.layout_my_story_time_sort);
        textStoryTimeSortF = (TextView) $(viewTypeSortF,
                R.id.text_my_story_time_sort);
        layoutStorySingleSortF = (LinearLayout) $(viewTypeSortF,
                R.id.layout_my_story_single_sort);
        textStorySingleSortF = (TextView) $(viewTypeSortF,
                R.id.text_my_story_single_sort);
        layoutStorySeriesSortF = (LinearLayout) $(viewTypeSortF,
                R.id.layout_my_story_series_sort);
        textStorySeriesSortF = (TextView) $(viewTypeSortF,
                R.id.text_my_story_series_sort);
        viewStoryTypeDividerF = (View) $(viewTypeSortF,
                R.id.view_my_story_type_divider);
        // Same for the floating filter bar: marked with the saved filter, then hidden until
        // onScroll needs it.
        doOperateStorySortType(viewTypeSortF, mStorySortType);
        viewTypeSortF.setVisibility(View.GONE);

        layoutFrame = (RelativeLayout) $(R.id.layoutFrame);
        listViewAlbumName = (LoadListView) $(R.id.listViewAlbumName);

        viewSort = layoutInflater.inflate(R.layout.activity_user_story_sort_item,
                null);
        viewSortContain = (ViewGroup) $(viewSort, R.id.viewSort);
        layoutStorySort = (LinearLayout) $(viewSort,
                R.id.layout_my_story_sort);
        textStorySort = (TextView) $(viewSort, R.id.text_my_story_sort);
        layoutSeriesSort = (LinearLayout) $(viewSort,
                R.id.layout_my_series_sort);
        textSeriesSort = (TextView) $(viewSort,
                R.id.text_my_series_sort);
        viewStorySortDivider = (View) $(viewSort,
                R.id.view_my_story_sort_divider);
        viewSeriesSortDivider = $(viewSort,
                R.id.view_my_series_sort_divider);
        viewSortDivider = $(viewSort, R.id.view_sort_divider);
        doOperateSort((ViewGroup) viewSort, mStorySort);
        // Header order defines adapter offsets: this tab bar is header one and the filter bar
        // below is header two, which is why story clicks subtract two from the list position.
        mListView.addHeaderView(viewSort);

        viewTypeSort = layoutInflater.inflate(
                R.layout.activity_user_story_sort_item_type, null);
        viewTypeSortContain = (ViewGroup) $(viewTypeSort,
                R.id.layout_sort_type_wrapper);
        viewTypeSortWrapper = (ViewGroup) $(viewTypeSort,
                R.id.layout_sort_type_wrapper);
        layoutStoryTimeSort = (LinearLayout) $(viewTypeSort,
                R.id.layout_my_story_time_sort);
        textStoryTimeSort = (TextView) $(viewTypeSort,
                R.id.text_my_story_time_sort);
        layoutStorySingleSort = (LinearLayout) $(viewTypeSort,
                R.id.layout_my_story_single_sort);
        textStorySingleSort = (TextView) $(viewTypeSort,
                R.id.text_my_story_single_sort);
        layoutStorySeriesSort = (LinearLayout) $(viewTypeSort,
                R.id.layout_my_story_series_sort);
        textStorySeriesSort = (TextView) $(viewTypeSort,
                R.id.text_my_story_series_sort);
        viewStoryTypeDivider = (View) $(viewTypeSort,
                R.id.view_my_story_type_divider);
        doOperateStorySortType((ViewGroup) viewTypeSort, mStorySortType);
        // The filter row only applies to stories, so in album mode the header wrapper is collapsed
        // to zero height rather than removed, keeping the header count at two.
        if (mStorySort == TYPE_MY_STORY) {
            LayoutParams lp = viewTypeSortWrapper.getLayoutParams();
            // The open height is the dimension plus one pixel, the same value the story tab
            // handler in onClick restores.
            lp.height = mContext.getResources().getDimensionPixelOffset(
                    R.dimen.my_story_list_view_sort_type_height) + 1;
            viewTypeSortWrapper.setLayoutParams(lp);
        } else {
            LayoutParams lp = viewTypeSortWrapper.getLayoutParams();
            lp.height = 0;
            viewTypeSortWrapper.setLayoutParams(lp);
        }
        mListView.addHeaderView(viewTypeSort);
        initData();
    }

    /**
     * Binds the title bar and shows the title taken from the extras; the menu button is hidden but
     * keeps its space.
     */
    private void initTitle() {
        viewTitle = (ViewGroup) $(R.id.layout_title);
        imgTitleBack = (ImageView) $(R.id.btn_back);
        imgTitleMenu = (ImageView) $(R.id.btn_menu);
        textTitle = (TextView) $(R.id.text_title);
        textTitle.setText(mTitle);// 设置标题
        imgTitleMenu.setVisibility(View.INVISIBLE);
    }

    /**
     * Reads the token and user, then wires mListView for the saved tab: the matching swipe menu,
     * its delete handler and adapter. Load-more starts off and is turned on only by a reply that
     * leaves rows unloaded.
     */
    private void initData() {

        mAccessToken = UserPreferences.getUserToken(mContext);
        user = UserPreferences.loadUser(mContext);
        mListView.setControlMenu(true);
        if (mStorySort == TYPE_MY_STORY) {
            mListView.setMenuCreator(getUserStorySwipeMenuCreator());
            mListView
                    .setOnMenuItemClickListener(onUserStoryMenuItemClick);
            mListView.setAdapter(getUserStoryAdapter());
        } else {
            mListView.setMenuCreator(getUserSeriesSwipeMenuCreator());
            mListView
                    .setOnMenuItemClickListener(onUserSeriesMenuItemClick);
            mListView.setAdapter(getUserSeriesAdapter());
        }
        mRefreshLayout.setPullMore(false);
        mRefreshLayout.setOnLoadListener(this);
        mRefreshLayout.setOnScrollListener(this);

        // The first load runs 300 ms later through onRefresh, which turns on the refresh indicator
        // and asks for page 1 of the current tab.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // 延迟加载第一页
                onRefresh();
            }
        }, 300);
        // Listeners are attached last, after the adapters and data wiring exist that the click
        // handlers use.
        initListener();
    }

    /**
     * 操作效果 笔记 专辑
     *
     * @param mStorySort 0:笔记 ；1：专辑
     */
    private void doOperateSort(ViewGroup viewGroup, int mStorySort) {
        // Works on either bar copy because it looks the views up inside the given group; the
        // selected tab gets the save_text color and a visible divider, the other tab gets the
        // state-list color and a hidden divider. A value other than 0 or 1 changes nothing.
        TextView tvStory = (TextView) viewGroup
                .findViewById(R.id.text_my_story_sort);
        TextView tvSeries = (TextView) viewGroup
                .findViewById(R.id.text_my_series_sort);
        View viewStoryDivider = (View) viewGroup
                .findViewById(R.id.view_my_story_sort_divider);
        View viewSeriesDivider = (View) viewGroup
                .findViewById(R.id.view_my_series_sort_divider);
        if (mStorySort == TYPE_MY_STORY) {
            tvStory.setTextColor(getResources().getColor(R.color.save_text));
            tvSeries.setTextColor(getResources().getColorStateList(
                    ModeManager.color_tag_detail_sort_tab_text_selected));
            tvStory.setSelected(true);
            tvSeries.setSelected(false);
            viewStoryDivider.setVisibility(View.VISIBLE);
            viewSeriesDivider.setVisibility(View.INVISIBLE);
        } else if (mStorySort == TYPE_MY_ALBUM) {
            tvSeries.setTextColor(getResources().getColor(R.color.save_text));
            tvStory.setTextColor(getResources().getColorStateList(
                    ModeManager.color_tag_detail_sort_tab_text_selected));
            tvSeries.setSelected(true);
            tvStory.setSelected(false);
            viewStoryDivider.setVisibility(View.INVISIBLE);
            viewSeriesDivider.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Marks the story filter on one bar copy. The time text is selected in every case; 0 selects
     * only time, 1 also selects single, and 2 also selects album and gives it the edit_down icon.
     * Any other value only recolors the time text.
     */
    private void doOperateStorySortType(ViewGroup viewGroup, int mStorySortType) {
        TextView tvT = (TextView) viewGroup
                .findViewById(R.id.text_my_story_time_sort);
        TextView tvS = (TextView) viewGroup
                .findViewById(R.id.text_my_story_single_sort);
        TextView tvM = (TextView) viewGroup
                .findViewById(R.id.text_my_story_series_sort);
        tvT.setTextColor(getResources().getColorStateList(
                ModeManager.color_tag_detail_sort_tab_text_selected));
        if (mStorySortType == 0) {
            tvS.setTextColor(getResources().getColorStateList(
                    ModeManager.color_tag_detail_sort_tab_text_unselected));
            tvM.setTextColor(getResources().getColorStateList(
                    ModeManager.color_tag_detail_sort_tab_text_unselected));
            tvT.setSelected(true);
            tvS.setSelected(false);
            tvM.setSelected(false);
        } else if (mStorySortType == 1) {
            tvS.setTextColor(getResources().getColorStateList(
                    ModeManager.color_tag_detail_sort_tab_text_selected));
            tvM.setTextColor(getResources().getColorStateList(
                    ModeManager.color_tag_detail_sort_tab_text_unselected));
            tvT.setSelected(true);
            tvS.setSelected(true);
            tvM.setSelected(false);
        } else if (mStorySortType == 2) {
            tvS.setTextColor(getResources().getColorStateList(
                    ModeManager.color_tag_detail_sort_tab_text_unselected));
            tvM.setTextColor(getResources().getColorStateList(
                    ModeManager.color_tag_detail_sort_tab_text_selected));
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to its own minimum size first; every icon swap in this class does the same.
            Drawable mDeleteDrawable = getResources().getDrawable(
                    R.drawable.edit_down);
            mDeleteDrawable.setBounds(0, 0,
                    mDeleteDrawable.getMinimumWidth(),
                    mDeleteDrawable.getMinimumHeight());
            tvM.setCompoundDrawables(null, null, mDeleteDrawable, null);
            tvT.setSelected(true);
            tvS.setSelected(false);
            tvM.setSelected(true);
        }
    }

    /**
     * Both copies of every tab and filter view share this activity as their click listener, so
     * onClick treats a tap on the header copy and the floating copy alike.
     */
    private void initListener() {
        imgTitleBack.setOnClickListener(this);
        layoutStorySortF.setOnClickListener(this);
        layoutSeriesSortF.setOnClickListener(this);
        layoutStoryTimeSortF.setOnClickListener(this);
        layoutStorySingleSortF.setOnClickListener(this);
        layoutStorySeriesSortF.setOnClickListener(this);
        layoutStorySort.setOnClickListener(this);
        layoutSeriesSort.setOnClickListener(this);
        layoutStoryTimeSort.setOnClickListener(this);
        layoutStorySingleSort.setOnClickListener(this);
        layoutStorySeriesSort.setOnClickListener(this);
    }

    /**
     * Each list row gets one swipe action: a 90 dp delete item with a white title. The title size
     * is passed as a pixel value converted from 16 dp.
     */
    private SwipeMenuCreator getUserStorySwipeMenuCreator() {
        mUserStorySwipeMenuCreator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
                deleteItem.setBackground(new ColorDrawable(Color.rgb(
                        0xF9, 0x3F, 0x25)));
                deleteItem.setWidth(CommonUtils.dpToPx(mContext, 90));
                deleteItem.setTitleSize(CommonUtils.dpToPx(mContext, 16));
                deleteItem.setTitleColor(getResources().getColor(R.color.white));
                deleteItem.setTitle(getResources().getString(R.string.delete_album));
                menu.addMenuItem(deleteItem);
            }
        };
        return mUserStorySwipeMenuCreator;
    }

    /**
     * Builds the same single delete action for album rows; the two creators differ only in the
     * list they are attached with.
     */
    private SwipeMenuCreator getUserSeriesSwipeMenuCreator() {
        mUserSeriesSwipeMenuCreator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F,
                        0x25)));
                deleteItem.setWidth(CommonUtils.dpToPx(mContext, 90));
                deleteItem.setTitleSize(CommonUtils.dpToPx(mContext, 16));
                deleteItem.setTitleColor(getResources().getColor(R.color.white));
                deleteItem.setTitle(getResources().getString(R.string.delete_album));
                menu.addMenuItem(deleteItem);
            }
        };
        return mUserSeriesSwipeMenuCreator;
    }

    /**
     * The adapter takes the activity twice, the row layout, the refresh layout, an empty-row
     * layout and an end-of-list footer layout; it fills a story row from a StoryInfo.
     */
    private AutoEmptyAdapter<StoryInfo> getUserStoryAdapter() {
        mUserStoryAdapter = new UserStorySortActivity$6(
                this, this, R.layout.activity_user_story_sort_item_story,
                mRefreshLayout, R.layout.empty_item,
                R.layout.footer_end_item) {

            @Override
            public void convert(CommonViewHolder holder, StoryInfo item) {
                // The list does not tell its adapter when it scrolls, so rows always load the avatar.
                convert(holder.getPosition(), holder, item, false);
            }

            // Fills one story row: theme colors first, then text with fallbacks. item.user is
            // dereferenced for the avatar and name, so every row needs a user object; empty book
            // name, nickname or artist shows the matching unknown string instead.
            protected void convert(final int position, CommonViewHolder holder,
                                   final StoryInfo item, boolean isScrolling) {

                AsyncImageView imageHead = holder.getView(R.id.imageHead);
                TextView userName = holder.getView(R.id.userName);
                TextView time = holder.getView(R.id.time);
                TextView artist = holder.getView(R.id.artist);
                TextView bookName = holder.getView(R.id.bookName);
                TextView summary = holder.getView(R.id.summary);
                RelativeLayout story_header_bar = holder.getView(R.id.story_header_bar);

                // Loads the small avatar with ic_avatar_stroke as the default image.
                imageHead.setImageUrlWithDesaultImage(null,
                        item.user.small_avatar,
                        R.drawable.ic_avatar_stroke);

                story_header_bar.setBackgroundDrawable(ModeManager
                        .getDrawable(UserStorySortActivity.this,
                                ModeManager.drawable_list_item_bg_selector));
                userName.setTextColor(ModeManager.getColor(
                        UserStorySortActivity.this,
                        ModeManager.color_list_item_nickname_text));
                time.setTextColor(ModeManager.getColor(mContext,
                        ModeManager.color_list_item_time));

                if (isScrolling) {// 滑动时不显示图片
                    imageHead.setImageDrawableNoFade(R.drawable.ic_avatar_stroke);
                }

                bookName.setTextColor(ModeManager.getColor(mContext,
                        ModeManager.color_list_item_subtitle_text));

                artist.setTextColor(ModeManager.getColor(
                        UserStorySortActivity.this,
                        ModeManager.color_list_item_nickname_text));
                summary.setTextColor(ModeManager.getColor(mContext,
                        ModeManager.color_list_item_content_text));
                if (!TextUtils.isEmpty(item.book_name)) {
                    bookName.setText(item.book_name);
                } else {
                    bookName.setText(mContext.getResources().getString(R.string.unknown_book));
                }
                if (!TextUtils.isEmpty(item.user.nickname)) {
                    userName.setText(item.user.nickname);
                } else {
                    userName.setText(mContext.getResources().getString(R.string.unknown_user));
                }
                summary.setText(item.summary);
                if (!TextUtils.isEmpty(item.artist)) {
                    artist.setText(item.artist);
                } else {
                    artist.setText(mContext.getResources().getString(R.string.unknown_artist));
                }
                // create_time is shown as the server sent it, with no formatting.
                time.setText(item.create_time);
            }

            // Variant with scroll position arguments; it leaves the row untouched.
            protected void convert(int firstVisibleItem, int visibleItemCount,
                                   int totalItemCount, CommonViewHolder holder, StoryInfo item,
                                   boolean isScrolling) {

            }
        };
        return mUserStoryAdapter;
    }

    /**
     * Album adapter with the same empty and footer layouts as the story adapter, filling a row
     * from an Album.
     */
    private AutoEmptyAdapter<Album> getUserSeriesAdapter() {
        mUserSeriesAdapter = new UserStorySortActivity$7(
                this, this, R.layout.activity_user_story_sort_item_album,
                mRefreshLayout, R.layout.empty_item,
                R.layout.footer_end_item) {

            @Override
            public void convert(CommonViewHolder holder, final Album item) {

                AsyncImageView imageCover = holder.getView(R.id.imageCover);
                TextView title = holder.getView(R.id.title);
                TextView memo = holder.getView(R.id.memo);
                TextView storyCount = holder.getView(R.id.storyCount);
                RelativeLayout story_header_bar = holder.getView(R.id.story_header_bar);
                story_header_bar.setBackgroundColor(ModeManager.getColor(
                        UserStorySortActivity.this,
                        ModeManager.color_window_bg));
                title.setTextColor(ModeManager.getColor(mContext,
                        ModeManager.color_list_item_nickname_text));
                storyCount.setTextColor(ModeManager.getColor(mContext,
                        ModeManager.color_list_item_nickname_text));
                memo.setTextColor(ModeManager.getColor(mContext,
                        ModeManager.color_list_item_content_text));

                // The 250 passed with the cover URL goes to AsyncImageView's fade loader.
                imageCover.setImageUrlWithFade(item.cover, 250);
                if (TextUtils.isEmpty(item.title)) {
                    title.setText(mContext.getResources().getString(R.string.unknown_series));
                } else {
                    title.setText(item.title);
                }
                // story_count is turned into text by string concatenation, so any number shows as
                // is, zero included.
                storyCount.setText(item.story_count + "");
                if (TextUtils.isEmpty(item.intro)) {
                    memo.setText(mContext.getResources().getString(R.string.unknown_series_memo));
                } else {
                    memo.setText(item.intro);
                }

            }

            protected void convert(int firstVisibleItem, int visibleItemCount,
                                   int totalItemCount, CommonViewHolder holder, Album item,
                                   boolean isScrolling) {

            }
        };
        return mUserSeriesAdapter;
    }

    // menu click listener
    private OnMenuItemClickListener onUserStoryMenuItemClick = new OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
            // index = 0 , pos = 0 ,删除
            StoryInfo mStoryInfo = mUserStoryAdapter.getItem(position);
            if (mStoryInfo == null) {
                return true;
            } else {
                deleteStory(mStoryInfo.story_id, position);
                return false;
            }
        }
    };
    /**
     * Same flow for albums: a null item stops here, otherwise deleteAlbum asks for confirmation
     * and sends the album_id.
     */
    private OnMenuItemClickListener onUserSeriesMenuItemClick = new OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
            // index = 0 , pos = 0 ,删除
            Album curItem = mUserSeriesAdapter.getItem(position);
            if (curItem == null) {
                return true;
            } else {
                deleteAlbum(curItem.album_id, position);
                return false;
            }
        }
    };

    /**
     * Ends the pull-refresh state after a list reply; a failed reply also shows the failure toast.
     */
    final void onResponseSuccess(boolean success) {
        // Both list listeners call this first, so the refresh indicator stops on every reply, good
        // or bad.
        mRefreshLayout.setPullRefresh(false);
        // setPullMore also ends a load-more in progress, so a failed page can be asked for again.
        mRefreshLayout.setPullMore(mRefreshLayout.isMore());
        if (!success) {
            ToastUtils.showToastFromRes(R.string.request_fail_notice);
        }
    }

    // 用户故事
    private DataListener<StoryList> mUserStoryDataListener = new DataListener<StoryList>() {

        @Override
        public void onErrorHappened(int errorType, int responseCode, String message,
                                    ApiRequest<StoryList> request) {
            onResponseSuccess(false);
        }

        @Override
        public void onDataChanged(final StoryList data, ApiRequest<StoryList> request) {

            // Failure is an error reported by the request or a reply without data.
            if (data == null) {
                onResponseSuccess(false);
            } else {
                onResponseSuccess(true);
                mCurIndex = mRequestPage;
                // count arrives as a string; Integer.parseInt throws NumberFormatException on text
                // that is not a number.
                int count = Integer.parseInt(data.count);
                // Page 1 replaces the rows; when it has none, addAll is called again with null and
                // STATE_EMPTY. Later pages are appended.
                if (mRequestPage == 1) {
                    mUserStoryAdapter.reset();
                    mUserStoryAdapter.addAll(data.rows, AutoEmptyAdapter.STATE_EMPTY);
                    if (data.rows == null
                            || data.rows.isEmpty()) {
                        mUserStoryAdapter.addAll(null, AutoEmptyAdapter.STATE_EMPTY);
                    }
                } else {
                    mUserStoryAdapter.addAll(data.rows);
                }
                // Example: with count 23 and ten rows a page, pages one and two leave 20 rows and
                // keep load-more on; page three brings 23 and turns it off. With no data the row
                // click is removed so empty or footer rows cannot open the editor.
                if (mUserStoryAdapter.getCount() >= count) {
                    mRefreshLayout.setPullMore(false);
                    mListView.setOnItemClickListener(mUserStoryAdapter.hasData() ? onUserStoryItemClickListener : null);
                } else {
                    mRefreshLayout.setPullMore(true);
                    mListView
                            .setOnItemClickListener(onUserStoryItemClickListener);
                }
            }
        }
    };

    /**
     * Opens the editor for the tapped story and expects a result with CODE_EDIT_STORY, which
     * reloads page 1. The click position counts the two header rows, so two is taken off to get
     * the adapter index; position 2 maps to item 0.
     */
    OnItemClickListener onUserStoryItemClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            if (mStorySort == TYPE_MY_STORY) {
                EditorActivity.launch(UserStorySortActivity.this,
                        mUserStoryAdapter.getItem(position - 1 - 1), CODE_EDIT_STORY);
            }
        }
    };

    /**
     * Album paging mirrors the story listener: mSeriesCurIndex takes mSeriesRequestPage only on a
     * reply with data, and count here is already an int.
     */
    private DataListener<AlbumList> mUserSeriesDataListener = new DataListener<AlbumList>() {

        @Override
        public void onErrorHappened(int errorType, int responseCode, String message,
                                    ApiRequest<AlbumList> request) {
            onResponseSuccess(false);
        }

        @Override
        public void onDataChanged(final AlbumList data, ApiRequest<AlbumList> request) {

            if (data == null) {
                onResponseSuccess(false);
            } else {
                onResponseSuccess(true);
                mSeriesCurIndex = mSeriesRequestPage;
                int count = data.count;
                if (mSeriesRequestPage == 1) {
                    mUserSeriesAdapter.reset();
                    mUserSeriesAdapter.addAll(data.rows, AutoEmptyAdapter.STATE_EMPTY);
                    if (data.rows == null
                            || data.rows.isEmpty()) {
                        mUserSeriesAdapter.addAll(null, AutoEmptyAdapter.STATE_EMPTY);
                    }
                } else {
                    mUserSeriesAdapter.addAll(data.rows);
                }
                // Load-more stays on until the adapter holds count rows; an album list with no
                // data also drops the row click listener.
                if (mUserSeriesAdapter.getCount() >= count) {
                    mRefreshLayout.setPullMore(false);
                    mListView.setOnItemClickListener(mUserSeriesAdapter.hasData() ? onUserSeriesItemClickListener : null);
                } else {
                    mRefreshLayout.setPullMore(true);
                    mListView
                            .setOnItemClickListener(onUserSeriesItemClickListener);
                }
            }
        }
    };
    private com.torsavel.hs.network.ApiRequest<AlbumList> helperSeries = null;

    /**
     * Opens the album detail screen in owner mode, with the album title and its id as an int; the
     * header count is taken off the click position. Integer.parseInt throws if album_id is not a
     * number.
     */
    OnItemClickListener onUserSeriesItemClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            if (mStorySort != TYPE_MY_STORY) {// 编辑专辑

                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                bundle.putString("TITLE", mUserSeriesAdapter.getItem(
                        position - mListView.getHeaderViewsCount()).title);
                bundle.putInt(UserAlbumDetailActivity.ALBUMID, Integer.parseInt(mUserSeriesAdapter.getItem(
                        position - mListView.getHeaderViewsCount()).album_id));
                bundle.putInt(UserAlbumDetailActivity.MODE, UserAlbumDetailActivity.OWNER);
                intent.putExtras(bundle);
                intent.setClass(mContext, UserAlbumDetailActivity.class);
                // Started for a result so a RESULT_OK from the detail screen reloads the album
                // list from page 1.
                UserStorySortActivity.this.startActivityForResult(intent,
                        CODE_ALBUM_DETAIL);
            }

        }
    };

    /**
     * Asks for one page of stories of the loaded user, ten per page. Without a token it only stops
     * the refresh indicator. mRequestPage is set before sending so the reply knows which page it
     * carries, and the cache key is the page number.
     */
    final void requestUserStory(int curIndex, Map<String, String> param) {
        if (TextUtils.isEmpty(mAccessToken)) {
            mRefreshLayout.setPullRefresh(false);
            return;
        }
        mRequestPage = curIndex;
        helperStory = new ApiRequest<StoryList>(mContext, StoryList.class,
                mUserStoryDataListener);
        helperStory.setShouldCache(true);
        helperStory.setShouldRetry(false);
        helperStory.setCacheKey(String.valueOf(curIndex));

        Map<String, String> mUserMap = new HashMap<String, String>();
        // Both branches build the same base keys; a non-null param is added last with putAll, so
        // any key it shares with the base, such as page, replaces the base value.
        if (param == null) {
            mUserMap.put("access_token", mAccessToken);
            mUserMap.put("story_uid", user.getUid());
            mUserMap.put("page", curIndex + "");
            mUserMap.put("page_size", "10");
        } else {
            mUserMap.put("access_token", mAccessToken);
            mUserMap.put("story_uid", user.getUid());
            mUserMap.put("page", curIndex + "");
            mUserMap.put("page_size", "10");
            mUserMap.putAll(param);
        }

        helperStory.get(ApiUrls.userStoryListUrl, mUserMap);
    }

    /**
     * Asks for one page of the user's albums, ten per page, with the same token check, page
     * bookkeeping in mSeriesRequestPage and page-number cache key as the story request.
     */
    final void requestUserSeries(int curIndex) {

        if (TextUtils.isEmpty(mAccessToken)) {
            mRefreshLayout.setPullRefresh(false);
            return;
        }
        mSeriesRequestPage = curIndex;
        helperSeries = new ApiRequest<AlbumList>(mContext, AlbumList.class,
                mUserSeriesDataListener);
        helperSeries.setShouldCache(true);
        helperSeries.setShouldRetry(false);
        helperSeries.setCacheKey(String.valueOf(curIndex));

        Map<String, String> mUserMap = new HashMap<String, String>();
        mUserMap.put("access_token", mAccessToken);
        mUserMap.put("page", curIndex + "");
        mUserMap.put("page_size", "10");

        helperSeries.get(ApiUrls.albumListToMeUrl, mUserMap);

    }

    /**
     * Keeps the dialog in a field because two later steps need it: the add listener closes it, and
     * a clipped cover image is uploaded to it in onActivityResult.
     */
    final void showAddSeriesDialog(String userTitle, String userContent) {
        addSeriesDialog = new AddSeriesDialog(mContext, userTitle,
                userContent);
        addSeriesDialog.setCompleteAddSeriesListener(mCompleteAddSeriesListener);
        addSeriesDialog.show();
    }

    private AddSeriesDialog addSeriesDialog;

    private CompleteAddSeriesListener mCompleteAddSeriesListener = new CompleteAddSeriesListener() {

        // When an album has been added the dialog is closed and the album list reloads from page
        // 1.
        @Override
        public void onCompleteAddSeriesListener(String storyId, String albumId, String albumName) {
            addSeriesDialog.cancel();
            requestUserSeries(1);
        }
    };

    /**
     * Asks for the page after the last one loaded, with the current filters for stories; mCurIndex
     * only moves on success, so a page that failed is asked for again.
     */
    @Override
    public void onLoadMore() {
        if (mStorySort == TYPE_MY_STORY) {
            requestUserStory(mCurIndex + 1, getRequestParams());
        } else {
            requestUserSeries(mSeriesCurIndex + 1);
        }
    }

    /**
     * Starts the refresh indicator, turns load-more off and reloads page 1 of the current tab; the
     * story request carries the saved filters from getRequestParams.
     */
    @Override
    public void onRefresh() {
        mRefreshLayout.setPullRefresh(true);
        mRefreshLayout.setPullMore(false);
        if (mStorySort == TYPE_MY_STORY) {
            mCurIndex = 1;
            requestUserStory(mCurIndex, getRequestParams());
        } else {
            mSeriesCurIndex = 1;
            requestUserSeries(mSeriesCurIndex);
        }
    }

    @Override
    public void onClick(View v) {
        // Holds the icon that each filter case sets on both bar copies.
        Drawable mDeleteDrawable = null;
        switch (v.getId()) {

            case R.id.layout_my_story_sort: // 故事排序
                // Each case first hides the album-name picker, so tapping any tab or filter also
                // closes it.
                checkSelectAlbumNameMask();
                // Only acts when the tab changes; a tap on the tab already shown does nothing but
                // close the picker.
                if (mStorySort != TYPE_MY_STORY) {
                    mStorySort = TYPE_MY_STORY;
                    PreferenceHelper.putInt(
                            "PREFERENCE_KEY_USER_STORY_SORT",
                            mStorySort);
                    // The list jumps to the top, the floating tab bar is hidden, and the filter
                    // row is reopened at its full height in both copies.
                    mRefreshLayout.getListView().setSelection(0);
                    doOperateSort(viewSortF, mStorySort);
                    doOperateSort((ViewGroup) viewSort, mStorySort);
                    viewSortF.setVisibility(View.GONE);

                    LayoutParams lp = viewTypeSortWrapper
                            .getLayoutParams();
                    lp.height = mContext.getResources().getDimensionPixelOffset(
                            R.dimen.my_story_list_view_sort_type_height) + 1;
                    viewTypeSortWrapper.setLayoutParams(lp);
                    viewTypeSortWrapper.setVisibility(View.VISIBLE);
                    viewTypeSortWrapperF.setVisibility(View.VISIBLE);
                    // The row click, swipe menu and delete handler switch to the story versions
                    // before the adapter does.
                    mListView.setOnItemClickListener(onUserStoryItemClickListener);
                    mListView.setMenuCreator(getUserStorySwipeMenuCreator());
                    mListView.setOnMenuItemClickListener(onUserStoryMenuItemClick);
                    mRefreshLayout.setPullMore(false);
                    // An existing story adapter is reused with its rows as loaded; only the first
                    // switch creates it and asks for page 1.
                    if (null != mUserStoryAdapter) {
                        mListView.setAdapter(mUserStoryAdapter);
                    } else {
                        mListView.setAdapter(getUserStoryAdapter());
                        requestUserStory(1, getRequestParams());
                    }
                    PushHelper.trackStats(UserStorySortActivity.this, new Event("CUSTOM_PAGE_MyStory"));
                }
                break;
            case R.id.layout_my_series_sort: // 专辑排序
                checkSelectAlbumNameMask();
                // Switching to albums collapses the header filter row to zero height and hides the
                // floating one, since the filters apply only to stories.
                if (mStorySort != TYPE_MY_ALBUM) {
                    mStorySort = TYPE_MY_ALBUM;
                    PreferenceHelper.putInt(
                            "PREFERENCE_KEY_USER_STORY_SORT",
                            mStorySort);
                    mRefreshLayout.getListView().setSelection(0);
                    doOperateSort(viewSortF, mStorySort);
                    doOperateSort((ViewGroup) viewSort, mStorySort);
                    LayoutParams lp = viewTypeSortWrapper
                            .getLayoutParams();
                    lp.height = 0;
                    viewTypeSortWrapper.setLayoutParams(lp);
                    viewTypeSortWrapperF.setVisibility(View.GONE);
                    mListView.setOnItemClickListener(onUserSeriesItemClickListener);
                    mListView.setMenuCreator(getUserSeriesSwipeMenuCreator());
                    mListView.setOnMenuItemClickListener(onUserSeriesMenuItemClick);
                    mRefreshLayout.setPullMore(false);
                    // The album adapter is likewise reused if it exists; on first use the refresh
                    // indicator is turned on before page 1 is requested.
                    if (null != mUserSeriesAdapter) {
                        mListView.setAdapter(mUserSeriesAdapter);
                    } else {
                        mListView.setAdapter(getUserSeriesAdapter());
                        mRefreshLayout.setPullRefresh(true);
                        requestUserSeries(1);
                    }
                    PushHelper.trackStats(UserStorySortActivity.this, new Event("CUSTOM_PAGE_MyAlbum"));
                }
                break;
            case R.id.layout_my_story_time_sort: //故事二级分类 时间排序
                checkSelectAlbumNameMask();
                // Toggles the time order: 0 goes to 1, any other value goes to 0. Example: from 0
                // the text becomes the ascending string with the edit_up icon, and the next
                // request sends sort=up.
                if (mStorySortTypeTime != 1) {
                    mDeleteDrawable = getResources().getDrawable(
                            R.drawable.edit_up);
                    mDeleteDrawable.setBounds(0, 0,
                            mDeleteDrawable.getMinimumWidth(),
                            mDeleteDrawable.getMinimumHeight());
                    mStorySortTypeTime = 1;
                    textStoryTimeSortF.setText(getResources().getString(R.string.my_story_time_sort_up));
                    textStoryTimeSortF.setCompoundDrawables(null, null, mDeleteDrawable, null);
                    textStoryTimeSort.setText(getResources().getString(R.string.my_story_time_sort_up));
                    textStoryTimeSort.setCompoundDrawables(null, null, mDeleteDrawable, null);
                } else {
                    //降序
                    mDeleteDrawable = getResources().getDrawable(
                            R.drawable.edit_down);
                    mDeleteDrawable.setBounds(0, 0,
                            mDeleteDrawable.getMinimumWidth(),
                            mDeleteDrawable.getMinimumHeight());
                    mStorySortTypeTime = 0;
                    textStoryTimeSortF.setText(getResources()
                            .getString(R.string.my_story_time_sort));
                    textStoryTimeSortF.setCompoundDrawables(null, null,
                            mDeleteDrawable, null);
                    textStoryTimeSort.setText(getResources()
                            .getString(R.string.my_story_time_sort));
                    textStoryTimeSort.setCompoundDrawables(null, null,
                            mDeleteDrawable, null);
                }

                // The new order is saved, both filter bars are redrawn, and page 1 is requested at
                // once.
                PreferenceHelper
                        .putInt("PREFERENCE_KEY_USER_STORY_TYPE_TIME_SORT",
                                mStorySortTypeTime);
                mRefreshLayout.getListView().setSelection(0);
                doOperateStorySortType(viewTypeSortF, mStorySortType);
                doOperateStorySortType((ViewGroup) viewTypeSort, mStorySortType);
                mCurIndex = 1;
                mRefreshLayout.setPullMore(false);
                requestUserStory(mCurIndex, getRequestParams());

                break;
            case R.id.layout_my_story_single_sort: //故事二级分类 单篇排序
                checkSelectAlbumNameMask();
                // Single works as a toggle: from any other filter it selects single, and tapping
                // it again goes back to all.
                if (mStorySortType != 1) {
                    // 单篇
                    mStorySortType = 1;
                    // Choosing single puts the edit_default icon on the album filter text in both
                    // copies.
                    mDeleteDrawable = getResources().getDrawable(
                            R.drawable.edit_default);
                    mDeleteDrawable.setBounds(0, 0,
                            mDeleteDrawable.getMinimumWidth(),
                            mDeleteDrawable.getMinimumHeight());
                    textStorySeriesSortF.setCompoundDrawables(null, null,
                            mDeleteDrawable, null);
                    textStorySeriesSort.setCompoundDrawables(null, null,
                            mDeleteDrawable, null);

                    PreferenceHelper
                            .putInt("PREFERENCE_KEY_USER_STORY_TYPE_SORT",
                                    mStorySortType);
                    mRefreshLayout.getListView().setSelection(0);
                    doOperateStorySortType(viewTypeSortF, mStorySortType);
                    doOperateStorySortType((ViewGroup) viewTypeSort, mStorySortType);
                    mRefreshLayout
                            .getListView()
                            .setOnItemClickListener(onUserStoryItemClickListener);
                    mRefreshLayout.setPullMore(false);

                    // Page 1 is asked for directly; mCurIndex becomes 1 only when that reply
                    // arrives.
                    requestUserStory(1, getRequestParams());
                } else {
                    // 全部故事
                    mStorySortType = 0;
                    PreferenceHelper
                            .putInt("PREFERENCE_KEY_USER_STORY_TYPE_SORT",
                                    mStorySortType);
                    mRefreshLayout.getListView().setSelection(0);
                    doOperateStorySortType(viewTypeSortF, mStorySortType);
                    doOperateStorySortType((ViewGroup) viewTypeSort,
                            mStorySortType);
                    mRefreshLayout
                            .getListView()
                            .setOnItemClickListener(onUserStoryItemClickListener);
                    mCurIndex = 1;
                    mRefreshLayout.setPullMore(false);

                    requestUserStory(mCurIndex, getRequestParams());
                }

                break;
            case R.id.layout_my_story_series_sort: // 故事二级分类 专辑排序
                checkSelectAlbumNameMask();
                // Tapping the album filter while it is already active returns to all stories,
                // resets its icon and reloads page 1.
                if (mStorySortType == 2) {
                    // 全部故事
                    mStorySortType = 0;
                    mDeleteDrawable = getResources().getDrawable(
                            R.drawable.edit_default);
                    mDeleteDrawable.setBounds(0, 0,
                            mDeleteDrawable.getMinimumWidth(),
                            mDeleteDrawable.getMinimumHeight());
                    textStorySeriesSortF.setCompoundDrawables(null, null,
                            mDeleteDrawable, null);
                    textStorySeriesSort.setCompoundDrawables(null, null,
                            mDeleteDrawable, null);
                    PreferenceHelper
                            .putInt("PREFERENCE_KEY_USER_STORY_TYPE_SORT", mStorySortType);
                    doOperateStorySortType(viewTypeSortF, mStorySortType);
                    doOperateStorySortType((ViewGroup) viewTypeSort, mStorySortType);
                    mRefreshLayout.getListView().setOnItemClickListener(onUserStoryItemClickListener);
                    mCurIndex = 1;
                    mRefreshLayout.setPullMore(false);
                    requestUserStory(mCurIndex, getRequestParams());

                } else {
                    // 显示专辑名
                    mDeleteDrawable = getResources().getDrawable(
                            R.drawable.edit_down);
                    mDeleteDrawable.setBounds(0, 0,
                            mDeleteDrawable.getMinimumWidth(),
                            mDeleteDrawable.getMinimumHeight());
                    textStorySeriesSortF.setCompoundDrawables(null, null,
                            mDeleteDrawable, null);
                    textStorySeriesSort.setCompoundDrawables(null, null,
                            mDeleteDrawable, null);

                    mRefreshLayout.getListView().setSelection(0);
                    showAlbumName();
                    if (mStorySortType != 2) {
                        mStorySortType = 2;
                        PreferenceHelper
                                .putInt("PREFERENCE_KEY_USER_STORY_TYPE_SORT",
                                        mStorySortType);
                        doOperateStorySortType(viewTypeSortF, mStorySortType);
                        doOperateStorySortType((ViewGroup) viewTypeSort,
                                mStorySortType);
                        // The story row click is removed while the picker is pending; picking an
                        // album restores it.
                        mRefreshLayout.getListView().setOnItemClickListener(null);
                    }

                }
                break;
            case R.id.btn_back:
                checkSelectAlbumNameMask();
                finish();
                break;
        }
    }

    /**
     * Hides the album-name picker if it is showing; safe to call at any time.
     */
    final void checkSelectAlbumNameMask() {
        if (layoutFrame.getVisibility() == View.VISIBLE) {
            layoutFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the filter params for the story request. Example: time order 0, filter 2 and album id
     * "7" give sort=down, list_type=album, album_id=7; with an empty album id only sort and
     * list_type=album are sent.
     */
    final Map<String, String> getRequestParams() {
        Map<String, String> param = new HashMap<String, String>();
        if(mStorySortTypeTime == 0){
            param.put("sort", "down");
        }else {
            param.put("sort", "up");
        }
        if (mStorySortType == 1) {
            param.put("list_type", "single");
        } else if (mStorySortType == 2) {
            param.put("list_type", "album");
            if (!TextUtils.isEmpty(mStorySortTypeAlbumId)) {
                param.put("album_id", mStorySortTypeAlbumId);
            }
        } else {
            param.put("list_type", "all");
        }
        return param;
    }

    /**
     * Asks before deleting a story. On confirm with a token it sends the delete request and
     * removes row pos from the adapter without waiting for the reply.
     */
    final void deleteStory(final String id, final int pos) {

        final CommonDialog dialog = new CommonDialog(this);
        dialog.setShowTitle(false);
        View container = LayoutInflater.from(this).inflate(
                R.layout.common_dialog_container, null);
        // Only the message color is set here; the message text comes from the dialog layout.
        TextView textMsg = (TextView) findView(container, R.id.text_msg);
        textMsg.setTextColor(ModeManager.getColor(this,
                ModeManager.color_dialog_common_title_text));
        Button btnYes = (Button) container.findViewById(R.id.btn_red);
        btnYes.setTextColor(ModeManager.getColor(this,
                ModeManager.color_yellow_button_text));
        OnClickListener listener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // There is no break after the delete case, so it falls through to text_cancel
                    // and the dialog closes whether or not a token was present.
                    case R.id.btn_red:
                        if (!TextUtils.isEmpty(mAccessToken)) {
                            Map<String, String> mUserMap = new HashMap<String, String>();
                            mUserMap.put("access_token",
                                         mAccessToken);
                            mUserMap.put("story_id", id);
                            mUserMap.put("delete", "yes");
                            com.torsavel.hs.network.ApiRequest<EmptyParser> mApiRequest = new ApiRequest<EmptyParser>(
                                    mContext, EmptyParser.class,
                                    getDeleteStoryListener());
                            mApiRequest.setShouldCache(false);
                            mApiRequest.get(ApiUrls.storydeletetUrl, mUserMap);
                            mUserStoryAdapter.delete(pos);
                        }
                    case R.id.text_cancel:
                        dialog.cancel();
                        break;
                    default:
                        break;
                }
            }
        };
        findView(container, R.id.btn_red).setOnClickListener(listener);
        findView(container, R.id.text_cancel).setOnClickListener(listener);
        dialog.setContainer(container);
        dialog.show();
    }

    /**
     * Success needs no handling because the row is already gone; a failure shows the failure toast
     * and refreshes the story list view.
     */
    final DataListener<EmptyParser> getDeleteStoryListener() {
        mDeleteStoryListener = new DataListener<EmptyParser>() {

            @Override
            public void onDataChanged(EmptyParser data, ApiRequest<EmptyParser> request) {
            }

            @Override
            public void onErrorHappened(int errorType, int responseCode, String message,
                                        ApiRequest<EmptyParser> request) {

                ToastUtils.showToastFromRes(
                        R.string.request_fail_notice);
                mUserStoryAdapter.notifyDataSetChanged();
            }
        };
        return mDeleteStoryListener;
    }

    /**
     * Same confirm-then-delete flow for an album, with the album delete message set on the dialog
     * and only access_token and album_id sent.
     */
    private void deleteAlbum(final String albumId, final int pos) {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setShowTitle(false);
        View container = LayoutInflater.from(this).inflate(
                R.layout.common_dialog_container, null);
        ((TextView) findView(container, R.id.text_msg)).setText(getResources().getString(R.string.dialog_delete_series));
        ((TextView) findView(container, R.id.text_msg)).setTextColor(ModeManager
                .getColor(this,
                        ModeManager.color_dialog_common_title_text));

        Button btnYes = (Button) container.findViewById(R.id.btn_red);
        btnYes.setTextColor(ModeManager.getColor(this,
                ModeManager.color_yellow_button_text));

        OnClickListener listener = new OnClickListener() {

            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.btn_red:
                        if (!TextUtils.isEmpty(mAccessToken)) {
                            Map<String, String> mUserMap = new HashMap<String, String>();
                            mUserMap.put("access_token",
                                         mAccessToken);
                            mUserMap.put("album_id", albumId);

                            ApiRequest<EmptyParser> mApiRequest = new ApiRequest<EmptyParser>(
                                    mContext, EmptyParser.class,
                                    getDeleteAlbumListener());
                            mApiRequest.setShouldCache(false);
                            mApiRequest.get(ApiUrls.albumDeleteUrl, mUserMap);
                            // Removes the row before the server answers; as in deleteStory the
                            // case falls through to close the dialog.
                            mUserSeriesAdapter.delete(pos);
                        }
                    case R.id.text_cancel:
                        dialog.cancel();
                        break;
                }
            }
        };

        findView(container, R.id.btn_red).setOnClickListener(listener);
        findView(container, R.id.text_cancel).setOnClickListener(listener);
        dialog.setContainer(container);
        dialog.show();
    }

    /**
     * Success needs nothing; on failure the toast is shown and the album list view is refreshed.
     */
    final DataListener<EmptyParser> getDeleteAlbumListener() {
        mDeleteAlbumListener = new DataListener<EmptyParser>() {

            @Override
            public void onDataChanged(EmptyParser data, ApiRequest<EmptyParser> request) {
            }

            @Override
            public void onErrorHappened(int errorType, int responseCode, String message,
                                        ApiRequest<EmptyParser> request) {

                ToastUtils.showToastFromRes(
                        R.string.request_fail_notice);
                mUserSeriesAdapter.notifyDataSetChanged();
            }
        };
        return mDeleteAlbumListener;
    }

    /**
     * Shows the picker, sets its theme dividers, gives it a fresh adapter and load listener, and
     * asks for page 1 of the album names.
     */
    private void showAlbumName() {
        layoutFrame.setVisibility(View.VISIBLE);
        layoutFrame.setOnTouchListener(getTouchListnener());
        listViewAlbumName.setHeaderDividersEnabled(true);
        listViewAlbumName.setDivider(ModeManager.getDrawable(this,
                ModeManager.drawable_function_divider_padding));
        listViewAlbumName.setDividerHeight(ModeManager
                .getDividerHeight(mContext));
        listViewAlbumName.setAdapter(getCommonAdapter());
        listViewAlbumName.setLoadLister(getLoadListener());
        mSeriesNameCurIndex = 1;
        requestUserSeriesName(mSeriesNameCurIndex);
    }

    private OnTouchListener getTouchListnener() {

        // Any touch that reaches the frame itself closes the picker, and returning true keeps the
        // touch from reaching views under it.
        return new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                checkSelectAlbumNameMask();
                return true;
            }
        };
    }

    private OnLoadLister getLoadListener() {
        // Each load asks for the page after the last one loaded; mSeriesNameCurIndex only moves on
        // a reply with data.
        return new OnLoadLister() {

            @Override
            public void onLoad() {
                requestUserSeriesName(mSeriesNameCurIndex + 1);
            }
        };
    }

    /**
     * Each row shows one album title, and tapping the title picks that album for the story filter.
     */
    private CommonAdapter<Album> getCommonAdapter() {
        mUserAlbumNameAdapter = new CommonAdapter<Album>(mContext,
                                                         R.layout.activity_user_story_sort_item_album_name) {

            @Override
            public void convert(CommonViewHolder holder, final Album item) {

                TextView textBookName = holder.getView(R.id.text_book_name);
                LinearLayout line = holder.getView(R.id.component_popup_list_wrapper);

                line.setBackgroundDrawable(ModeManager.getDrawable(UserStorySortActivity.this,
                                                                   ModeManager.drawable_function_item_bg_selector));
                textBookName.setTextColor(ModeManager.getColor(UserStorySortActivity.this,
                                                               ModeManager.color_list_item_like_text));

                textBookName.setText(item.title);
                textBookName.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Picking an album sets filter 2 with its id, closes the picker, redraws
                        // both bars, restores the story row click, saves the id and reloads page 1
                        // of that album's stories.
                        mStorySortTypeAlbumId = item.album_id;
                        mStorySortType = 2;
                        layoutFrame.setVisibility(View.GONE);
                        Drawable mDeleteDrawable = getResources().getDrawable(
                                R.drawable.edit_down);
                        mDeleteDrawable.setBounds(0, 0,
                                                  mDeleteDrawable.getMinimumWidth(),
                                                  mDeleteDrawable.getMinimumHeight());
                        textStorySeriesSortF.setCompoundDrawables(null, null,
                                                                  mDeleteDrawable, null);
                        textStorySeriesSort.setCompoundDrawables(null, null,
                                                                 mDeleteDrawable, null);

                        doOperateStorySortType(viewTypeSortF, mStorySortType);
                        doOperateStorySortType((ViewGroup) viewTypeSort, mStorySortType);
                        mRefreshLayout.getListView().setOnItemClickListener(
                                onUserStoryItemClickListener);
                        mCurIndex = 1;
                        mRefreshLayout.setPullMore(false);
                        PreferenceHelper
                                .putString(
                                        "PREFERENCE_KEY_USER_STORY_TYPE_SERIES_SORT",
                                        mStorySortTypeAlbumId);
                        requestUserStory(mCurIndex, getRequestParams());
                    }
                });
            }
        };
        return mUserAlbumNameAdapter;
    }

    /**
     * Asks for 20 album names per page with a page-number cache key; without a token nothing is
     * sent. The request is held only locally, so it is not cancelled in onDestroy.
     */
    final void requestUserSeriesName(int curIndex) {
        if (TextUtils.isEmpty(mAccessToken))
            return;
        mRequestSeriesNamePage = curIndex;
        ApiRequest<AlbumList> helperSeriesName = new ApiRequest<AlbumList>(mContext,
                                                                           AlbumList.class, mUserSeriesNameListener);
        helperSeriesName.setShouldCache(true);
        helperSeriesName.setShouldRetry(false);
        helperSeriesName.setCacheKey(String.valueOf(curIndex));

        Map<String, String> param = new HashMap<String, String>();
        param.put("access_token", mAccessToken);
        param.put("page", curIndex + "");
        param.put("page_size", "20");

        helperSeriesName.get(ApiUrls.albumListToMeUrl, param);
    }

    private DataListener<AlbumList> mUserSeriesNameListener = new DataListener<AlbumList>() {

        @Override
        public void onErrorHappened(int errorType, int responseCode, String message,
                                    ApiRequest<AlbumList> request) {
            // On a request error the load-more footer is reopened so the next page can be
            // requested again.
            listViewAlbumName.openLoadMore();
        }

        @Override
        public void onDataChanged(AlbumList data, ApiRequest<AlbumList> request) {
            // A reply without data only ends the loading state.
            if (data == null) {
                // Both branches end the picker's loading state.
                listViewAlbumName.loadFinish();
            } else {
                listViewAlbumName.loadFinish();
                mSeriesNameCurIndex = mRequestSeriesNamePage;
                int count = data.count;
                // Page 1 replaces the names and later pages are appended. Example: with count 45,
                // pages of 20 give 20, 40 and 45 rows; at 45 the load listener is removed and no
                // more pages are asked for.
                if (mRequestSeriesNamePage == 1) {
                    mUserAlbumNameAdapter.update(data.rows);
                } else {
                    mUserAlbumNameAdapter.addAll(data.rows);
                }
                if (mUserAlbumNameAdapter.getCount() >= count) {
                    listViewAlbumName.setLoadLister(null);
                }
            }
        }
    };

    /**
     * Scroll state is not used; all work happens in onScroll.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        // Album mode has only the tab bar to pin. While header one is the first row and has moved
        // up less than its own height, the floating bar follows it: with a title bottom of 100,
        // itemTop of -40 and a bar height of 50 it is laid out from 60 to 110.
        if (mStorySort == TYPE_MY_ALBUM) {
            View firstView = view.getChildAt(0);
            int itemHeight = firstView.getHeight();// 获取第一项的高度
            int itemTop = firstView.getTop();
            int topMarginHeight = viewTitle.getBottom();
            int sortHeight = viewSortF.getHeight();
            int sortWidth = viewSortF.getWidth();
            if (firstVisibleItem == 0) {

                if (Math.abs(itemTop) < itemHeight) {
                    viewSortF.layout(0, topMarginHeight + itemTop, sortWidth,
                                     topMarginHeight + itemTop + sortHeight);
                    viewSortF.invalidate();

                }
                // The floating bar shows only once the header has moved above the list top; at
                // itemTop 0 or below it stays hidden so two bars are not seen.
                if (itemTop < 0) {
                    viewSortF.setVisibility(View.VISIBLE);

                } else {
                    viewSortF.setVisibility(View.GONE);
                }

            }
            int sortTop = viewSortF.getTop();
            // Once the first header has left the screen, a floating bar still below the top is
            // shown and pinned to the top of its parent.
            if (firstVisibleItem > 0 && sortTop > 0) {
                viewSortF.setVisibility(View.VISIBLE);
                viewSortF.layout(0, 0, sortWidth, sortHeight);
                viewSortF.invalidate();

            }

        } else {
            // Story mode hides the floating tab bar and pins the filter bar instead, measured
            // against the header filter row.
            viewSortF.setVisibility(View.INVISIBLE);
            if (mStorySort == TYPE_MY_STORY) {
                int width = viewTitle.getWidth();
                int height = viewTitle.getHeight();
                int topMarginHeight = viewTitle.getBottom();
                int itemTop = viewTypeSort.getTop();
                int containHeight = viewTypeSortF.getHeight();

                if (firstVisibleItem <= 1) {
                    // While one of the two headers is first, the floating filter bar follows the
                    // header copy once it rises above the list but less than the title height:
                    // with title bottom and height 90, itemTop -30 and bar height 45 it spans 60
                    // to 105. A header still below the top hides it.
                    if (itemTop < 0 && Math.abs(itemTop) < height) {

                        viewTypeSortF.setVisibility(View.VISIBLE);

                        viewTypeSortF.layout(0, topMarginHeight + itemTop,
                                             width, topMarginHeight + itemTop + containHeight);
                        viewTypeSortF.invalidate();
                    } else if (itemTop > 0) {
                        viewTypeSortF.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // Further down the list the floating filter bar is pinned at the top, sized to
                    // the title bar's width and height.
                    viewTypeSortF.setVisibility(View.VISIBLE);
                    viewTypeSortF.layout(0, 0, width, height);
                    viewTypeSortF.invalidate();
                }
            } else {
                viewTypeSortF.setVisibility(View.INVISIBLE);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Each returned screen reloads page 1 of the list it affects and turns on the refresh
        // indicator. The album cases pass 1 through mRequestPage, and requestUserSeries records it
        // in mSeriesRequestPage itself.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CODE_ALBUM_DETAIL) {
                mRefreshLayout.setPullRefresh(true);
                mRequestPage = 1;
                requestUserSeries(mRequestPage);
            } else if (requestCode == CODE_EDIT_STORY) {
                mRefreshLayout.setPullRefresh(true);
                mRequestPage = 1;
                requestUserStory(mRequestPage, getRequestParams());
            } else if (requestCode == CODE_ALBUM_EDIT) {//编辑了专辑
                mRefreshLayout.setPullRefresh(true);
                mRequestPage = 1;
                requestUserSeries(mRequestPage);
            }
        }

        if (REQUEST_CODE_PICK_IMAGE == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // Resolves the picked image to a file path and keeps its name from the last slash
                // on, so "/x/y.jpg" gives "/y.jpg", and the clip output goes to a file of that
                // name in the external cache dir.
                Uri data = intent.getData();
                if (data != null) {
                    String inputPath = CoverImageHelper.getImagePath(mContext, data);
                    String filename = inputPath.substring(inputPath.lastIndexOf("/"),
                                                          inputPath.length());
                    File cacheDir = getExternalCacheDir();
                    File outputFile = new File(cacheDir, filename);
                    String outputPath = outputFile.getPath();
                    ClipImageBuilder.create(this)
                            .setInputPath(inputPath)
                            .setOutputPath(outputPath)
                            .setRequestCode(REQUEST_CODE_CLIP_IMAGE)
                            .start();
                }
            }

        } else if (REQUEST_CODE_CAPTURE_CAMEIA == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // The capture path comes from CoverImageHelper.createCaptureImagePath; the output
                // is named as in the pick case, then clipped with the same request code.
                String inputPath = CoverImageHelper.createCaptureImagePath();
                String filename = inputPath.substring(inputPath.lastIndexOf("/"),
                                                      inputPath.length());
                File cacheDir = getExternalCacheDir();
                File outputFile = new File(cacheDir, filename);
                String outputPath = outputFile.getPath();
                ClipImageBuilder.create(this)
                        .setInputPath(inputPath)
                        .setOutputPath(outputPath)
                        .setRequestCode(REQUEST_CODE_CLIP_IMAGE)
                        .start();

            }
        } else if (REQUEST_CODE_CLIP_IMAGE == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // The clipped file's path comes back in the result intent; the cover made from it
                // is uploaded for the add-album dialog kept by showAddSeriesDialog.
                String clipImagePath = ClipImageBuilder.getOutputPath(intent);
                String cover = CoverImageHelper.getCoverPath(clipImagePath,
                                                             0);
                CoverImageHelper helper = new CoverImageHelper();
                helper.uploadCover(this, cover, addSeriesDialog);
            }
        }
    }

    @Override
    protected void addGuide() {
        super.addGuide();
        // Shows a full-screen guide image over the root view until the first tap, which saves the
        // flag and removes it, so it appears only until dismissed once. It is added only when the
        // root's parent is a FrameLayout.
        if(!PreferenceHelper.getBoolean("PREFERENCE_KEY_USER_STORY_GUIDE", false)) {
            ViewParent parent = viewRoot.getParent();
            if(parent instanceof FrameLayout) {
                final FrameLayout frameLayout = (FrameLayout) parent;
                final FrameLayout layout = new FrameLayout(this);
                layout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_user_story_sort));
                layout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        PreferenceHelper.putBoolean("PREFERENCE_KEY_USER_STORY_GUIDE", true);
                        frameLayout.removeView(layout);
                    }
                });
                frameLayout.addView(layout);
            }

        }
    }

    /**
     * Leaving this screen just finishes the activity.
     */
    @Override
    public void exit() {
        finish();
    }

    @Override
    public void onModeModifyListener() {

        getWindow().getDecorView().setBackgroundColor(
                ModeManager.getColor(this,
                        ModeManager.color_window_bg));
        viewTitle.setBackgroundColor(ModeManager.getColor(this,
                ModeManager.color_titlebar_bg));
        imgTitleBack.setImageDrawable(ModeManager.getDrawable(this,
                ModeManager.drawable_icon_titlebar_back));
        textTitle.setTextColor(ModeManager.getColor(this,
                ModeManager.color_titlebar_text));

        mRefreshLayout.getListView().setDivider(
                ModeManager.getDrawable(this,
                        ModeManager.drawable_divider_special));
        mRefreshLayout.getListView().setDividerHeight(
                ModeManager.getDividerHeight(this));
        mRefreshLayout.setHeaderModeColor(
                ModeManager.getColor(this,
                        ModeManager.color_pull_refresh_bg));
        mRefreshLayout.setFooterBgResource(ModeManager.drawable_list_item_bg_selector);
        if (mStorySort == TYPE_MY_STORY) {
            mUserStoryAdapter.notifyDataSetChanged();
            // The swipe menu creator is rebuilt for the current tab as the theme changes.
            mListView.setMenuCreator(getUserStorySwipeMenuCreator());
        } else {
            mUserSeriesAdapter.notifyDataSetChanged();
            mListView.setMenuCreator(getUserSeriesSwipeMenuCreator());
        }

        viewSortContainF.setBackgroundDrawable(ModeManager.getDrawable(UserStorySortActivity.this, ModeManager.color_my_story_sort_bg));
        viewTypeSortContainF.setBackgroundDrawable(ModeManager.getDrawable(UserStorySortActivity.this, ModeManager.drawable_list_item_bg_selector));
        viewSortContain.setBackgroundDrawable(ModeManager.getDrawable(UserStorySortActivity.this, ModeManager.color_my_story_sort_bg));
        viewTypeSortContain.setBackgroundDrawable(ModeManager.getDrawable(UserStorySortActivity.this, ModeManager.drawable_list_item_bg_selector));
        viewSortDividerF.setBackgroundColor(ModeManager.getColor(UserStorySortActivity.this, ModeManager.color_divider_normal));
        viewSortDivider.setBackgroundColor(ModeManager.getColor(UserStorySortActivity.this, ModeManager.color_divider_normal));
        viewStoryTypeDividerF.setBackgroundColor(ModeManager.getColor(UserStorySortActivity.this, ModeManager.color_divider_normal));
        viewStoryTypeDivider.setBackgroundColor(ModeManager.getColor(UserStorySortActivity.this, ModeManager.color_divider_normal));

        // Recolors the inactive tab text in both copies for the current tab.
        if(mStorySort == TYPE_MY_STORY) {
            textSeriesSortF.setTextColor(ModeManager.getColor(UserStorySortActivity.this, ModeManager.color_tag_detail_sort_tab_text_unselected));
            textSeriesSort.setTextColor(ModeManager.getColor(UserStorySortActivity.this, ModeManager.color_tag_detail_sort_tab_text_unselected));
        } else {
            textStorySortF.setTextColor(ModeManager.getColor(UserStorySortActivity.this, ModeManager.color_tag_detail_sort_tab_text_unselected));
            textStorySort.setTextColor(ModeManager.getColor(UserStorySortActivity.this, ModeManager.color_tag_detail_sort_tab_text_unselected));
        }

        // Recolors the single and album filter texts for the current filter.
        if(mStorySortType == 0) {
                textStorySeriesSortF.setTextColor(ModeManager.getColor(UserStorySortActivity.this, ModeManager.color_tag_detail_sort_tab_text_selected));
                textStorySeriesSort.setTextColor(ModeManager.getColor(UserStorySortActivity.this, ModeManager.color_tag_detail_sort_tab_text_selected));
                textStorySingleSortF.setTextColor(ModeManager.getColor(UserStorySortActivity.this, ModeManager.color_tag_detail_sort_tab_text_selected));
                textStorySingleSort.setTextColor(ModeManager.getColor(UserStorySortActivity.this, ModeManager.color_tag_detail_sort_tab_text_selected));
        } else if(mStorySortType == 1) {
               textStorySeriesSortF.setTextColor(ModeManager.getColor(UserStorySortActivity.this, ModeManager.color_tag_detail_sort_tab_text_unselected));
               textStorySeriesSort.setTextColor(ModeManager.getColor(UserStorySortActivity.this, ModeManager.color_tag_detail_sort_tab_text_unselected));
               textStorySingleSortF.setTextColor(ModeManager.getColor(UserStorySortActivity.this, ModeManager.color_tag_detail_sort_tab_text_selected));
               textStorySingleSort.setTextColor(ModeManager.getColor(UserStorySortActivity.this, ModeManager.color_tag_detail_sort_tab_text_selected));
        } else if(mStorySortType == 2) {
               textStorySeriesSortF.setTextColor(ModeManager.getColor(UserStorySortActivity.this, ModeManager.color_tag_detail_sort_tab_text_selected));
               textStorySeriesSort.setTextColor(ModeManager.getColor(UserStorySortActivity.this, ModeManager.color_tag_detail_sort_tab_text_selected));
               textStorySingleSortF.setTextColor(ModeManager.getColor(UserStorySortActivity.this, ModeManager.color_tag_detail_sort_tab_text_unselected));
               textStorySingleSort.setTextColor(ModeManager.getColor(UserStorySortActivity.this, ModeManager.color_tag_detail_sort_tab_text_unselected));
        }

        // These four calls run last, so for tab values 0 to 1 and filter values 0 to 2 the
        // selection colors they set are the ones left on the texts they touch.
        doOperateSort(viewSortF, mStorySort);
        doOperateStorySortType(viewTypeSortF, mStorySortType);
        doOperateSort((ViewGroup) viewSort, mStorySort);
        doOperateStorySortType((ViewGroup) viewTypeSort, mStorySortType);
        if (listViewAlbumName != null) {
            listViewAlbumName.setFooterBgResource(ModeManager.drawable_list_item_bg_selector);
        }

    }

}

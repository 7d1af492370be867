/*
 * Shows one tag's page: a header with the tag name, counts and background image, hot/new sort
 * tabs, a paged story list, and a bottom bar for writing, following and sharing. onCreate reads
 * the extras, builds the views and posts a load of page 1. Every reply comes back through
 * onDataChanged or onErrorHappened, which use the request's cache key to tell follow replies
 * ("add"/"remove") from page loads (the page number as a string). requestIndex and mPageRequest
 * let those handlers drop stale page replies. pageIndex and pageMaxNum drive load-more, and
 * onScroll fades the title bar and swaps in a pinned copy of the sort tabs.
 */
package com.torsavel.hs.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.torsavel.hs.HSApplication;
import com.torsavel.hs.R;
import com.torsavel.hs.account.AccountCallback;
import com.torsavel.hs.account.AccountManager;
import com.torsavel.hs.account.TencentHelper;
import com.torsavel.hs.account.UserPreferences;
import com.torsavel.hs.account.WeiboManager;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.StoryInfo;
import com.torsavel.hs.network.parser.TagDetail;
import com.torsavel.hs.network.parser.TagDetail.StoryListEntity;
import com.torsavel.hs.network.parser.TagDetail.TagEntity;
import com.torsavel.hs.network.parser.User;
import com.torsavel.hs.stats.Event;
import com.torsavel.hs.ui.BaseFragmentActivity;
import com.torsavel.hs.ui.EditorActivity;
import com.torsavel.hs.ui.HtmlActivity;
import com.torsavel.hs.ui.MainActivity;
import com.torsavel.hs.ui.adapter.AutoEmptyAdapter;
import com.torsavel.hs.ui.adapter.CommonViewHolder;
import com.torsavel.hs.ui.adapter.EmptyViewHolder;
import com.torsavel.hs.ui.view.WrapTextView;
import com.torsavel.hs.ui.widget.RefreshLayout;
import com.torsavel.hs.ui.widget.RefreshLayout.OnLoadListener;
import com.torsavel.hs.ui.widget.TagView;
import com.torsavel.hs.utils.ApiUrls;
import com.torsavel.hs.utils.BroadcastRecUtils;
import com.torsavel.hs.utils.CommonUtils;
import com.torsavel.hs.utils.DebugLog;
import com.torsavel.hs.utils.ImageLoader;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.PreferenceHelper;
import com.torsavel.hs.utils.PushHelper;
import com.torsavel.hs.utils.ShareUtils;
import com.torsavel.hs.utils.ToastManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 标签详情
 */
public class TagDetailActivity extends BaseFragmentActivity
        implements View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
        DataListener<TagDetail>, OnLoadListener {

    /**
     * List host; init adds two header views to it, the tag info header and then the sort-tab
     * header, before any story rows.
     */
    RefreshLayout mRefreshLayout;
    /**
     * Tag info part of the first list header; empty() reads its visibility and height to size the
     * empty row.
     */
    View mHeaderContainer;


    /**
     * Page number of the last page reply that was applied; stays 0 until the first one lands, and
     * onLoadMore asks for pageIndex + 1.
     */
    private int pageIndex = 0;

    /**
     * Tag id without any "?query" suffix (see clipParam); sent as tag_id in every page and follow
     * request.
     */
    String mTagId;

    private AutoEmptyAdapter<StoryInfo> mAdapter;
    /**
     * Sort tabs inside the second list header, which scroll away with the list; hidden until
     * updateTagInfo sees a rows list.
     */
    private ViewGroup mSortHeaderContainer;
    private TextView mTagStoryCountView;
    private TextView mTagFollowCountView;
    private TagView mTagNameView;
    private TextView mTagSeparator;
    private TextView mTitleCenterView;
    private View mSortHeaderDivider;
    private View mTitleBar;
    private View mRootView;
    /**
     * Copy of the sort tabs outside the list; onScroll shows it once the info header is no longer
     * the first visible row.
     */
    private ViewGroup mSortPinnedContainer;
    private ViewGroup mSortPinnedClient;
    private TextView mAddFavTextView;

    private TextView mTabWriteStory;
    private ImageView mAddFavImageView;
    private ImageView mRightView;
    private ImageView mTitleBack;
    private ViewGroup mTabGroup;
    private String mTagName;
    /**
     * layout* views belong to the pinned copy and list* views to the header copy;
     * onModeModifyListener recolors both.
     */
    private TextView layoutHotTextView;
    private TextView layoutNewTextView;
    private View layoutHotDivider;
    private View layoutNewDivider;
    /**
     * Token used by the last request or login; onResume compares the stored token against it and
     * reloads page 1 when they differ.
     */
    String mAccessToken;

    private View listBottomDivider;
    private View layoutBottomDivider;

    // 0热门，1最新
    private int mSortType;
    /**
     * Last non-empty page reply; the write tab reads its footer_bar action and the share tab reads
     * its tag share fields.
     */
    private TagDetail mTagDetail;
    /**
     * Indexes 0 to 2 label the bottom tab children in order; index 3 is the followed label that
     * setFavoriteState swaps in for index 1.
     */
    private int[] mActionText = {R.string.menu_write_story, R.string.favorite,
            R.string.share_to_weibo, R.string.favorited};

    /**
     * Icons for the bottom tab children by position; initTab indexes it by child position, so the
     * tab group must have at most three children.
     */
    private int[] mActionImg = {ModeManager.drawable_tag_detail_share_selector,
            ModeManager.drawable_tag_detail_favorite_selector,
            ModeManager.drawable_tag_detail_share_to_friend_selector};

    /**
     * Intent extra holding the tag id, optionally followed by "?" and extra query parameters.
     */
    private static final String TAG_ID = "tag_id";

    /**
     * 热门
     */
    private static final int TYPE_TAG_HOT = 0;

    /**
     * 最新
     */
    private static final int TYPE_TAG_NEW = 1;
    /**
     * Page number of the newest page request; a page reply with any other number is ignored.
     */
    private int requestIndex = 1;
    /**
     * Newest page request object; onDataChanged also checks identity, so an older request for the
     * same page number is dropped too.
     */
    private ApiRequest<TagDetail> mPageRequest;

    /**
     * Query text after '?' in the tag id extra; request() parses it into the base parameters of
     * every page load.
     */
    private String mAttrString;

    /**
     * Set from the "fromexternal" extra; exit() uses it to decide whether to open MainActivity
     * first.
     */
    private boolean isFromExternal = false;

    private static final String FROM = "from";
    /**
     * Sent as "_from" with every page request when non-empty.
     */
    private String mFromParam;

    private static final String TAG_NAME = "tag_name";

    private TextView listHotTextView;

    private TextView listNewTextView;

    /**
     * Set when the write tab opens an HTML page, so the next onResume reloads page 1; request()
     * clears it because any load already refreshes.
     */
    private boolean mShouldRefresh = false;
    /**
     * Total page count from the last reply; load-more is offered only while it exceeds pageIndex.
     */
    private int pageMaxNum;
    /**
     * True until the first reply with data is applied; while true, onScroll does nothing and
     * updateTagInfo leaves the title empty.
     */
    private boolean isInit = true;
    /**
     * Follow count as shown, kept as text so updateFollowCount can adjust it after follow or
     * unfollow without a reload.
     */
    private String mFollowCount;
    /**
     * Overwritten by each setSortChildViewSelector call, so these hold the dividers of whichever
     * tab group was updated last.
     */
    private View hotDivider;
    private View newDivider;
    private View listHotDivider;
    private View listNewDivider;

    /**
     * Request code for the editor; onActivityResult reloads page 1 when the editor returns
     * RESULT_OK with it.
     */
    public static final int REQUEST_CODE = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The sort preference is read before init, because init colors both tab copies by
        // mSortType.
        super.onCreate(savedInstanceState);

        mSortType = PreferenceHelper.getInt("PREFERENCE_KEY_TAG_SORT", TYPE_TAG_HOT);
        // Extras must be read before init, which writes mTagName into the header.
        getExtra(getIntent());
        init();
        initTab();
        // Capturing the token here means the first onResume finds it unchanged and does not post a
        // second page-1 load.
        mAccessToken = UserPreferences.getUserToken(this);
        // Bottom bar stays hidden until a page-1 reply's footer_bar turns it on in
        // changeFootarBar.
        mTabGroup.setVisibility(View.GONE);

        // First load is posted 300 ms later on mHandler; setPullRefresh(true) shows the refresh
        // indicator before request(true, 1) runs.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setPullRefresh(true);
                request(true, 1);
            }
        }, 300);
        // Applies the current mode's colors; it must run after init and initTab because it touches
        // their views.
        onModeModifyListener();
    }

    /**
     * Called from onCreate and onNewIntent, so every field here is overwritten each time; a
     * missing "fromexternal" resets isFromExternal to false.
     */
    private void getExtra(Intent intent) {
        if (intent != null) {
            mTagName = intent.getStringExtra(TAG_NAME);
            isFromExternal = intent.getBooleanExtra("fromexternal", false);
            mFromParam = intent.getStringExtra(FROM);
            clipParam(intent);
        }
    }

    /**
     * Inflates the page and wires both sort-tab copies, the two list headers and the list
     * listeners; onItemClick's offset of 2 matches these two headers.
     */
    private void init() {
        buildSsoHandler();
        LayoutInflater inflater = LayoutInflater.from(this);
        mRootView = inflater.inflate(R.layout.activity_tag_detail, null);
        setContentView(mRootView);
        mTitleBar = findView(mRootView, R.id.title_bar);
        // Title bar starts transparent; onScroll raises its opacity as the header scrolls away.
        mTitleBar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mTitleBack = (ImageView) findView(mTitleBar, R.id.left_view);
        mTitleBack.setOnClickListener(this);

        mRightView = (ImageView) findView(mTitleBar, R.id.right_view);
        // INVISIBLE rather than GONE keeps the right view's space in the title bar.
        mRightView.setVisibility(View.INVISIBLE);
        mTitleCenterView = (TextView) findView(mTitleBar, R.id.center_view);

        mSortPinnedContainer = (ViewGroup) findView(mRootView, R.id.sort_tab_container);
        mSortPinnedClient = (ViewGroup) findView(mSortPinnedContainer, R.id.sort_tab_client);
        layoutHotTextView = (TextView) mSortPinnedClient.findViewById(R.id.sort_hot_tab_text);
        layoutNewTextView = (TextView) mSortPinnedClient.findViewById(R.id.sort_new_tab_text);
        layoutHotDivider = mSortPinnedClient.findViewById(R.id.sort_hot_tab_divider);
        layoutNewDivider = mSortPinnedClient.findViewById(R.id.sort_new_tab_divider);
        layoutBottomDivider = mSortPinnedContainer.findViewById(R.id.divider);

        // Besides coloring, this binds this activity as click listener for the pinned hotRel and
        // newRel tabs.
        setSortChildViewSelector(mSortPinnedClient, mSortType);
        mSortPinnedContainer.setVisibility(View.GONE);

        mRefreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);

        View view = inflater.inflate(R.layout.tag_detail_header, null);
        mHeaderContainer = view.findViewById(R.id.tag_detail_header_container);
        mTagBgView = (ImageView) view.findViewById(R.id.bg);
        mTagNameView = (TagView) view.findViewById(R.id.tag_tv);
        mTagNameView.setText((mTagName != null) ? mTagName.trim() : "");
        mTagSeparator = (TextView) view.findViewById(R.id.separator);
        mTagStoryCountView = (TextView) view.findViewById(R.id.story_count);
        mTagFollowCountView = (TextView) view.findViewById(R.id.follow_count);
        mRefreshLayout.addHeaderView(view);

        View view1 = inflater.inflate(R.layout.tag_detail_header_sort_tab, null);

        mSortHeaderContainer = (ViewGroup) findView(view1, R.id.sort_tab_client);
        // The container itself is not clickable; its hot and new tabs still get listeners through
        // setSortChildViewSelector.
        mSortHeaderContainer.setClickable(false);
        mSortHeaderContainer.setVisibility(View.GONE);
        mSortHeaderDivider = findView(view1, R.id.divider);
        mSortHeaderDivider.setVisibility(View.GONE);
        listHotTextView = (TextView) mSortHeaderContainer.findViewById(R.id.sort_hot_tab_text);
        listNewTextView = (TextView) mSortHeaderContainer.findViewById(R.id.sort_new_tab_text);
        listHotDivider = mSortHeaderContainer.findViewById(R.id.sort_hot_tab_divider);
        listNewDivider = mSortHeaderContainer.findViewById(R.id.sort_new_tab_divider);
        listBottomDivider = view1.findViewById(R.id.divider);


        setSortChildViewSelector(mSortHeaderContainer, mSortType);

        mRefreshLayout.addHeaderView(view1);

        // createAdapter reads mRefreshLayout.getListView(), so it must run after mRefreshLayout is
        // assigned.
        mRefreshLayout.setAdapter(createAdapter());
        mRefreshLayout.setOnLoadListener(this);
        mRefreshLayout.setOnItemClickListener(this);
        mRefreshLayout.setOnScrollListener(this);
    }

    /**
     * Background image of the tag header; updateTagInfo loads the tag image into it with a
     * placeholder.
     */
    private ImageView mTagBgView;
    /**
     * Sets icon, label and text color on each bottom tab child by position; child 0's label
     * becomes mTabWriteStory and child 1's icon and label drive the follow state.
     */
    private void initTab() {
        mTabGroup = (ViewGroup) findViewById(R.id.tab_group);
        ViewGroup child;
        for (int i = 0; i < mTabGroup.getChildCount(); i++) {
            child = (ViewGroup) mTabGroup.getChildAt(i);
            child.setOnClickListener(this);
            ((ImageView) child.findViewById(R.id.tab_icon)).setImageResource(mActionImg[i]);
            ((TextView) child.findViewById(R.id.tab_text)).setText(getString(mActionText[i]));
            ((TextView) child.findViewById(R.id.tab_text)).setTextColor(ModeManager.getColor(this,
                    ModeManager.color_titlebar_text));
            if (i == 1) {
                mAddFavImageView = (ImageView) child.findViewById(R.id.tab_icon);
                mAddFavTextView = (TextView) child.findViewById(R.id.tab_text);
            }

            if (i == 0) {
                mTabWriteStory = (TextView) child.findViewById(R.id.tab_text);
            }
        }
    }

    /**
     * Starts a page load. Query parameters from mAttrString form the base map, and every later put
     * overwrites a key of the same name. Example: extra "123?sort=new&x=1" gives mTagId "123" and
     * base {sort=new, x=1}; sort is then replaced by mSortType's value and x is kept. The cache
     * key is the page number as text, which onDataChanged parses back and which separates page
     * replies from follow replies.
     */
    final void request(boolean shouldCache, int index) {
        // Clearing this drops any pending onResume reload, because this load already refreshes the
        // page.
        mShouldRefresh = false;
        this.requestIndex = index;
        ApiRequest<TagDetail> request = new ApiRequest<TagDetail>(this, TagDetail.class, this);
        mPageRequest = request;
        Map<String, String> map = CommonUtils.parseParams(mAttrString);
        if (map == null) {
            map = new HashMap<String, String>();
        }
        // Token is re-read on every load, so a load after login carries the new token.
        mAccessToken = UserPreferences.getUserToken(this);
        if (!TextUtils.isEmpty(mAccessToken)) {
            map.put("access_token", mAccessToken);
        }
        if (!TextUtils.isEmpty(mFromParam)) {
            map.put("_from", mFromParam);
            DebugLog.info("标签页面来源：" + mFromParam);
        }
        map.put("tag_id", mTagId);
        map.put("page", String.valueOf(index));
        // Page size 10 must match the divisor onDataChanged passes to countPageNum.
        map.put("page_size", String.valueOf(10));
        map.put("sort", (mSortType == 0) ? "hot" : "new");
        request.setShouldCache(shouldCache);
        request.setShouldRetry(false);
        request.setCacheKey(String.valueOf(index));
        request.get(ApiUrls.tagProfileUrl, map);
    }


    /**
     * 创建广场列表适配adapter
     *
     * @return adapter
     */
    private AutoEmptyAdapter<StoryInfo> createAdapter() {
        // Adapter with three row layouts: story row, empty row and error row. Its callbacks bind
        // stories and turn off item clicks and load-more whenever the empty or error row is shown.
        mAdapter = new AutoEmptyAdapter<StoryInfo>(this, R.layout.story_list_row, mRefreshLayout
                .getListView(), R.layout.item_empty, R.layout.item_error) {
            @Override
            public void empty(EmptyViewHolder holder) {
                TextView emptyView = holder.getView(R.id.empty_text);
                // A non-empty errorMsg wins over the default empty tip; onErrorHappened passes a
                // single space to get a blank row without the tip.
                if (!TextUtils.isEmpty(holder.errorMsg)) {
                    emptyView.setText(holder.errorMsg);
                } else {
                    emptyView.setText(R.string.empty_list_empty_tips);
                }
                emptyView.setTextColor(ModeManager.getColor(mContext, ModeManager.color_empty_layout_text));
                mRefreshLayout.setOnItemClickListener(null);
                mRefreshLayout.setPullMore(false);
                // With the header showing, the empty row fills the list height left below the
                // header; example: list 1600 px and header 600 px give a 1000 px row.
                if (mHeaderContainer.getVisibility() == View.VISIBLE) {
                    int height = mRefreshLayout.getListView().getHeight()
                            - mHeaderContainer.getHeight();
                    holder.getConvertView().setLayoutParams(
                            new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
                }
            }

            // Same as empty() without resizing; the default text here is the network error tip.
            @Override
            public void error(EmptyViewHolder holder) {
                TextView tv = holder.getView(R.id.error_tv);
                if (!TextUtils.isEmpty(holder.errorMsg)) {
                    tv.setText(holder.errorMsg);
                } else {
                    tv.setText(R.string.http_error_tips);
                }
                tv.setTextColor(ModeManager.getColor(mContext, ModeManager.color_empty_layout_text));
                mRefreshLayout.setOnItemClickListener(null);
                mRefreshLayout.setPullMore(false);
            }

            // Binds one story row; info.user is dereferenced without a check, so each StoryInfo
            // must carry a user.
            @Override
            public void convert(CommonViewHolder holder, final StoryInfo info) {
                holder.setImageVisibleSmallSquare(R.id.cover_photo_iv, info.cover, info.image);
                holder.setUserSmallProfile(R.id.avatar_iv, info.user.large_avatar);
                TextView authorTv = holder.getView(R.id.author_name);
                authorTv.setVisibility(View.VISIBLE);

                authorTv.requestLayout();
                authorTv.invalidate();
                authorTv.setText(info.user.nickname);
                holder.setText(R.id.title_tv, info.title);
                // The summary goes through WrapTextView.setCustomText rather than holder.setText.
                WrapTextView wrapTextView = (WrapTextView) findView(holder.getConvertView(), R.id.content_tv);
                wrapTextView.setCustomText(info.summary);
                holder.setText(R.id.create_time_tv, info.create_date);
                holder.setText(R.id.like_count_tv, String.valueOf(info.like_count));
                holder.setText(R.id.comment_count_tv, String.valueOf(info.comment_count));

                CommonUtils.setVerifiedIcon(info.user.weibo_verified_type, (ImageView)holder.getView(R.id.user_vip_iv));
                // One listener is shared by the author name and the avatar: it opens the author
                // page and logs the author id and name as two stats events.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String uId = info.user.uid;
                        String nickName = info.user.nickname;
                        AuthorDetailActivity.launch(TagDetailActivity.this, uId, nickName);
                        Map<String, String> parmas = new HashMap<String, String>();
                        parmas.put("作者id", uId);
                        parmas.put("作者", nickName);
                        PushHelper.trackEventWithParams(mContext, "AuthorDetail", parmas);

                        Event event = new Event("CUSTOM_EVENT_AUTHOR_DETAIL", 0, uId);
                        PushHelper.trackStats(mContext, event);
                    }
                };
                holder.getView(R.id.author_name).setOnClickListener(onClickListener);
                holder.getView(R.id.avatar_iv).setOnClickListener(onClickListener);
            }

            // Applies the current mode's row background, text colors and like and comment icons to
            // one row.
            @Override
            public void setViewHolderBackGroundColor(CommonViewHolder holder) {
                holder.getView(R.id.story_list_item_root)
                        .setBackgroundDrawable(
                                ModeManager.getDrawable(mContext, ModeManager.drawable_list_item_bg_selector));
                ((TextView) holder.getView(R.id.title_tv)).setTextColor(ModeManager.getColor(mContext,
                        ModeManager.color_list_item_title_text));

                ((TextView) holder.getView(R.id.content_tv)).setTextColor(ModeManager.getColor(mContext,
                        ModeManager.color_list_item_content_text));

                ((TextView) holder.getView(R.id.author_name)).setTextColor(ModeManager.getColor(mContext,
                        ModeManager.color_list_item_nickname_text));

                ((TextView) holder.getView(R.id.like_count_tv)).setTextColor(ModeManager.getColor(mContext,
                        ModeManager.color_list_item_like_text));
                ((ImageView) holder.getView(R.id.prise_iv)).setImageDrawable(ModeManager.getDrawable(
                        mContext, ModeManager.drawable_list_view_praise_icon));
                ((TextView) holder.getView(R.id.comment_count_tv)).setTextColor(ModeManager.getColor(mContext,
                        ModeManager.color_list_item_comment_text));
                ((ImageView) holder.getView(R.id.comment_iv)).setImageDrawable(ModeManager.getDrawable(
                        mContext, ModeManager.drawable_list_view_comment_icon));
            }


        };
        return mAdapter;
    }

    /**
     * 更新标签信息
     */
    private void updateTagInfo(TagEntity tag, StoryListEntity listEntity) {
        mHeaderContainer.setVisibility(View.VISIBLE);
        if (listEntity != null && listEntity.rows != null) {
            mSortHeaderContainer.setVisibility(View.VISIBLE);
            mSortHeaderDivider.setVisibility(View.VISIBLE);
        } else {
            mSortHeaderContainer.setVisibility(View.GONE);
            mSortHeaderDivider.setVisibility(View.GONE);
        }
        String name = mTagName;
        String imageUrl = null;

        String followCount = "0";
        boolean followed = false;
        String storyCount = "0";
        if (tag != null) {
            storyCount = tag.story_count;
            followCount = tag.follow_count;
            name = tag.name;
            imageUrl = tag.image;
            followed = tag.followed;
        }
        // Stored as text so follow and unfollow replies can adjust the shown count.
        mFollowCount = followCount;

        // Each count is wrapped in a font tag, put into the format string and parsed by
        // Html.fromHtml; example: storyCount "12" becomes "<font color='#ffc300'>12</font>" inside
        // the text.
        Spanned storyHtml = Html.fromHtml(getString(R.string.tag_story_num,
                "<font color='#ffc300'>" + storyCount + "</font>"));
        Spanned followHtml = Html.fromHtml(getString(R.string.tag_follow_num,
                "<font color='#ffc300'>" + followCount + "</font>"));

        mTagStoryCountView.setText(storyHtml);
        mTagFollowCountView.setText(followHtml);
        if (!TextUtils.isEmpty(name)) {
            mTagNameView.setVisibility(View.VISIBLE);
            mTagNameView.setText(name.trim());
            // The title text is only set once isInit is false; onDataChanged clears it before
            // calling here, while the error path calls here with isInit still true and the title
            // left empty.
            if (!isInit) {
                mTitleCenterView.setText(name.trim());
            }
        } else {
            mTagNameView.setVisibility(View.GONE);
        }
        setFavoriteState(followed);

        // A null imageUrl leaves the default background as placeholder.
        ImageLoader.loadImageWithCrossFade (this, mTagBgView, imageUrl, R.drawable.bg_story_list_default, R.drawable.bg_story_list_default);

    }

    /**
     * Adds ofNum to the shown follow count and clamps at 0; examples: "5" with -1 gives "4", and
     * "0" with -1 stays "0". If mFollowCount is not an integer, the exception is printed and the
     * display is left as it was.
     */
    private void updateFollowCount(int ofNum) {
        try {
            int num = Integer.valueOf(mFollowCount).intValue();
            num += ofNum;
            mFollowCount = (num < 0) ? "0" : String.valueOf(num);
            Spanned followHtml = Html.fromHtml(getString(R.string.tag_follow_num,
                    "<font color='#ffc300'>" + mFollowCount + "</font>"));
            mTagFollowCountView.setText(followHtml);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches by view id for the back button, the three bottom tabs and both sort tabs,
     * whichever copy was tapped.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_view:
                exit();
                break;
            case R.id.tab_write_story:
                // When the reply supplies a write_story action, that page opens in HtmlActivity
                // and mShouldRefresh makes onResume reload on return. Otherwise the local editor
                // opens with REQUEST_CODE, and onActivityResult reloads instead.
                if (mTagDetail != null && mTagDetail.footer_bar != null && mTagDetail.footer_bar.menu_list != null && mTagDetail.footer_bar.menu_list.write_story != null && !TextUtils.isEmpty(mTagDetail.footer_bar.menu_list.write_story.action)) {
                    mShouldRefresh = true;
                    String tagName = mTagDetail.tag != null ? mTagDetail.tag.name : "";
                    HtmlActivity.launch(this, tagName, mTagDetail.footer_bar.menu_list.write_story.action, 1);
                } else {
                    EditorActivity.launch(this, mTagName, mTagName, REQUEST_CODE);
                    Event event = new Event("CUSTOM_EVENT_TAG_DETAIL_CR", 0, mTagId, "");
                    PushHelper.trackStats(this, event);
                }
                break;
            case R.id.tab_favorite:
                // 关注，收藏标签
                if (!mAddFavImageView.isSelected()) {
                    addFavorite("add");
                } else {
                    addFavorite("remove");
                }
                break;
            case R.id.tab_share:
                // Share does nothing until a reply with tag data has been applied.
                if (mTagDetail != null && mTagDetail.tag != null) {
                    ShareUtils.showShareDialog(this, mTagDetail.tag.share,
                            mTagDetail.tag.share_text, mTagDetail.tag.weibo_share,
                            mIUiListener);
                }
                break;
            case R.id.hotRel:
                // 热门
                if (mSortType != TYPE_TAG_HOT) {
                    mSortType = TYPE_TAG_HOT;
                    setSortChildViewSelector(mSortHeaderContainer, mSortType);
                    setSortChildViewSelector(mSortPinnedContainer, mSortType);
                    mAdapter.notifyDataSetChanged();
                    mRefreshLayout.getListView().setSelection(0);
                    mRefreshLayout.setPullRefresh(true);
                    request(true, 1);
                    PushHelper.trackStats(this, new Event("CUSTOM_PAGE_TagHot"));
                }
                break;
            case R.id.newRel:
                // 最新
                if (mSortType != TYPE_TAG_NEW) {
                    mSortType = TYPE_TAG_NEW;
                    setSortChildViewSelector(mSortHeaderContainer, mSortType);
                    setSortChildViewSelector(mSortPinnedContainer, mSortType);
                    mAdapter.notifyDataSetChanged();
                    mRefreshLayout.getListView().setSelection(0);
                    mRefreshLayout.setPullRefresh(true);
                    request(true, 1);
                    PushHelper.trackStats(this, new Event("CUSTOM_PAGE_TagNew "));
                }
                break;
        }
    }

    /**
     * Applies setSortChildViewSelector to the parent group of the given view.
     */
    private void setSortViewSelector(View currentView, int currentSort) {
        setSortChildViewSelector((ViewGroup) currentView.getParent(), currentSort);
    }

    /**
     * Finds hotRel and newRel inside the group, binds their listeners, and marks the tab matching
     * currentSort with color_first and a visible divider. The other tab gets the selector color
     * and an INVISIBLE divider, which keeps its space. Any other sort value only binds the
     * listeners.
     */
    private void setSortChildViewSelector(ViewGroup currentView, int currentSort) {
        View hotView = currentView.findViewById(R.id.hotRel);
        View newView = currentView.findViewById(R.id.newRel);
        hotView.setOnClickListener(this);
        newView.setOnClickListener(this);

        TextView hotTextView = (TextView) hotView.findViewById(R.id.sort_hot_tab_text);
        TextView newTextView = (TextView) newView.findViewById(R.id.sort_new_tab_text);
        hotDivider = hotView.findViewById(R.id.sort_hot_tab_divider);
        newDivider = newView.findViewById(R.id.sort_new_tab_divider);
        if (currentSort == TYPE_TAG_HOT) {
            hotTextView.setTextColor(getResources().getColor(R.color.color_first));
            newTextView.setTextColor(getResources().getColorStateList(ModeManager.color_tag_detail_sort_tab_text_selected));
            hotDivider.setVisibility(View.VISIBLE);
            newDivider.setVisibility(View.INVISIBLE);
        } else if (currentSort == TYPE_TAG_NEW) {
            newTextView.setTextColor(getResources().getColor(R.color.color_first));
            hotTextView.setTextColor(getResources().getColorStateList(ModeManager.color_tag_detail_sort_tab_text_selected));
            newDivider.setVisibility(View.VISIBLE);
            hotDivider.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after the last applied one; pageIndex only advances when that reply is
        // applied.
        request(true, pageIndex + 1);
    }

    @Override
    public void onRefresh() {
        request(true, 1);
    }

    /**
     * Adjusts the stored follow counter by one; an unfollow is clamped at 0, so stored 0 stays 0.
     */
    private void saveFavoriteNum(boolean saveback) {
        int usernum = PreferenceHelper.getInt("favorite_key_usernum", 0);
        int dbirthnum = 0;
        if (saveback) {
            dbirthnum = usernum + 1;
        } else {
            --usernum;
            dbirthnum = (usernum >= 0) ? usernum : 0;
        }

        PreferenceHelper.putInt("favorite_key_usernum", dbirthnum);
    }

    /**
     * Routes a reply by its cache key: "add" and "remove" are follow replies, and any other key is
     * a page number written by request().
     */
    @Override
    public void onDataChanged(TagDetail data, ApiRequest<TagDetail> request) {
        String cacheKey = request.getCacheKey();
        if ("add".equals(cacheKey)) {
            // Follow succeeded: the shown count goes up, the follow lock is released, the icon is
            // selected, other screens are notified, and stats and the stored counter are updated.
            updateFollowCount(1);
            isAddOrRemoveFavorite = false;
            setFavoriteState(true);
            BroadcastRecUtils.sendFollowTagChange(this, mTagId, true);

            Map<String, String> maps = new HashMap<String, String>();
            maps.put("标签名", mTagName);
            maps.put("标签id", mTagId);
            maps.put("action", "add");
            PushHelper.trackEventWithStats(this, "TagDetail_fl", maps, new Event(
                    "CUSTOM_EVENT_TAG_DETAIL_FL", 0, mTagId, ""));
            saveFavoriteNum(true);
        } else if ("remove".equals(cacheKey)) {
            updateFollowCount(-1);
            isAddOrRemoveFavorite = false;
            setFavoriteState(false);
            BroadcastRecUtils.sendFollowTagChange(this, mTagId, false);

            Map<String, String> maps = new HashMap<String, String>();
            maps.put("标签名", mTagName);
            maps.put("标签id", mTagId);
            maps.put("action", "remove");
            PushHelper.trackEventWithStats(this, "TagDetail_fl", maps, new Event(
                    "CUSTOM_EVENT_TAG_DETAIL_UNFL", 0, mTagId, ""));
            saveFavoriteNum(false);
        } else {
            // Page reply; the key is the number request() stored.
            int index = Integer.parseInt(cacheKey);
            // Example: page 2 is loading when the user pulls to refresh, so requestIndex becomes
            // 1; the late page 2 reply has index 2 and is dropped.
            if (index != requestIndex || request != mPageRequest) {
                return; // 有两次请求，忽略较早返回的一次结果
            }
            // On page 1 the footer bar is updated even when data is null; changeFootarBar then
            // hides it.
            if (index == 1) {
                BroadcastRecUtils.sendMyFavPointUpdate(this, mTagId, "tag");
                changeFootarBar(data);
            }
            mRefreshLayout.setPullRefresh(false);
            // A reply with neither tag nor story list shows the empty row when the list has
            // nothing, else only a toast with the list kept; pageIndex does not move, so load-more
            // asks for the same page again.
            if (data == null || (data.tag == null && data.story_list == null)) {
                if (!mAdapter.hasData()) {
                    mHeaderContainer.setVisibility(View.GONE);

                    mSortHeaderContainer.setVisibility(View.GONE);
                    mSortHeaderDivider.setVisibility(View.GONE);

                    mRefreshLayout.setOnItemClickListener(null);
                    mRefreshLayout.getListView().setVerticalScrollBarEnabled(false);
                    mAdapter.addAll(null, 0);
                } else {
                    ToastManager.instance.showResource(R.string.empty_list_empty_tips);
                }
                return;
            }

            mTagDetail = data;
            isInit = false;
            // Only now does the page count as loaded.
            pageIndex = requestIndex;
            // A tag with no rows counts as a single page and turns load-more off.
            if (data.tag != null && (data.story_list == null || data.story_list.rows == null)) {
                pageMaxNum = 1;
                mRefreshLayout.setPullMore(false);
            } else {
                // 设置分页
                pageMaxNum = countPageNum(Integer.valueOf(data.story_list.count),
                        10);
                // Load-more stays on only while pages remain; example: pageMaxNum 3 and pageIndex
                // 3 turn it off.
                if (pageMaxNum <= pageIndex) {
                    mRefreshLayout.setPullMore(false);
                } else {
                    mRefreshLayout.setPullMore(true);
                }
            }
            // Page 1 refreshes the header and clears the adapter first, so a refresh replaces the
            // list while later pages append.
            if (index == 1) {
                updateTagInfo(data.tag, data.story_list);
                mAdapter.reset();
            }
            if (data.story_list != null && data.story_list.rows != null) {
                mRefreshLayout.getListView().setVerticalScrollBarEnabled(true);
                mRefreshLayout.setOnItemClickListener(this);

                mAdapter.addAll(data.story_list.rows, 0);

            } else {
                mRefreshLayout.getListView().setVerticalScrollBarEnabled(false);
                mRefreshLayout.setOnItemClickListener(null);
                // No rows: scrolling and item clicks are turned off and the empty row shows the
                // fixed no-stories message.
                mAdapter.addAll(null, 0, "标签下暂无文章");
            }
        }
    }

    /**
     * Follow errors release the follow lock and always toast. Page errors pass the same stale
     * check by page number, but not the request identity check.
     */
    @Override
    public void onErrorHappened(int errorType, int errorCode, String errorMsg,
                                ApiRequest<TagDetail> request) {
        String cacheKey = request.getCacheKey();
        if ("add".equals(cacheKey) || "remove".equals(cacheKey)) {
            isAddOrRemoveFavorite = false;
            // Error type 4 on follow clears the list and reloads page 1 from scratch.
            if (errorType == 4) {
                mAdapter.reset();
                mRefreshLayout.setPullMore(false);
                mRefreshLayout.setPullRefresh(true);
                mAdapter.addAll(null, 0, null);
                pageIndex = 1;
                pageMaxNum = 1;
                request(true, pageIndex);
            }
            ToastManager.instance.show(errorMsg);
        } else {
            int index = Integer.parseInt(cacheKey);
            if (index != requestIndex) {
                return; // 有两次请求，忽略较早返回的一次结果
            }
            mRefreshLayout.setPullRefresh(false);

            // Error type 4 on a page load clears mAccessToken, so the next onResume reloads page 1
            // if a token is stored; the header falls back to defaults and the empty row is blank.
            if (errorType == 4) {
                mAccessToken = null;
                mRefreshLayout.getListView().setVerticalScrollBarEnabled(false);

                mAdapter.reset();
                updateTagInfo(null, null);
                mRefreshLayout.setPullMore(false);
                mAdapter.addAll(null, 0, " ");
                ToastManager.instance.show(errorMsg);
            } else {
                // With nothing listed, the error shows in a row, using mode 1 for error types 0 to
                // 2 and mode 0 otherwise; with items already shown, only a toast appears.
                if (mAdapter != null && !mAdapter.hasData()) {
                    mRefreshLayout.getListView().setVerticalScrollBarEnabled(false);
                    if (0 == errorType
                            || 1 == errorType
                            || 2 == errorType) {
                        mAdapter.addAll(null, 1, errorMsg);
                    } else {
                        mAdapter.addAll(null, 0, errorMsg);
                    }
                } else {
                    ToastManager.instance.show(errorMsg);
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Runs only after the first data and a non-empty title. While the info header is the first
     * visible row, the title bar is shown and slides up once the header's bottom passes above it:
     * bar 100 px and childBottom 60 give top -40. Its opacity is 1 - (childBottom - bar) /
     * (childHeight - bar); with childHeight 500 and childBottom 300 that gives 0.5. The title
     * appears once childBottom is under twice the bar height. Past the header, the bar hides and
     * the pinned sort tabs show.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        if (isInit || mTitleCenterView == null || TextUtils.isEmpty(mTitleCenterView.getText())) {
            return;
        }
        View child = view.getChildAt(0);
        if (firstVisibleItem == 0) {
            mTitleBar.setVisibility(View.VISIBLE);
            mSortPinnedContainer.setVisibility(View.INVISIBLE);
            int childHeight = child.getHeight();
            int childBottom = child.getBottom();
            int titlebarHeight = mTitleBar.getHeight();
            int titlebarWidth = mTitleBar.getWidth();
            int top = 0;
            if (childBottom < titlebarHeight) {
                top = childBottom - titlebarHeight;
            }
            if (mTitleBar.getTop() != top) {
                mTitleBar.layout(0, top, titlebarWidth, titlebarHeight + top);
                mTitleBar.invalidate();
            }
            if (childBottom <= titlebarHeight) {
                setTitlebarColor(1);
            } else {
                setTitlebarColor(1f - (float) (childBottom - titlebarHeight)
                        / (float) (childHeight - titlebarHeight));
            }
            // 头部大部分滑出后显示标题
            boolean visible = (childBottom < titlebarHeight * 2);
            mTitleCenterView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        } else {
            mTitleBar.setVisibility(View.INVISIBLE);
            mSortPinnedContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * alpha runs from 0 to 1: the bar background gets alpha times 250 and the back button
     * background (1 - alpha) times 255. At 0.5 that gives 125 and 127, so the button backdrop
     * fades as the bar appears.
     */
    private void setTitlebarColor(float alpha) {
        int color = getResources().getColor(ModeManager.color_titlebar_bg);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        mTitleBar.setBackgroundColor(Color.argb((int) (alpha * 250), red, green, blue));
        Drawable drawable = mTitleBack.getBackground();
        drawable.setAlpha((int) ((1 - alpha) * 255));
        mTitleBack.setBackgroundDrawable(drawable);
        drawable.clearColorFilter();
    }

    /**
     * Package-private, so the login callback and both reply handlers can clear it.
     */
    boolean isAddOrRemoveFavorite = false;

    /**
     * Logs in through AccountManager.login2, then posts the follow or unfollow with action as the
     * cache key, which is how the reply handlers know it from a page load.
     */
    private void addFavorite(final String action) {
        // This blocks a second follow or unfollow while one is in flight. The flag is cleared on
        // reply, on request error, on login error or when login is cancelled.
        if (isAddOrRemoveFavorite) {
            return;
        }
        isAddOrRemoveFavorite = true;
        AccountManager.login2(this, new AccountCallback() {
            @Override
            public void onAccountSuccess(int type, User user) {
                // The token from the login result replaces mAccessToken, so onResume compares
                // against the account that made this call.
                mAccessToken = user.getAccess_token();
                ApiRequest<TagDetail> request = new ApiRequest<TagDetail>(TagDetailActivity.this, TagDetail.class,
                        TagDetailActivity.this);
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("tag_id", mTagId);
                params.put("access_token", user.getAccess_token());
                params.put("action", action);
                request.setShouldCache(true);
                request.setShouldRetry(false);
                request.setCacheKey(action);
                request.post(ApiUrls.followTagUrl, params);
            }

            @Override
            public void onAccountException(int type, int errorCode, String errorMsg) {
                isAddOrRemoveFavorite = false;
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastManager.instance.show(errorMsg);
                } else {
                    ToastManager.instance.show(getString(R.string.http_error_tips));
                }
            }

            @Override
            public void onAccountCancel() {
                isAddOrRemoveFavorite = false;
            }
        });
    }

    /**
     * Icon selection holds the follow state; the label switches between mActionText[3] and
     * mActionText[1].
     */
    private void setFavoriteState(boolean following) {
        mAddFavImageView.setSelected(following);
        mAddFavTextView.setText((following) ? getString(mActionText[3]) : getString(mActionText[1]));
    }

    /**
     * Share result listener: a JSON reply with ret 0 toasts success and any other ret toasts
     * failure. A reply without ret throws JSONException, which is printed, and a reply that is not
     * JSON is ignored.
     */
    private IUiListener mIUiListener = new IUiListener() {
        @Override
        public void onComplete(Object arg0) {
            try {
                if (null != arg0 && arg0 instanceof JSONObject) {
                    JSONObject json = (JSONObject) arg0;
                    int ret = 0;
                    ret = json.getInt("ret");
                    if (0 == ret) {
                        ToastManager.instance
                                .show(TagDetailActivity.this.getString(R.string.share_success));
                    } else {
                        ToastManager.instance
                                .show(TagDetailActivity.this.getString(R.string.share_failure));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onError(UiError arg0) {
            ToastManager.instance.show(TagDetailActivity.this
                    .getString(R.string.share_failure));

        }

        @Override
        public void onCancel() {


        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SSO handler built in init always sees the result first, whatever the request code.
        WeiboManager.handleSsoCallback(mSsoHandler, requestCode, resultCode, data);
        // After a successful edit, page 1 reloads; clearing mShouldRefresh stops onResume from
        // posting a second load.
        if (Activity.RESULT_OK == resultCode && REQUEST_CODE == requestCode) {
            //发布后刷新
            mShouldRefresh = false;
            mHandler.post (new Runnable() {
                @Override
                public void run() {
                    mRefreshLayout.setPullRefresh(true);
                    request(true, 1);
                }
            });
        } else {
            // Any other result goes to TencentHelper with the share listener.
            TencentHelper.onActivityResult(requestCode, resultCode, data, mIUiListener);
        }
    }

    @Override
    public void exit() {
        // When opened from outside and the app's activity count is at most 1, MainActivity is
        // launched before this finishes.
        if (isFromExternal && HSApplication.activityCount() <= 1) {
            MainActivity.launch(this, null);
        }
        finish();
    };

    /**
     * Every launch overload does nothing for an empty tagId. REORDER_TO_FRONT brings a running
     * instance forward, and that instance then gets the new extras through onNewIntent.
     */
    public static void launch(Context c, String tagId, String tagName) {
        if (!TextUtils.isEmpty(tagId)) {
            Intent i = new Intent(c, TagDetailActivity.class);
            i.putExtra(TAG_ID, tagId);
            i.putExtra(TAG_NAME, tagName);
            i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            c.startActivity(i);
        }
    }

    public static void launch(Context c, String tagId, String tagName, String from) {
        if (!TextUtils.isEmpty(tagId)) {
            Intent i = new Intent(c, TagDetailActivity.class);
            i.putExtra(TAG_ID, tagId);
            i.putExtra(TAG_NAME, tagName);
            i.putExtra(FROM, from);
            i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            c.startActivity(i);
        }
    }

    /**
     * NEW_TASK is needed when c is not an Activity; isFromExternal is stored as the "fromexternal"
     * extra that exit() reads.
     */
    public static void launch(Context c, String tagId, String tagName, String from, boolean newTask, boolean isFromExternal) {
        if (!TextUtils.isEmpty(tagId)) {
            Intent i = new Intent(c, TagDetailActivity.class);
            i.putExtra(TAG_ID, tagId);
            i.putExtra(TAG_NAME, tagName);
            i.putExtra(FROM, from);
            i.putExtra("fromexternal", isFromExternal);
            i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            if (newTask) {
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            c.startActivity(i);
        }
    }

    /**
     * isToExternal is stored under the same "fromexternal" key.
     */
    public static void launch(Context c, String tagId, String tagName, boolean isToExternal) {
        if (!TextUtils.isEmpty(tagId)) {
            Intent i = new Intent(c, TagDetailActivity.class);
            i.putExtra(TAG_ID, tagId);
            i.putExtra(TAG_NAME, tagName);
            i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            i.putExtra("fromexternal", isToExternal);
            c.startActivity(i);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 and 1 are the two headers, so position 2 maps to item 0 and the event
        // records position + 1, here 3.
        if (position > 1) {
            StoryInfo info = mAdapter.getItem(position - 2);
            if (info != null) {
                ContentActivity.launch(this, info.story_id, info.title);
                Event event = new Event("Click_story_tag", position + 1, info.story_id, "");
                PushHelper.trackStats(mContext, event);
            }
        }
    }

    /**
     * 截取出参数
     */
    private void clipParam(Intent intent) {
        // Splits the tag id extra at the first '?'. Example: "88?a=1&b=2" gives mTagId "88" and
        // mAttrString "a=1&b=2". A '?' at index 0 keeps the whole string as the id, and a null or
        // empty extra becomes mTagId as is, with no query.
        String str = intent.getStringExtra(TAG_ID);
        mAttrString = null;
        if (!TextUtils.isEmpty(str)) {
            int paramIndex = str.indexOf('?');
            if (paramIndex > 0) {
                mTagId = str.substring(0, paramIndex);
                mAttrString = str.substring(paramIndex + 1);
            } else {
                mTagId = str;
            }
        } else {
            mTagId = str;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Handles a relaunch through REORDER_TO_FRONT: the extras are re-read and the page is
        // reset to its state after onCreate before reloading page 1.
        super.onNewIntent(intent);
        if (intent != null) {
            getExtra(intent);
            // With no tag id, the method returns before clearing or reloading the current views.
            if (TextUtils.isEmpty(mTagId)) {
                return;
            }
            mTagDetail = null;
            mSortPinnedContainer.setVisibility(View.GONE);
            mSortHeaderContainer.setVisibility(View.GONE);
            mSortHeaderDivider.setVisibility(View.GONE);
            mTitleBar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            mTitleCenterView.setText("");
            mTagNameView.setText((mTagName == null) ? "" : mTagName.trim());
            mTabGroup.setVisibility(View.GONE);
            setFavoriteState(false);
            mHeaderContainer.setVisibility(View.GONE);
            mRefreshLayout.setPullMore(false);
            mAdapter.reset();
            mShouldRefresh = false;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mRefreshLayout.setPullRefresh(true);
                    request(true, 1);
                }
            });
        }
    }

    /**
     * Logs page stats, then reloads when the login token differs from the one last used. When
     * logged out, it drops the token and shows the tag as unfollowed.
     */
    @Override
    protected void onResume() {
        super.onResume();

        Map<String, String> maps = new HashMap<String, String>();
        maps.put("标签名", mTagName);
        maps.put("标签id", mTagId);
        PushHelper.trackEventWithParams(this, "TagDetail", maps);
        PushHelper.trackStats(this, new Event("CUSTOM_EVENT_TAG_DETAIL"));

        if (UserPreferences.isLoggedIn(this)) {
            String mTempAccessToken = UserPreferences.getUserToken(this);
            if (!mTempAccessToken.equals(mAccessToken)) {
                mAccessToken = mTempAccessToken;
                // Clearing this here stops the check below from posting a second reload.
                mShouldRefresh = false;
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
            setFavoriteState(false);
        }
        if (mShouldRefresh) {
            mShouldRefresh = false;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mRefreshLayout.setPullRefresh(true);
                    request(true, 1);
                }
            });
        }
        if (mSortType == 0) {
            PushHelper.trackStats (this, new Event("CUSTOM_PAGE_TagHot"));
        } else {
            PushHelper.trackStats(this, new Event("CUSTOM_PAGE_TagNew "));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves the sort so the next onCreate starts with it.
        PreferenceHelper.putInt("PREFERENCE_KEY_TAG_SORT", mSortType);
    }

    /**
     * Shows the bottom bar only when the reply's footer_bar has show set. The write tab takes the
     * server's write_story name, or the default label when that name is missing or empty.
     */
    private void changeFootarBar(TagDetail data) {
        if (data == null || data.footer_bar == null || mTabGroup == null) {
            mTabGroup.setVisibility(View.GONE);
        } else {
            mTabGroup.setVisibility(data.footer_bar.show ? View.VISIBLE : View.GONE);
            if (data.footer_bar.menu_list == null || data.footer_bar.menu_list.write_story == null || TextUtils.isEmpty(data.footer_bar.menu_list.write_story.name)) {
                mTabWriteStory.setText(mActionText[0]);
            } else {
                mTabWriteStory.setText(data.footer_bar.menu_list.write_story.name);
            }
        }
    }

    @Override
    public void onModeModifyListener() {
        // ModeManager's drawable ids are read again, so the tab icons follow the current mode.
        mActionImg = new int[] { ModeManager.drawable_tag_detail_share_selector,
                ModeManager.drawable_tag_detail_favorite_selector,
                ModeManager.drawable_tag_detail_share_to_friend_selector };
        getWindow().getDecorView().setBackgroundColor(
                ModeManager.getColor(this, ModeManager.color_window_bg));

        mTitleBack.setImageDrawable(ModeManager.getDrawable(this, ModeManager.drawable_icon_titlebar_back));
        mTitleBack
                .setBackgroundDrawable(ModeManager.getDrawable(this, ModeManager.drawable_icon_titlebar_back_bg));
        mTitleCenterView.setTextColor(ModeManager.getColor(this, ModeManager.color_titlebar_text));

        // Only the unselected tab text is recolored; the selected one keeps the color_first set by
        // setSortChildViewSelector.
        if (mSortType == 0) {
            layoutNewTextView.setTextColor(ModeManager.getColor(this,
                    ModeManager.color_tag_detail_sort_tab_text_unselected));
            listNewTextView.setTextColor(ModeManager.getColor(this,
                    ModeManager.color_tag_detail_sort_tab_text_unselected));
        } else if(TYPE_TAG_NEW == mSortType) {
            layoutHotTextView.setTextColor(ModeManager.getColor(this,
                    ModeManager.color_tag_detail_sort_tab_text_unselected));
            listHotTextView.setTextColor(ModeManager.getColor(this,
                    ModeManager.color_tag_detail_sort_tab_text_unselected));
        }
        mSortHeaderContainer.setBackgroundDrawable(ModeManager.getDrawable(this,
                ModeManager.drawable_list_item_bg_selector));

        mSortPinnedClient.setBackgroundDrawable(ModeManager.getDrawable(this, ModeManager.drawable_list_item_bg_selector));
        layoutBottomDivider.setBackgroundColor(ModeManager.getColor(this, ModeManager.color_divider_normal));
        listBottomDivider.setBackgroundColor(ModeManager.getColor(this, ModeManager.color_divider_normal));
        mTabGroup.setBackgroundColor(ModeManager.getColor(mContext, ModeManager.color_bottom_tab_group_bg));
        // The loop below resets every label to its default, so the write label is saved first and
        // restored after it, keeping a name set by the server.
        CharSequence writeStoryName = mTabWriteStory.getText();
        for (int i = 0; i < mTabGroup.getChildCount(); i++) {
            ViewGroup  child = (ViewGroup) mTabGroup.getChildAt(i);
            ((ImageView) child.findViewById(R.id.tab_icon)).setImageResource(mActionImg[i]);
            ((TextView) child.findViewById(R.id.tab_text)).setText(getString(mActionText[i]));
            ((TextView) child.findViewById(R.id.tab_text)).setTextColor(ModeManager.getColor(this,
                    ModeManager.color_titlebar_text));
        }
        mTabWriteStory.setText(writeStoryName);
        // The loop also put the unfollowed label on the follow tab, so the current follow state is
        // applied again.
        setFavoriteState(mAddFavImageView.isSelected());


        mRefreshLayout.getListView().setDivider(ModeManager.getDrawable(this, ModeManager.color_divider_normal));
        mRefreshLayout.getListView().setDividerHeight(ModeManager.getDividerHeight(this));

        mRefreshLayout.setHeaderModeColor(ModeManager.getColor(this, ModeManager.color_pull_refresh_bg));
        mRefreshLayout.setFooterBgResource(ModeManager.drawable_list_item_bg_selector);
        // Notifies the adapter so the visible rows are bound again with the new mode's colors.
        mAdapter.notifyDataSetChanged();
    }
}

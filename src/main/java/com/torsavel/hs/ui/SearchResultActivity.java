/*
 * Shows the search results for a keyword in a paged list, plus an overlay panel that pages through
 * the album, tag or user matches alone. launch puts the keyword in the intent, and onCreate reads
 * it, builds the views and posts the first page-1 request. Each request records the page it asked
 * for, mRequestIndex for the main list and mRequestMorePage for the panel, and writes that page
 * into its cache key, so the listeners drop replies for a page or keyword that has since been
 * replaced. The main list appends only story rows from later pages, while the panel builds a new
 * AutoEmptyAdapter each time it opens and fills it one page at a time through RefreshMoreLoader.
 * The title search button, the keyboard search action and exit all close an open panel before
 * doing anything else.
 */
package com.torsavel.hs.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.common.TextRevertWatcher;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.HotSearch;
import com.torsavel.hs.network.parser.SearchAlbum;
import com.torsavel.hs.network.parser.SearchAlbumMoreList;
import com.torsavel.hs.network.parser.SearchResult;
import com.torsavel.hs.network.parser.SearchTagMoreList;
import com.torsavel.hs.network.parser.SearchUserMoreList;
import com.torsavel.hs.stats.Event;
import com.torsavel.hs.ui.activity.AuthorDetailActivity;
import com.torsavel.hs.ui.activity.ContentActivity;
import com.torsavel.hs.ui.activity.TagDetailActivity;
import com.torsavel.hs.ui.activity.UserAlbumDetailActivity;
import com.torsavel.hs.ui.adapter.AutoEmptyAdapter;
import com.torsavel.hs.ui.adapter.CommonViewHolder;
import com.torsavel.hs.ui.adapter.EmptyViewHolder;
import com.torsavel.hs.ui.adapter.SearchResultAdapter;
import com.torsavel.hs.ui.adapter.SearchResultAdapter.OnShowMoreClick;
import com.torsavel.hs.ui.widget.RefreshLayout;
import com.torsavel.hs.utils.ApiUrls;
import com.torsavel.hs.utils.CommonUtils;
import com.torsavel.hs.utils.ImageLoader;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.PushHelper;
import com.torsavel.hs.utils.ToastManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles its own title-bar clicks and the main list's load callbacks; the panel's load callbacks
 * go to the separate RefreshMoreLoader.
 */
public class SearchResultActivity extends BaseFragmentActivity implements View.OnClickListener,RefreshLayout.OnLoadListener {
	
	/**
	 * Page size sent with the main search request and used to count pages for the main list and
	 * the panel alike; the panel requests send their own literal "20" as page_size.
	 */
	private static final int PAGE_SIZE = 20;
    /**
     * Intent extra key for the keyword, written by launch and read back by getExtra.
     */
    private static final String TEXT = "TEXT";

    private View mTitleBar;
    private ImageView mTitleBack;
    private ViewGroup mTitleSearchRoot;
    private EditText mSearchEdit;
    private ImageView mTitleSearch;
    /**
     * Keyword of the search being shown. It changes only when searchReslut accepts a non-blank
     * edit, and it is sent with every main and panel request and written into the main cache key.
     */
    private String mSearchText;

    /**
     * Last page of the main list whose reply was applied. onLoadMore asks for the page after it,
     * so a failed or empty load-more leaves it unchanged and the same page is asked for again next
     * time.
     */
    int mPageIndex = 1;
    /**
     * Page of the latest main request. The main listener ignores any reply whose cache key does
     * not match this page together with mSearchText.
     */
    int mRequestIndex = 1;

    RefreshLayout mRefreshLayout;
    private ListView mListView;
    /**
     * Container of the overlay panel; it is shown while mShowMoreType is 2, 3 or 4 and hidden when
     * the type goes back to 0.
     */
    FrameLayout layoutShowMore;
    RefreshLayout mRefreshShowMore;
    ListView mListViewMore;
    /**
     * Header row inflated once and added to the panel list. It carries the type label and divider,
     * and its measured height is taken off the height of the panel's empty and error rows.
     */
    View viewSearchMoreHeader;
    TextView textSearchMoreType;
    private View viewSearchMoreDivider;

    // 搜索结果适配器
    SearchResultAdapter mSearchAdapter;
    /**
     * Result kept from page 1. Later pages append their story rows to it, so its users and tags
     * always come from page 1.
     */
    SearchResult mSearchResult;
    /**
     * Total page count of the main list, worked out from the story count in the latest applied
     * reply; it is 1 when that reply had no story rows.
     */
    int mPageNum;

    // 显示更多相关变量 (类型 2: 连载, 3: 标签, 4: 人, 0: 不显示)
    int mShowMoreType = 0;
    /**
     * Last panel page whose reply was applied; the panel's load-more asks for this plus one.
     */
    int mRequestMoreCurIndex = 1;
    /**
     * Page of the latest panel request. All three panel types share it, and each panel listener
     * compares a reply's page against it.
     */
    int mRequestMorePage = 1;

    // 连载更多适配器
    AutoEmptyAdapter<SearchAlbum> adapterMoreAlbum;

    // 标签更多适配器
    AutoEmptyAdapter<SearchTagMoreList.SearchMoreTag> adapterMoreTag;

    // 人更多适配器
    AutoEmptyAdapter<SearchUserMoreList.SearchMoreUser> adapterMoreUser;

    /**
     * Starts this screen for the given keyword, which becomes the initial search text and the
     * first query.
     */
    public static void launch(Context ctx, String text) {
        Intent intent = new Intent(ctx, SearchResultActivity.class);
        intent.putExtra(TEXT, text);
        ctx.startActivity(intent);
    }

    /**
     * Order matters: getExtra must run before initViews because initTitle copies mSearchText into
     * the edit box, and onModeModifyListener needs the views that initViews creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_result_layout);
        getExtra(getIntent());
        initViews();
        onModeModifyListener();
    }

    /**
     * Sends a stats event on every resume, so returning from a detail screen counts again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        PushHelper.trackStats(this,
                new Event("CUSTOM_EVENT_SEARCHRESULT_FRAGMENT"));
    }

    /**
     * Expects the extras written by launch; if it is started without extras, getExtras returns
     * null and this throws.
     */
    private void getExtra(Intent intent) {
        mSearchText = intent.getExtras().getString(TEXT);
    }

    /**
     * Binds both refresh layouts and their lists, then sets up the panel header, and only then
     * calls initData, which attaches adapters and fires the first request.
     */
    private void initViews() {
        initTitle();
        mRefreshLayout = (RefreshLayout) $(R.id.layout_refresh_view);
        mListView = mRefreshLayout.getListView();
        layoutShowMore = (FrameLayout) $(R.id.search_more_layout_container);
        mRefreshShowMore = (RefreshLayout) $(R.id.layout_refresh_view_more);
        mListViewMore = mRefreshShowMore.getListView();
        // Inflated without a parent, so its measured height is known only once the list has laid
        // it out; empty and error read it at bind time.
        viewSearchMoreHeader = LayoutInflater.from(mContext).inflate(R.layout.search_more_header, null);
        textSearchMoreType = (TextView) $(viewSearchMoreHeader, R.id.search_more_type);
        // The header is added here, once and before onShowMoreClick sets any adapter, so every
        // panel adapter that replaces an earlier one keeps the same header.
        mRefreshShowMore.getListView().addHeaderView(viewSearchMoreHeader);
        viewSearchMoreDivider = (View) $(viewSearchMoreHeader, R.id.search_more_header_divider);
        initData();
    }

    /**
     * Wires the title bar: back finishes, while the search icon and the keyboard search action
     * both run searchReslut.
     */
    private void initTitle() {
        mTitleBar = $(R.id.title_bar);
        mTitleBack = (ImageView) $(mTitleBar, R.id.title_back);
        mTitleSearchRoot = (ViewGroup) $(mTitleBar, R.id.layout_custom);
        mTitleSearch = (ImageView) $(mTitleBar, R.id.title_search);
        mSearchEdit = (EditText) $(mTitleBar, R.id.et_title_search_bar_text);
        mSearchEdit.setText(mSearchText);
        // Puts the cursor after the prefilled keyword so the user can go on typing.
        mSearchEdit.setSelection(mSearchEdit.length());
        mTitleBack.setOnClickListener(this);
        mTitleSearch.setOnClickListener(this);
        mSearchEdit.addTextChangedListener(new TextRevertWatcher(mSearchEdit));
        // Only the IME search action is consumed. Returning false for any other action lets the
        // system handle it as usual.
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Same sequence as the title_search click: close any open panel first, so the new
                // results are not hidden behind it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (mShowMoreType == 2 || mShowMoreType == 3 || mShowMoreType == 4) {
                        layoutShowMore.setVisibility(View.GONE);
                        mShowMoreType = 0;
                    }
                    // Runs even for blank input; searchReslut then decides whether to warn or to
                    // do nothing.
                    searchReslut();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Gives both lists the same side padding and no dividers, attaches the main adapter and the
     * two load listeners, and defers the first page-1 request through mHandler instead of making
     * it inside onCreate.
     */
    private void initData() {
        int padding = (int) getResources().getDimension(R.dimen.card_view_padding_common);
        mListView.setPadding(padding, 0, padding, 0);
        mListView.setDivider(null);
        mListView.setDividerHeight(0);
        mListView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mListViewMore.setPadding(padding, 0, padding, 0);
        mListViewMore.setDivider(null);
        mListViewMore.setDividerHeight(0);
        mListViewMore.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // The adapter gets the refresh layout too, and its show-more callback is what opens the
        // panel.
        mSearchAdapter = new SearchResultAdapter(this, mRefreshLayout);
        mSearchAdapter.setmOnShowMoreClick(getShowMoreClickListeer());
        mRefreshLayout.setAdapter(mSearchAdapter);
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setOnLoadListener(this);
        mRefreshShowMore.setEnabled(false);
        // The panel uses its own listener, so its refresh and load-more never reach this
        // activity's onRefresh and onLoadMore.
        mRefreshShowMore.setOnLoadListener(RefreshMoreLoader);
        // Posted instead of called directly, so the request and its progress dialog start once the
        // current onCreate pass has finished.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                request(1, true);
            }
        });
    }

    /**
     * Starts a new page-1 search with the edit text when it holds anything other than whitespace.
     * For example, "  cat " is accepted and stored as it is, untrimmed.
     */
    final void searchReslut() {
        String text = mSearchEdit.getEditableText().toString();
        // A blank edit never replaces mSearchText, so the list keeps showing the last results.
        if (text != null && text.trim().length() > 0) {
            mSearchText = text;
            request(1, true);
        } else {
            // Warns only when the blank text differs from the current keyword. For example, "   "
            // with keyword "cat" shows the warning, while clearing an already empty keyword does
            // not.
            if (!text.equals(mSearchText)) {
                ToastManager.instance
                        .showResource(R.string.empty_keyword_warn);
            }
        }
    }


    /**
     * Sends one page of the main search. requestIndex is 1-based; page 1 shows a blocking progress
     * dialog, and later pages rely on the list footer instead. The listener clears the dialog on
     * success and on error.
     */
    final void request(int requestIndex, boolean shouldCache) {
        // Closes the keyboard before each request, whether it came from the search box, a refresh
        // or a load-more.
        CommonUtils.hideSoftInput(this, mSearchEdit);
        if (requestIndex == 1) {
            showProgress("加载中...", true);
        }
        // Recorded before sending, so any reply to an earlier request, for another page or
        // keyword, fails the listener's key check.
        mRequestIndex = requestIndex;
        Map<String, String> params = new HashMap<String, String>();
        params.put("keyword", mSearchText);
        params.put("page", String.valueOf(requestIndex));
        params.put("page_size", String.valueOf(PAGE_SIZE));
        final ApiRequest<SearchResult> request = new ApiRequest<SearchResult>(
                this, SearchResult.class, new SearchResultListener(this));
        request.setShouldCache(shouldCache);
        request.setCacheDuration(2592000L);
        // The cache key also tags the request. It holds the page and the keyword, and the listener
        // reads the page back with pageOf to learn which page a reply answers.
        request.setCacheKey(searchKey(requestIndex, mSearchText));
        request.get(ApiUrls.searchAllUrl, params);
    }

    /**
     * Main-list load-more: asks for the page after the last applied one. While a load-more is
     * pending, mRequestIndex points at it, and a late page-1 reply is dropped.
     */
    @Override
    public void onLoadMore() {
        request(mPageIndex + 1, true);
    }

    /**
     * Restarts the main list from page 1 with the current keyword.
     */
    @Override
    public void onRefresh() {
        request(1, true);
    }

    /**
     * True for null or for a list of size zero; the main listener uses it to tell an empty reply
     * from one with content.
     */
    final boolean isListEmpty(List<?> list) {
        return list == null || list.size() <= 0;
    }

    /**
     * Builds the main-list cache key as page, colon, keyword. For example, page 2 and "cat" give
     * "2:cat"; a null keyword becomes "1:null" by string concatenation.
     */
    private static String searchKey(int page, String keyword) {
        return page + ":" + keyword;
    }

    /**
     * Reads the leading page number back from a cache key. "3:cat" gives 3, and a key with no
     * colon is parsed whole, so the tag and album keys such as "2" give 2. Only the first colon
     * counts, so "1:a:b" still gives 1. A key that does not start with digits throws
     * NumberFormatException.
     */
    private static int pageOf(String cacheKey) {
        int end = cacheKey.indexOf(':');
        return Integer.parseInt(end < 0 ? cacheKey : cacheKey.substring(0, end));
    }

    /**
     * Opens the panel for one result type from the main adapter. Each open builds a new adapter
     * for that type, resets the page to 1 and makes the first request 300 ms later.
     */
    private OnShowMoreClick getShowMoreClickListeer() {
        return new OnShowMoreClick() {

            @Override
            public void onShowMoreClick(int type) {
                // Shown and typed before the request goes out, so exit and the search actions know
                // a panel is open even while its first page is still loading.
                layoutShowMore.setVisibility(View.VISIBLE);
                mShowMoreType = type;
                switch (type) {
                    case 2:
                        textSearchMoreType.setText("连载");
                        // Each open replaces the stored adapter with a new one, so the panel never
                        // shows rows left over from an earlier opening.
                        mRefreshShowMore.setAdapter(getAdapterMoreAlbum(), false);
                        mHandler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                // The page is reset inside the delayed task, so a load-more
                                // between the click and the task does not move the starting page.
                                mRequestMoreCurIndex = 1;
                                requestAlbumMore(mRequestMoreCurIndex);
                            }
                        }, 300);
                        break;
                    case 3:
                        textSearchMoreType.setText("标签");
                        mRefreshShowMore.setAdapter(getAdapterMoreTag(), false);
                        mHandler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                mRequestMoreCurIndex = 1;
                                requestTagMore(mRequestMoreCurIndex);
                            }
                        }, 300);
                        break;
                    case 4:
                        textSearchMoreType.setText("人");
                        mRefreshShowMore.setAdapter(getAdapterMoreUser(), false);
                        mHandler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                mRequestMoreCurIndex = 1;
                                requestUserMore(mRequestMoreCurIndex);
                            }
                        }, 300);
                        break;
                }
            }
        };
    }

    /**
     * Asks for one page of user matches for the current keyword. The page goes into both the
     * params and the cache key "page:user:keyword", and pageOf reads it back in the listener.
     */
    final void requestUserMore(int page) {
        // Set before sending, so every reply to an earlier panel request, of any type, compares
        // unequal and is dropped, as long as its page differs.
        mRequestMorePage = page;
        final ApiRequest<SearchUserMoreList> request = new ApiRequest<SearchUserMoreList>(
                mContext, SearchUserMoreList.class, getUserMoreDataListener());
        request.setShouldCache(true);
        request.setShouldRetry(false);
        request.setCacheKey(page + ":user:" + mSearchText);
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "user");
        params.put("keyword", mSearchText + "");
        params.put("page", page + "");
        params.put("page_size", "20");
        request.get(ApiUrls.searchMoreUrl, params);
    }

    /**
     * Applies a page of user matches to adapterMoreUser. Page 1 replaces what is there, and later
     * pages append. pullMore stays on only while the total page count exceeds the page just
     * applied.
     */
    private DataListener<SearchUserMoreList> getUserMoreDataListener() {
        return new DataListener<SearchUserMoreList>() {
            @Override
            public void onDataChanged(SearchUserMoreList result,
                                      ApiRequest<SearchUserMoreList> request) {
                // The cache key starts with the page number, set in requestUserMore.
                // Replies for any page other than the one last requested (mRequestMorePage) are
                // ignored, so a slow reply cannot overwrite a newer page.
                int index = pageOf(request.getCacheKey());
                if (index != mRequestMorePage) {
                    return;
                }
                // Only a reply that passed the page check moves the current page forward, so the
                // next load-more follows on from the last page shown.
                mRequestMoreCurIndex = index;
                // Page 1 clears the adapter and then posts a scroll to the top, which runs after
                // the new rows have been added below.
                if (mRequestMoreCurIndex == 1) {
                    adapterMoreUser.reset();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mRefreshShowMore.getListView().setSelection(0);
                        }
                    });
                }
                // A missing rows list counts as no data. If the adapter is empty at that point,
                // which is always so on page 1 after the reset above, the empty row is shown;
                // otherwise a no-more-pages toast appears.
                if (result != null && result.rows != null) {
                    mRefreshShowMore.setOnItemClickListener(null);
                    // result.count must be a decimal string or parseInt throws. For example, when
                    // the count gives 3 pages, pull-more stays on after pages 1 and 2 and turns
                    // off once page 3 has been applied.
                    int pageNum = countPageNum(Integer.parseInt(result.count), PAGE_SIZE);
                    if (pageNum <= mRequestMoreCurIndex) {
                        mRefreshShowMore.setPullMore(false);
                    } else {
                        mRefreshShowMore.setPullMore(true);
                    }
                    mRefreshShowMore.getListView().setVerticalScrollBarEnabled(true);
                    // The rows are appended; no list is swapped in, so the rows from earlier pages
                    // stay above them.
                    adapterMoreUser.addAll(result.rows, 0);
                } else {
                    if (!adapterMoreUser.hasData()) {
                        adapterMoreUser.addAll(null, 0);
                    } else {
                        ToastManager.instance.showResource(R.string.no_page);
                    }
                }
            }

            // Drops errors for a page that is no longer the latest panel request, then picks among
            // clearing the list, an in-list empty or error row, and a toast. An extra of 4 always
            // clears the list and shows the "logout" message row along with a toast.
            @Override
            public void onErrorHappened(int extra, int statusCode, String errorMsg,
                                        final ApiRequest<SearchUserMoreList> request) {
                if (pageOf(request.getCacheKey()) != mRequestMorePage) {
                    return;
                }
                if (extra == 4) {
                    mRefreshShowMore.setPullMore(false);
                    adapterMoreUser.reset();
                    adapterMoreUser.addAll(null, 0, "logout");
                    ToastManager.instance.show(errorMsg);
                } else {
                    // An extra of 3 on page 1 is shown as an empty list, not as an error.
                    if (mRequestMorePage == 1 && extra == 3) {
                        adapterMoreUser.reset();
                        mRefreshShowMore.setPullMore(false);
                        adapterMoreUser.addAll(null, 0);
                    } else {
                        // With no rows shown yet, the error goes into the list as an empty or
                        // error row. Once rows exist, they stay on screen and only a toast reports
                        // the failure.
                        if (!adapterMoreUser.hasData()) {
                            if (extra == 0
                                    || extra == 1
                                    || extra == 2) {
                                adapterMoreUser.addAll(null, 1, errorMsg);
                            } else if (extra == 3) {
                                adapterMoreUser.addAll(null, 0);
                            } else {
                                adapterMoreUser.addAll(null, 1, errorMsg);
                            }
                        } else {
                            ToastManager.instance.show(errorMsg);
                        }
                    }
                }
            }
        };
    }

    /**
     * Builds a new user adapter bound to the panel list and stores it in adapterMoreUser, which
     * the user listener and the click handlers then read.
     */
    final AutoEmptyAdapter<SearchUserMoreList.SearchMoreUser> getAdapterMoreUser() {
        adapterMoreUser = new AutoEmptyAdapter<SearchUserMoreList.SearchMoreUser>(
                mContext, R.layout.search_user_list_item, mRefreshShowMore,
                R.layout.empty_list, R.layout.error_list) {

            // Stretches the empty row to fill the panel under the header, shows holder.errorMsg or
            // the default no-page text, and turns off clicks, pull-more and the scroll bar, so an
            // empty panel cannot page.
            @Override
            public void empty(EmptyViewHolder holder) {
                View view = holder.getConvertView();
                android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
                // The header's measured height plus 1 is taken off the list height. For example, a
                // 1200 px list with a 99 px header gives a 1100 px row.
                int divideHeight = viewSearchMoreHeader.getMeasuredHeight() + 1;
                params.height = mListViewMore.getHeight() - divideHeight;
                view.setLayoutParams(params);
                TextView msgView = (TextView) holder.getView(R.id.empty_msg);
                if (!TextUtils.isEmpty(holder.errorMsg)) {
                    msgView.setText(holder.errorMsg);
                } else {
                    msgView.setText(R.string.no_page);
                }
                mListViewMore.setOnItemClickListener(null);
                mRefreshShowMore.setPullMore(false);
                mListViewMore.setVerticalScrollBarEnabled(false);
            }

            // Same layout as empty, but it fills error_msg and falls back to the loading-error
            // text.
            @Override
            public void error(EmptyViewHolder holder) {
                View view = holder.getConvertView();
                android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
                int divideHeight = viewSearchMoreHeader.getMeasuredHeight() + 1;
                params.height = mListViewMore.getHeight() - divideHeight;
                view.setLayoutParams(params);
                TextView msgView = (TextView) holder.getView(R.id.error_msg);
                if (!TextUtils.isEmpty(holder.errorMsg)) {
                    msgView.setText(holder.errorMsg);
                } else {
                    msgView.setText(R.string.loading_error);
                }
                mListViewMore.setOnItemClickListener(null);
                mRefreshShowMore.setPullMore(false);
                mListViewMore.setVerticalScrollBarEnabled(false);
            }

            // Binds one user card: name, an optional description that is hidden when blank,
            // avatar, verified badge, colours from ModeManager, and that user's stories as small
            // tiles below.
            @Override
            public void convert(CommonViewHolder holder, final SearchUserMoreList.SearchMoreUser obj) {
                // The card's click listener captures this row's position, so the click opens
                // whichever item the adapter holds at that position.
                holder.getView(R.id.search_user_item_content).setOnClickListener(getOnItemClickListener(holder.getPosition()));
                holder.getView(R.id.chk).setVisibility(View.GONE);
                holder.setText(R.id.user_name, obj.nickname);
                // The description row is cleared and hidden when empty, so a reused card never
                // shows the previous user's text.
                if (!TextUtils.isEmpty(obj.description)) {
                    holder.setText(R.id.user_profile, obj.description);
                    holder.getView(R.id.user_profile).setVisibility(View.VISIBLE);
                } else {
                    holder.setText(R.id.user_profile, "");
                    holder.getView(R.id.user_profile).setVisibility(View.GONE);
                }
                setUserProfile((ImageView) holder.getView(R.id.user_icon), obj.avatar);
                CommonUtils.setVerifiedIcon(obj.weibo_verified_type,
                        (ImageView) holder.getView(R.id.auther_tag));
                setCardStyle(holder);
                convertStory((ViewGroup) holder.getView(R.id.layout_story_list),
                        obj.story_list);
            }

            // Fills the story strip by reusing child views where it can. It only adds children,
            // never removes them: extra children are hidden. For example, 3 children and 2 stories
            // fill two tiles and hide the third.
            private void convertStory(ViewGroup viewGroup,
                                      List<SearchUserMoreList.SearchMoreUser.SearchMoreStory> list) {
                int listSize = list == null ? 0 : list.size();
                if (listSize <= 0) {
                    viewGroup.setVisibility(View.GONE);
                    return;
                }

                viewGroup.setVisibility(View.VISIBLE);
                // Enough children already exist, so every child is visited and the ones past
                // listSize are hidden, which also clears their tag and click listener.
                if (listSize <= viewGroup.getChildCount()) { // 复用view
                    for (int i = 0; i < viewGroup.getChildCount(); i++) {
                        View childView = viewGroup.getChildAt(i);
                        if (i < listSize) {
                            setStoryToView(childView, list.get(i));
                        } else {
                            setStoryToView(childView, null);
                        }
                    }
                } else { // 重新缓存view
                    // Too few children: the existing ones are refilled, and new tiles are inflated
                    // and appended. For example, 1 child and 3 stories reuse one tile and add two.
                    for (int i = 0; i < listSize; i++) {
                        View childView = null;
                        if (i < viewGroup.getChildCount()) {
                            childView = viewGroup.getChildAt(i);
                        } else {
                            childView = LayoutInflater.from(mContext).inflate(
                                    R.layout.smallalbum_list_item, null);
                            viewGroup.addView(childView);
                        }
                        setStoryToView(childView, list.get(i));
                    }
                }
            }

            // A null story hides the tile and clears its tag and listener, so a hidden tile cannot
            // open old content when clicked.
            private void setStoryToView(View v,
                                        SearchUserMoreList.SearchMoreUser.SearchMoreStory s) {
                if (s != null) {
                    ImageView image = (ImageView) v
                            .findViewById(R.id.search_result_album_item_image);
                    // The cover image is preferred; the image field is used only when cover is
                    // empty, and with both empty the image view is hidden.
                    setImageVisibleSquare(image, TextUtils.isEmpty(s.cover) ? s.image
                            : s.cover);
                    // The story is stored as the tile's tag, and the click handler reads it back
                    // from there, which is why the listener is built with position 0.
                    v.setTag(s);
                    v.setOnClickListener(getOnItemClickListener(0));
                    v.setVisibility(View.VISIBLE);
                    CommonUtils.setStoryTitle(mContext, s.title, s.type, false, v.findViewById(R.id.search_result_album_item_status));
                    setStoryStyle(v);
                } else {
                    v.setVisibility(View.GONE);
                    v.setTag(null);
                    v.setOnClickListener(null);
                }
            }

            // Returns one click handler that chooses its action by the clicked view's id: the card
            // id opens the author at the captured position, and the small-album id opens the story
            // held in the view's tag. Any other id does nothing.
            private View.OnClickListener getOnItemClickListener(final int position) {
                return new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.search_user_item_content:
                                // user.id must be a decimal integer string, because it is also
                                // parsed for the launch call and parseInt throws otherwise.
                                SearchUserMoreList.SearchMoreUser user = adapterMoreUser.getItem(position);
                                AuthorDetailActivity.launch(mContext, user.id,
                                        user.nickname, Integer
                                                .parseInt(user.id), "user",
                                        "searchresult", false, false);
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("作者id", user.id);
                                map.put("作者", user.nickname);
                                PushHelper.trackEventWithParams(mContext,
                                        "AuthorDetail", map);
                                Event event = new Event(
                                        "CUSTOM_EVENT_AUTHOR_DETAIL", 0,
                                        user.id);
                                PushHelper.trackStats(mContext,
                                        event);

                                break;
                            // Runs only when the clicked tile's own id is
                            // smallalbum_list_item_layout, and only if the tile still holds a
                            // story in its tag.
                            case R.id.smallalbum_list_item_layout:
                                if (v.getTag() != null) {
                                    SearchUserMoreList.SearchMoreUser.SearchMoreStory story = (SearchUserMoreList.SearchMoreUser.SearchMoreStory) v
                                            .getTag();
                                    ContentActivity.launch(mContext, story.id,
                                            story.title, "1", "searchresult");
                                }
                                break;
                            default:
                                break;
                        }
                    }
                };
            }

            // Loads the avatar, with the same ModeManager placeholder used for the loading and the
            // error image.
            private void setUserProfile(final ImageView imageView, String url) {
                ImageLoader.loadImage(mContext, imageView, url,
                        ModeManager.drawable_loading_avator_middle,
                        ModeManager.drawable_loading_avator_middle);
            }

            // Loads a tile image with loading, error and fallback placeholders, or hides the image
            // view when the URL is empty.
            private void setImageVisibleSquare(ImageView image, String url) {
                if (!TextUtils.isEmpty(url)) {
                    ImageLoader.loadImageWithFallback(mContext, image, url,
                            ModeManager.drawable_recommentd_follow_img_holder_loading,
                            ModeManager.drawable_recommentd_follow_img_holder_erro,
                            ModeManager.drawable_recommentd_follow_img_holder_mobile);
                } else {
                    image.setVisibility(View.GONE);
                }
            }

            // Colours are applied on every bind, so notifyDataSetChanged in onModeModifyListener
            // is enough to recolour cards already shown.
            private void setCardStyle(CommonViewHolder holder) {
                holder.getView(R.id.search_user_item_content).setBackgroundDrawable(
                        ModeManager.getDrawable(mContext,
                                ModeManager.drawable_function_item_bg_selector));
                ((TextView) holder.getView(R.id.user_name)).setTextColor(ModeManager
                        .getColor(mContext, ModeManager.color_list_item_title_text));
                ((TextView) holder.getView(R.id.user_profile)).setTextColor(ModeManager
                        .getColor(mContext, ModeManager.color_list_item_subtitle_text));
            }

            private void setStoryStyle(View v) {
                v.findViewById(R.id.smallalbum_list_item_layout).setBackgroundDrawable(
                        ModeManager.getDrawable(mContext,
                                ModeManager.drawable_function_item_bg_selector));
                v.findViewById(R.id.smallalbum_list_divider).setBackgroundColor(
                        ModeManager.getColor(mContext,
                                ModeManager.color_divider_normal));
                ((TextView) v.findViewById(R.id.search_result_album_item_status))
                        .setTextColor(ModeManager.getColor(mContext,
                                ModeManager.color_list_item_title_text));
            }

            // Left empty, so the adapter applies no background colour of its own to rows;
            // setCardStyle does that for each card.
            @Override
            public void setViewHolderBackGroundColor(
                    CommonViewHolder holder) {

            }
        };
        return adapterMoreUser;
    }

    /**
     * Asks for one page of tag matches. Its cache key is only the page number, so the tag listener
     * parses the whole key as an integer.
     */
    final void requestTagMore(int page) {
        mRequestMorePage = page;
        final ApiRequest<SearchTagMoreList> request = new ApiRequest<SearchTagMoreList>(
                mContext, SearchTagMoreList.class, getTagMoreDataListener());
        request.setShouldCache(true);
        request.setShouldRetry(false);
        request.setCacheKey(String.valueOf(page));
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "tag");
        params.put("keyword", mSearchText + "");
        params.put("page", page + "");
        params.put("page_size", "20");
        request.get(ApiUrls.searchMoreUrl, params);
    }

    /**
     * Same flow as the user listener, applied to adapterMoreTag: a page check, a reset and scroll
     * to top on page 1, pull-more from the page count, then an append.
     */
    private DataListener<SearchTagMoreList> getTagMoreDataListener() {
        return new DataListener<SearchTagMoreList>() {
            @Override
            public void onDataChanged(SearchTagMoreList result,
                                      ApiRequest<SearchTagMoreList> request) {
                // The tag key holds only the page. For example, a request for page 2 has key "2"
                // and matches while mRequestMorePage is 2.
                int index = Integer.parseInt(request.getCacheKey());
                if (index != mRequestMorePage) {
                    return;
                }
                mRequestMoreCurIndex = index;
                if (mRequestMoreCurIndex == 1) {
                    adapterMoreTag.reset();
                    mHandler.post(
                            new Runnable() {
                                @Override
                                public void run() {
                                    mRefreshShowMore.getListView().setSelection(
                                            0);
                                }
                            });
                }
                if (result != null && result.rows != null) {
                    mRefreshShowMore.setOnItemClickListener(null);
                    int pageNum = countPageNum(Integer.parseInt(result.count), PAGE_SIZE);
                    if (pageNum <= mRequestMoreCurIndex) {
                        mRefreshShowMore.setPullMore(false);
                    } else {
                        mRefreshShowMore.setPullMore(true);
                    }
                    mRefreshShowMore.getListView()
                            .setVerticalScrollBarEnabled(true);
                    adapterMoreTag.addAll(result.rows, 0);
                } else {
                    if (!adapterMoreTag.hasData()) {
                        adapterMoreTag.addAll(null, 0);
                    } else {
                        ToastManager.instance
                                .showResource(R.string.no_page);
                    }
                }
            }

            // Same error branches as for users: extra 4 clears and shows "logout", extra 3 on page
            // 1 shows an empty list, and otherwise an in-list row appears when nothing is shown,
            // or a toast when something is.
            @Override
            public void onErrorHappened(int extra, int statusCode, String errorMsg,
                                        final ApiRequest<SearchTagMoreList> request) {
                if (Integer.parseInt(request.getCacheKey()) != mRequestMorePage) {
                    return;
                }
                if (extra == 4) {
                    mRefreshShowMore.setPullMore(false);
                    adapterMoreTag.reset();
                    adapterMoreTag.addAll(null, 0, "logout");
                    ToastManager.instance.show(errorMsg);
                } else {
                    if (mRequestMorePage == 1 && extra == 3) {
                        adapterMoreTag.reset();
                        mRefreshShowMore.setPullMore(false);
                        adapterMoreTag.addAll(null, 0);
                    } else {
                        if (!adapterMoreTag.hasData()) {
                            if (extra == 0
                                    || extra == 1
                                    || extra == 2) {
                                adapterMoreTag.addAll(null, 1, errorMsg);
                            } else if (extra == 3) {
                                adapterMoreTag.addAll(null, 0);
                            } else {
                                adapterMoreTag.addAll(null, 1, errorMsg);
                            }
                        } else {
                            ToastManager.instance.show(errorMsg);
                        }
                    }
                }
            }
        };
    }

    /**
     * Builds a new tag adapter for the panel and stores it in adapterMoreTag. Its empty and error
     * rows and its story strip work the same as in the user adapter.
     */
    final AutoEmptyAdapter<SearchTagMoreList.SearchMoreTag> getAdapterMoreTag() {
        adapterMoreTag = new AutoEmptyAdapter<SearchTagMoreList.SearchMoreTag>(
                mContext, R.layout.search_tag_list_item, mRefreshShowMore,
                R.layout.empty_list, R.layout.error_list) {

            @Override
            public void empty(EmptyViewHolder holder) {
                View view = holder.getConvertView();
                android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
                int divideHeight = viewSearchMoreHeader.getMeasuredHeight() + 1;
                params.height = mListViewMore.getHeight() - divideHeight;
                view.setLayoutParams(params);
                TextView msgView = (TextView) holder.getView(R.id.empty_msg);
                if (!TextUtils.isEmpty(holder.errorMsg)) {
                    msgView.setText(holder.errorMsg);
                } else {
                    msgView.setText(R.string.no_page);
                }
                mListViewMore.setOnItemClickListener(null);
                mRefreshShowMore.setPullMore(false);
                mListViewMore.setVerticalScrollBarEnabled(false);
            }

            @Override
            public void error(EmptyViewHolder holder) {
                View view = holder.getConvertView();
                android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
                int divideHeight = viewSearchMoreHeader.getMeasuredHeight() + 1;
                params.height = mListViewMore.getHeight() - divideHeight;
                view.setLayoutParams(params);
                TextView msgView = (TextView) holder.getView(R.id.error_msg);
                if (!TextUtils.isEmpty(holder.errorMsg)) {
                    msgView.setText(holder.errorMsg);
                } else {
                    msgView.setText(R.string.loading_error);
                }
                mListViewMore.setOnItemClickListener(null);
                mRefreshShowMore.setPullMore(false);
                mListViewMore.setVerticalScrollBarEnabled(false);
            }

            // Binds one tag card: name, story count and the tag's story tiles.
            @Override
            public void convert(CommonViewHolder holder, final SearchTagMoreList.SearchMoreTag obj) {
                holder.getView(R.id.search_user_item_content).setOnClickListener(getOnItemClickListener(holder.getPosition()));
                holder.setText(R.id.user_name, obj.name);
                holder.getView(R.id.chk).setVisibility(View.GONE);
                // Only an all-digit story_count is shown; anything else is replaced by "0". The
                // number is wrapped in a font tag and rendered through Html.fromHtml inside the
                // tag_story_num string.
                holder.setText(R.id.user_profile,
                        Html.fromHtml(mContext.getString(R.string.tag_story_num,
                                "<font color='#ffc300'>"
                                        + (TextUtils.isDigitsOnly(obj.story_count) ? obj.story_count
                                        : "0") + "</font>")));
                setCardStyle(holder);
                convertStory((ViewGroup) holder.getView(R.id.layout_story_list),
                        obj.story_list);
            }

            private void setCardStyle(CommonViewHolder holder) {
                holder.getView(R.id.search_user_item_content).setBackgroundDrawable(
                        ModeManager.getDrawable(mContext,
                                ModeManager.drawable_function_item_bg_selector));
                ((TextView) holder.getView(R.id.user_name)).setTextColor(ModeManager
                        .getColor(mContext, ModeManager.color_list_item_title_text));
                ((TextView) holder.getView(R.id.user_profile))
                        .setTextColor(ModeManager.getColor(mContext,
                                ModeManager.color_list_item_subtitle_text));
            }

            private void setStoryStyle(View v) {
                v.findViewById(R.id.smallalbum_list_item_layout).setBackgroundDrawable(
                        ModeManager.getDrawable(mContext,
                                ModeManager.drawable_function_item_bg_selector));
                v.findViewById(R.id.smallalbum_list_divider).setBackgroundColor(
                        ModeManager.getColor(mContext,
                                ModeManager.color_divider_normal));
                ((TextView) v.findViewById(R.id.search_result_album_item_status))
                        .setTextColor(ModeManager.getColor(mContext,
                                ModeManager.color_list_item_title_text));
            }

            // Reuses existing tiles and hides the surplus, or inflates the ones that are missing.
            // It never removes children, so the strip only grows.
            private void convertStory(ViewGroup viewGroup,
                                      List<SearchTagMoreList.SearchMoreTag.SearchMoreStory> list) {
                int listSize = list == null ? 0 : list.size();
                if (listSize <= 0) {
                    viewGroup.setVisibility(View.GONE);
                    return;
                }

                viewGroup.setVisibility(View.VISIBLE);
                if (listSize <= viewGroup.getChildCount()) { // 复用view
                    for (int i = 0; i < viewGroup.getChildCount(); i++) {
                        View childView = viewGroup.getChildAt(i);
                        if (i < listSize) {
                            setStoryToView(childView, list.get(i));
                        } else {
                            setStoryToView(childView, null);
                        }
                    }
                } else { // 重新缓存view
                    for (int i = 0; i < listSize; i++) {
                        View childView = null;
                        if (i < viewGroup.getChildCount()) {
                            childView = viewGroup.getChildAt(i);
                        } else {
                            childView = LayoutInflater.from(mContext).inflate(
                                    R.layout.smallalbum_list_item, null);
                            viewGroup.addView(childView);
                        }
                        setStoryToView(childView, list.get(i));
                    }
                }
            }

            // Binds a tile from a tag story, or hides it and clears its tag and listener when the
            // story is null.
            private void setStoryToView(View v,
                                        SearchTagMoreList.SearchMoreTag.SearchMoreStory s) {
                if (s != null) {
                    ImageView image = (ImageView) v
                            .findViewById(R.id.search_result_album_item_image);
                    setImageVisibleSquare(image, TextUtils.isEmpty(s.cover) ? s.image
                            : s.cover);
                    v.setTag(s);
                    v.setOnClickListener(getOnItemClickListener(0));
                    v.setVisibility(View.VISIBLE);
                    CommonUtils.setStoryTitle(mContext, s.title, s.type, false, v.findViewById(R.id.search_result_album_item_status));
                    setStoryStyle(v);
                } else {
                    v.setVisibility(View.GONE);
                    v.setTag(null);
                    v.setOnClickListener(null);
                }
            }

            // Loads the tile image with placeholders, or hides the image view when the URL is
            // empty.
            private void setImageVisibleSquare(ImageView image, String url) {
                if (!TextUtils.isEmpty(url)) {
                    ImageLoader.loadImageWithFallback(mContext, image, url,
                            ModeManager.drawable_recommentd_follow_img_holder_loading,
                            ModeManager.drawable_recommentd_follow_img_holder_erro,
                            ModeManager.drawable_recommentd_follow_img_holder_mobile);
                } else {
                    image.setVisibility(View.GONE);
                }
            }


            // Dispatches by view id: the card id opens the tag's detail screen at the captured
            // position, and the small-album id opens the story held in the tile's tag.
            private View.OnClickListener getOnItemClickListener(final int position) {
                return new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.search_user_item_content:
                                // The position was captured at bind time, so this reads the item
                                // the adapter holds at that position when the click happens.
                                SearchTagMoreList.SearchMoreTag tag = adapterMoreTag.getItem(position);
                                TagDetailActivity.launch(
                                        mContext,
                                        tag.id,
                                        tag.name,
                                        "searchresult");

                                break;
                            case R.id.smallalbum_list_item_layout:
                                if (v.getTag() != null) {
                                    SearchTagMoreList.SearchMoreTag.SearchMoreStory s = (SearchTagMoreList.SearchMoreTag.SearchMoreStory) v
                                            .getTag();
                                    ContentActivity.launch(mContext, s.id,
                                            s.title, "1", "searchresult");
                                }
                                break;
                            default:
                                break;
                        }
                    }
                };
            }

            // Left empty; the card colours come from setCardStyle on each bind.
            @Override
            public void setViewHolderBackGroundColor(
                    CommonViewHolder holder) {

            }

        };
        return adapterMoreTag;
    }

    /**
     * Asks for one page of album matches. Like the tag request, its cache key is only the page
     * number.
     */
    final void requestAlbumMore(int page) {
        mRequestMorePage = page;
        final ApiRequest<SearchAlbumMoreList> request = new ApiRequest<SearchAlbumMoreList>(
                mContext, SearchAlbumMoreList.class, getAlbumMoreDataListener());
        request.setShouldCache(true);
        request.setShouldRetry(false);
        request.setCacheKey(String.valueOf(page));
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "album");
        params.put("keyword", mSearchText + "");
        params.put("page", page + "");
        params.put("page_size", "20");
        request.get(ApiUrls.searchMoreUrl, params);
    }

    /**
     * Same flow as the tag and user listeners, applied to adapterMoreAlbum.
     */
    private DataListener<SearchAlbumMoreList> getAlbumMoreDataListener() {
        return new DataListener<SearchAlbumMoreList>() {
            @Override
            public void onDataChanged(SearchAlbumMoreList result,
                                      ApiRequest<SearchAlbumMoreList> request) {
                // The key holds only the page, so parsing it whole gives the page this reply
                // answers.
                int index = Integer.parseInt(request.getCacheKey());
                if (index != mRequestMorePage) {
                    return;
                }
                mRequestMoreCurIndex = index;
                if (mRequestMoreCurIndex == 1) {
                    adapterMoreAlbum.reset();
                    mHandler.post(
                            new Runnable() {
                                @Override
                                public void run() {
                                    mRefreshShowMore.getListView().setSelection(
                                            0);
                                }
                            });
                }
                if (result != null && result.rows != null) {
                    mRefreshShowMore.setOnItemClickListener(null);
                    int pageNum = countPageNum(Integer.parseInt(result.count), PAGE_SIZE);
                    if (pageNum <= mRequestMoreCurIndex) {
                        mRefreshShowMore.setPullMore(false);
                    } else {
                        mRefreshShowMore.setPullMore(true);
                    }
                    mRefreshShowMore.getListView()
                            .setVerticalScrollBarEnabled(true);
                    adapterMoreAlbum.addAll(result.rows, 0);
                } else {
                    if (!adapterMoreAlbum.hasData()) {
                        adapterMoreAlbum.addAll(null, 0);
                    } else {
                        ToastManager.instance
                                .showResource(R.string.no_page);
                    }
                }
            }

            // Same error branches as the other panel types, applied to adapterMoreAlbum.
            @Override
            public void onErrorHappened(int extra, int statusCode, String errorMsg,
                                        final ApiRequest<SearchAlbumMoreList> request) {
                if (Integer.parseInt(request.getCacheKey()) != mRequestMorePage) {
                    return;
                }
                if (extra == 4) {
                    mRefreshShowMore.setPullMore(false);
                    adapterMoreAlbum.reset();
                    adapterMoreAlbum.addAll(null, 0, "logout");
                    ToastManager.instance.show(errorMsg);
                } else {
                    if (mRequestMorePage == 1 && extra == 3) {
                        adapterMoreAlbum.reset();
                        mRefreshShowMore.setPullMore(false);
                        adapterMoreAlbum.addAll(null, 0);
                    } else {
                        if (!adapterMoreAlbum.hasData()) {
                            if (extra == 0
                                    || extra == 1
                                    || extra == 2) {
                                adapterMoreAlbum.addAll(null, 1, errorMsg);
                            } else if (extra == 3) {
                                adapterMoreAlbum.addAll(null, 0);
                            } else {
                                adapterMoreAlbum.addAll(null, 1, errorMsg);
                            }
                        } else {
                            ToastManager.instance.show(errorMsg);
                        }
                    }
                }
            }
        };
    }

    /**
     * Builds a new album adapter for the panel and stores it in adapterMoreAlbum. Its tiles
     * inflate album_smallalbum_list_item instead of smallalbum_list_item.
     */
    final AutoEmptyAdapter<SearchAlbum> getAdapterMoreAlbum() {
        adapterMoreAlbum = new AutoEmptyAdapter<SearchAlbum>(
                mContext, R.layout.album_list_item, mRefreshShowMore,
                R.layout.empty_list, R.layout.error_list) {

            @Override
            public void empty(EmptyViewHolder holder) {
                View view = holder.getConvertView();
                android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
                int divideHeight = viewSearchMoreHeader.getMeasuredHeight() + 1;
                params.height = mListViewMore.getHeight() - divideHeight;
                view.setLayoutParams(params);
                TextView msgView = (TextView) holder.getView(R.id.empty_msg);
                if (!TextUtils.isEmpty(holder.errorMsg)) {
                    msgView.setText(holder.errorMsg);
                } else {
                    msgView.setText(R.string.no_page);
                }
                mListViewMore.setOnItemClickListener(null);
                mRefreshShowMore.setPullMore(false);
                mListViewMore.setVerticalScrollBarEnabled(false);
            }

            @Override
            public void error(EmptyViewHolder holder) {
                View view = holder.getConvertView();
                android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
                int divideHeight = viewSearchMoreHeader.getMeasuredHeight() + 1;
                params.height = mListViewMore.getHeight() - divideHeight;
                view.setLayoutParams(params);
                TextView msgView = (TextView) holder.getView(R.id.error_msg);
                if (!TextUtils.isEmpty(holder.errorMsg)) {
                    msgView.setText(holder.errorMsg);
                } else {
                    msgView.setText(R.string.loading_error);
                }
                mListViewMore.setOnItemClickListener(null);
                mRefreshShowMore.setPullMore(false);
                mListViewMore.setVerticalScrollBarEnabled(false);
            }

            // Binds one album card: title, colours and the album's story tiles. There is no
            // subtitle line, unlike the user and tag cards.
            @Override
            public void convert(CommonViewHolder holder, final SearchAlbum obj) {
                holder.getView(R.id.search_user_item_content).setOnClickListener(getOnItemClickListener(holder.getPosition()));
                holder.setText(R.id.user_name, obj.title);
                setCardStyle(holder);
                convertStory((ViewGroup) holder.getView(R.id.layout_story_list),
                        obj.story_list);
            }

            private void setCardStyle(CommonViewHolder holder) {
                holder.getView(R.id.search_user_item_content).setBackgroundDrawable(
                        ModeManager.getDrawable(mContext,
                                ModeManager.drawable_function_item_bg_selector));
                ((TextView) holder.getView(R.id.user_name)).setTextColor(ModeManager
                        .getColor(mContext, ModeManager.color_list_item_title_text));
            }

            private void setStoryStyle(View v) {
                v.findViewById(R.id.smallalbum_list_item_layout).setBackgroundDrawable(
                        ModeManager.getDrawable(mContext,
                                ModeManager.drawable_function_item_bg_selector));
                v.findViewById(R.id.smallalbum_list_divider).setBackgroundColor(
                        ModeManager.getColor(mContext,
                                ModeManager.color_divider_normal));
                ((TextView) v.findViewById(R.id.search_result_album_item_status))
                        .setTextColor(ModeManager.getColor(mContext,
                                ModeManager.color_list_item_title_text));
            }

            // Same reuse rule as the other strips: fill existing children, hide the surplus,
            // inflate and append the missing ones.
            private void convertStory(ViewGroup viewGroup,
                                      List<SearchAlbum.SearchStory> list) {
                int listSize = list == null ? 0 : list.size();
                if (listSize <= 0) {
                    viewGroup.setVisibility(View.GONE);
                    return;
                }

                viewGroup.setVisibility(View.VISIBLE);
                if (listSize <= viewGroup.getChildCount()) { // 复用view
                    for (int i = 0; i < viewGroup.getChildCount(); i++) {
                        View childView = viewGroup.getChildAt(i);
                        if (i < listSize) {
                            setStoryToView(childView, list.get(i));
                        } else {
                            setStoryToView(childView, null);
                        }
                    }
                } else { // 重新缓存view
                    for (int i = 0; i < listSize; i++) {
                        View childView = null;
                        if (i < viewGroup.getChildCount()) {
                            childView = viewGroup.getChildAt(i);
                        } else {
                            childView = LayoutInflater.from(mContext).inflate(
                                    R.layout.album_smallalbum_list_item, null);
                            viewGroup.addView(childView);
                        }
                        setStoryToView(childView, list.get(i));
                    }
                }
            }

            // Binds a tile from an album story, or hides it and clears its tag and listener when
            // the story is null.
            private void setStoryToView(View v, SearchAlbum.SearchStory s) {
                if (s != null) {
                    ImageView image = (ImageView) v
                            .findViewById(R.id.search_result_album_item_image);
                    setImageVisibleSquare(image, TextUtils.isEmpty(s.cover) ? s.image
                            : s.cover);
                    v.setTag(s);
                    v.setOnClickListener(getOnItemClickListener(0));
                    v.setVisibility(View.VISIBLE);
                    CommonUtils.setStoryTitle(mContext, s.title, s.type, false, v.findViewById(R.id.search_result_album_item_status));
                    setStoryStyle(v);
                } else {
                    v.setVisibility(View.GONE);
                    v.setTag(null);
                    v.setOnClickListener(null);
                }
            }

            private void setImageVisibleSquare(ImageView image, String url) {
                if (!TextUtils.isEmpty(url)) {
                    ImageLoader.loadImageWithFallback(mContext, image, url,
                            ModeManager.drawable_recommentd_follow_img_holder_loading,
                            ModeManager.drawable_recommentd_follow_img_holder_erro,
                            ModeManager.drawable_recommentd_follow_img_holder_mobile);
                } else {
                    image.setVisibility(View.GONE);
                }
            }

            // Dispatches by view id: the card id opens the album detail screen, and the
            // small-album id opens the story held in the tile's tag.
            private View.OnClickListener getOnItemClickListener(final int position) {
                return new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.search_user_item_content:
                                SearchAlbum album = adapterMoreAlbum
                                        .getItem(position);
                                // album.id must be a decimal integer string, or parseInt throws
                                // before the launch.
                                UserAlbumDetailActivity.launch(mContext,
                                        1,
                                        Integer.parseInt(album.id),
                                        album.title);
                                break;
                            case R.id.smallalbum_list_item_layout:
                                if (v.getTag() != null) {
                                    SearchAlbum.SearchStory s = (SearchAlbum.SearchStory) v
                                            .getTag();
                                    // Album stories carry story_id rather than id, and it is
                                    // turned into a string for ContentActivity.
                                    ContentActivity.launch(mContext,
                                            String.valueOf(s.story_id),
                                            s.title, "1",
                                            "searchresult");
                                }
                                break;
                            default:
                                break;
                        }
                    }
                };
            }

            // Left empty; card colours come from setCardStyle.
            @Override
            public void setViewHolderBackGroundColor(
                    CommonViewHolder holder) {

            }

        };
        return adapterMoreAlbum;
    }

    /**
     * Shared click handler for the title bar and the tag and story views that register this
     * activity as their listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_search:
                // An open panel is closed before the search so the refreshed main list is visible.
                if (mShowMoreType == 2 || mShowMoreType == 3 || mShowMoreType == 4) {
                    layoutShowMore.setVisibility(View.GONE);
                    mShowMoreType = 0;
                }
                searchReslut();
                break;
            case R.id.layout_tag:
                // The view's tag must be a HotSearch.SearchTagInfo; the tag's id and title are
                // passed to the detail screen and to the stats event.
                HotSearch.SearchTagInfo t = (HotSearch.SearchTagInfo) v.getTag();
                TagDetailActivity.launch(SearchResultActivity.this, t.id, t.title);
                Event taEvent = new Event("Click_tag_search",
                        0, t.id, t.title);
                PushHelper.trackStats(mContext,
                        taEvent);
                break;
            // Reads the same tag type, but uses story_id to open the content screen.
            case R.id.layout_story:
                HotSearch.SearchTagInfo s = (HotSearch.SearchTagInfo) v.getTag();
                ContentActivity.launch(SearchResultActivity.this, s.story_id,
                        s.title);
                Event event = new Event(
                        "Click_story_search", 0,
                        s.story_id, "");
                PushHelper.trackStats(mContext, event);
                break;
            default:
                break;
        }
    }

    /**
     * Back behaviour: while the panel is open, exit only closes it and resets the type to 0, and a
     * second exit finishes the screen.
     */
    @Override
    public void exit() {
        if (mShowMoreType == 2 || mShowMoreType == 3 || mShowMoreType == 4) {
            layoutShowMore.setVisibility(View.GONE);
            mShowMoreType = 0;
        } else {
            finish();
        }
    }

    /**
     * Reapplies ModeManager colours and drawables to the window, title bar, main list and panel.
     * It is also called from onCreate, so every view it touches must already exist.
     */
    @Override
    public void onModeModifyListener() {
        getWindow().getDecorView().setBackgroundColor(
                ModeManager.getColor(this,
                        ModeManager.color_function_window_bg));
        mTitleBar.setBackgroundColor(ModeManager.getColor(this,
                ModeManager.color_titlebar_bg));
        mTitleBack.setImageDrawable(ModeManager.getDrawable(this,
                ModeManager.drawable_icon_titlebar_back));
        mTitleSearchRoot.setBackgroundDrawable(ModeManager.getDrawable(this,
                ModeManager.drawable_search_bar));
        mSearchEdit.setTextColor(ModeManager.getColor(this,
                ModeManager.color_search_bar_text));
        mRefreshLayout.setFooterModeColor(ModeManager.getColor(this,
                ModeManager.color_function_window_bg));
        // Rebinding the main rows lets the adapter pick up the new colours.
        mSearchAdapter.notifyDataSetChanged();
        layoutShowMore.setBackgroundColor(ModeManager.getColor(this,
                ModeManager.color_function_window_bg));
        mRefreshShowMore.setHeaderModeColor(ModeManager.getColor(mContext,
                ModeManager.color_pull_refresh_bg));
        mRefreshShowMore.setFooterModeColor(ModeManager.getColor(this,
                ModeManager.color_function_window_bg));
        mRefreshShowMore.setFooterBgResource(ModeManager.drawable_list_item_bg_selector);
        textSearchMoreType.setTextColor(ModeManager.getColor(mContext,
                ModeManager.color_search_type_text));
        viewSearchMoreDivider.setBackgroundColor(ModeManager.getColor(mContext,
                ModeManager.color_search_divider));
        // Only the adapter of the open panel is refreshed. Adapters of types not shown can be
        // null, since they are built only when their panel first opens.
        if (mShowMoreType == 2) {
            if (adapterMoreAlbum != null) {
                adapterMoreAlbum.notifyDataSetChanged();
            }
        }
        if (mShowMoreType == 3) {
            if (adapterMoreTag != null) {
                adapterMoreTag.notifyDataSetChanged();
            }
        }
        if (mShowMoreType == 4) {
            if (adapterMoreUser != null) {
                adapterMoreUser.notifyDataSetChanged();
            }
        }
    }

    /**
     * Load listener for the panel list. Pull-to-refresh there is cancelled at once, and load-more
     * requests the next page of whichever type is open.
     */
    private RefreshLayout.OnLoadListener RefreshMoreLoader = new RefreshLayout.OnLoadListener() {

        // There is no refresh for the panel; its pull state is simply reset.
        @Override
        public void onRefresh() {
            mRefreshShowMore.setPullRefresh(false);
        }

        // Asks for the page after the last applied one. A failed page does not move
        // mRequestMoreCurIndex, so the next attempt requests it again.
        @Override
        public void onLoadMore() {
            // With mShowMoreType at 0 no case matches and nothing is requested.
            switch (mShowMoreType) {
                case 2:
                    requestAlbumMore(mRequestMoreCurIndex + 1);
                    break;
                case 3:
                    requestTagMore(mRequestMoreCurIndex + 1);
                    break;
                case 4:
                    requestUserMore(mRequestMoreCurIndex + 1);
                    break;
            }
        }
    };

    /**
     * Static nested listener for the main search. It keeps an explicit reference to the activity
     * and writes straight into its fields and adapter.
     */
    public static class SearchResultListener implements
            DataListener<SearchResult> {
        /**
         * The activity whose list, page counters and adapter this listener updates.
         */
        final SearchResultActivity activity;

        public SearchResultListener(SearchResultActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDataChanged(SearchResult result,
                                  ApiRequest<SearchResult> request) {
            // The progress dialog is dismissed before the stale check, so it closes even when the
            // reply is then dropped. The cache key holds the page and keyword this request was
            // made for. A reply whose key differs from mRequestIndex and the current keyword
            // belongs to a superseded search or page and is ignored.
            activity.dismissProgress();
            int index = pageOf(request.getCacheKey());
            if (!request.getCacheKey().equals(searchKey(activity.mRequestIndex, activity.mSearchText))) {
                return;
            }
            // Ends any pull-refresh once a current reply arrives, whether it holds data or not.
            activity.mRefreshLayout.setPullRefresh(false);
            // A null result, or one with no users, no tags and no story rows, counts as empty.
            if (result == null
                    || (activity.isListEmpty(result.users)
                    && activity.isListEmpty(result.tags)
                    && (result.story_list == null || activity
                    .isListEmpty(result.story_list.rows)))) {
                // An empty page 1 replaces the list with the search-empty message and stops
                // paging.
                if (index == 1) {
                    activity.mRefreshLayout.setPullMore(false);
                    activity.mRefreshLayout.getListView()
                            .setVerticalScrollBarEnabled(false);
                    String message = activity.getResources()
                            .getString(R.string.search_empty_warn);
                    activity.mSearchAdapter.setData(null, 0, message);
                } else {
                    // An empty later page stops paging and leaves the existing rows and mPageIndex
                    // as they were.
                    activity.mRefreshLayout.setPullMore(false);
                    ToastManager.instance.showResource(R.string.no_page);
                }
                return;
            }
            // The page index moves forward only after the empty check, so an empty page is asked
            // for again on the next load-more.
            activity.mPageIndex = index; // 设置页索引
            // The page count comes only from the story list; users and tags do not add pages.
            if (result.story_list != null && result.story_list.rows != null
                    && result.story_list.rows.size() > 0) {
                int count = Integer.parseInt(result.story_list.count);
                activity.mPageNum = activity.countPageNum(count, PAGE_SIZE); // 设置页总数
            } else {
                // With no story rows there is a single page, so pull-more turns off below.
                activity.mPageNum = 1; // 设置页总数
            }
            // For example, mPageNum 3: pull-more stays on after pages 1 and 2 and turns off once
            // page 3 has been applied.
            if (activity.mPageNum <= activity.mPageIndex) {
                activity.mRefreshLayout.setPullMore(false);
            } else {
                activity.mRefreshLayout.setPullMore(true);
            }
            activity.mRefreshLayout.getListView().setVerticalScrollBarEnabled(
                    true);
            // A page-1 reply, or the first reply of all, replaces the kept result and clears the
            // adapter first.
            if (activity.mSearchResult == null || index == 1) {
                activity.mSearchResult = result;
                activity.mSearchAdapter.clear();
            } else {
                // Later pages add only their story rows to the page-1 result; their users and tags
                // are not merged in.
                activity.mSearchResult.story_list.rows.addAll(result.story_list.rows);
            }
            // The adapter always gets the whole accumulated result, not just the new page.
            activity.mSearchAdapter.setData(activity.mSearchResult, 0, null);
        }

        /**
         * Handles main search errors after the same key check as onDataChanged. With nothing shown
         * yet, the error goes into the list; otherwise the rows stay and only a toast appears.
         */
        @Override
        public void onErrorHappened(int extra, int statusCode, String errorMsg,
                                    final ApiRequest<SearchResult> request) {
            // The dialog is closed before the stale check, so a dropped error reply still closes
            // it.
            activity.dismissProgress();
            int index = pageOf(request.getCacheKey());
            if (!request.getCacheKey().equals(searchKey(activity.mRequestIndex, activity.mSearchText))) {
                return;
            }
            activity.mRefreshLayout.setPullRefresh(false);
            // mSearchResult stays null until the first non-empty reply, so this branch covers
            // errors before any result has been shown.
            if (activity.mSearchResult == null) {
                if (extra == 0
                        || extra == 1
                        || extra == 2) {
                    activity.mSearchAdapter.setData(null, 1, errorMsg);
                } else if (extra == 3) {
                    String message = activity.getResources().getString(R.string.search_empty_warn);
                    activity.mSearchAdapter.setData(null, 0, message);
                } else {
                    activity.mSearchAdapter.setData(null, 0, errorMsg);
                }
            } else {
                // Existing results stay visible, and pull-refresh has already been reset above.
                ToastManager.instance.show(errorMsg);
            }
        }
    }

}

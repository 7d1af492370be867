/*
 * Drives the recommend home page: a RecyclerView whose HeaderFooterAdapter carries a banner header
 * and a load-more footer, inside a pull-to-refresh layout, with a continue-reading bar that slides
 * during the pull. init must run first because it builds the adapter that the footer and banner
 * setup depend on. Paging runs through the shared loading flag: the scroll listener and the pull
 * handler set it and ask pageListener for data, and onDataLoaded, showFooterEnd or setLoading
 * clear it. The items and banners lists are changed in place and then the adapter or banner is
 * told about it. refresh tears the view down by nulling those lists together with the context and
 * callback.
 */
package com.torsavel.hs.view.home.recommend;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.torsavel.hs.R;
import com.torsavel.hs.core.BindingHolder;
import com.torsavel.hs.databinding.FragmentRecommendHomeBinding;
import com.torsavel.hs.databinding.RecommendHeaderBinding;
import com.torsavel.hs.database.entity.ReadRecord;
import com.torsavel.hs.network.vo.BannerBean;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.PreferenceUtils;
import com.torsavel.hs.utils.RouterHelper;
import com.torsavel.hs.utils.image.NightModeManager;
import com.torsavel.hs.view.widget.LoadFooterView;
import com.torsavel.hs.view.widget.refresh.RefreshHeaderView;
import com.torsavel.lib.view.HeaderFooterAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class RecommendView extends BindingHolder<FragmentRecommendHomeBinding> implements RefreshHeaderView.RefreshScrollListener {


    public static final int MIN_ITEM_HEIGHT = 1125;
    public static final int MAX_ITEM_HEIGHT = 1638;

    /**
     * Passed to the banner in startBanner each time the banner is restarted.
     */
    private static final int BANNER_INTERVAL_MS = 5000;

    private RecommendContract.RecommendView callback = null;

    private Context context;
    private HeaderFooterAdapter<RecommendItem> adapter;

    /**
     * Handed to RecommendAdapter in initRecyclerView, so onDataLoaded edits this same list and
     * then notifies the adapter.
     */
    private List<RecommendItem> items = new ArrayList<>();
    private List<BannerBean> banners = new ArrayList<>();

    private RecommendHeaderBinding headerBinding;
    private LoadFooterView footerView;
    /**
     * Blocks repeated load-more or refresh requests while one is pending; it is set by the scroll
     * listener and the pull handler, and cleared only by onDataLoaded, showFooterEnd or
     * setLoading.
     */
    private boolean loading = false;

    // listeners of view
    private RecommendContract.OnLikeClickListener headerListener = null;
    /**
     * Receives onShow to fetch the next page and onHide to reload. When it is null, neither
     * scrolling nor pulling requests data.
     */
    private RecommendContract.OnStateListener pageListener;
    private RecommendContract.OnItemClickListener footerListener = null;

    private FragmentManager fragmentManager;
    private int containerId = -1;


    /**
     * Load-more trigger; it casts the layout manager, so the RecyclerView must keep the
     * LinearLayoutManager set in initRecyclerView.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);


            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

            int totalItemCount = manager.getItemCount();
            int lastVisibleItem = manager.findLastVisibleItemPosition();

            if (pageListener != null && (!loading)) {
                // Fires when fewer than five positions lie past the last visible one: with 20
                // items, a last visible position of 16 gives 20 < 21 and loads, while 15 gives 20
                // < 20 and does not.
                if (totalItemCount < (lastVisibleItem + 5)) {
                    loading = true;
                    finishLoadMore();
                    pageListener.onShow();
                }
            }
        }
    };

    /**
     * Pull-to-refresh start; marks a load as pending so the scroll trigger stays quiet until the
     * reloaded data arrives.
     */
    private PtrHandler refreshHandler = new PtrDefaultHandler() {
        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            if (pageListener != null) {
                loading = true;
                pageListener.onHide();
            }
        }
    };


    /**
     * Forwards the chosen book and chapter to the fragment callback; after refresh has nulled the
     * callback, this does nothing.
     */
    private void onContinueReadClick(String bookName, int bookId, int chapter) {

        if (callback != null) {

            callback.updateLikeState(bookName, bookId, chapter);
        }

    }

    @Override
    public void onScroll(float rate) {
        scrollBanner(rate);
    }

    /**
     * Height of the continue-reading bar in pixels; zero means it has not been measured yet.
     */
    float headerHeight = 0;

    /**
     * Moves the record bar up in step with the pull rate. The first call only queues a measurement
     * after layout and moves nothing. Later calls set y to minus height times rate, so a 120 px
     * bar at rate 0.5 sits at -60. While the measured height stays 0, every call measures again.
     */
    private void scrollBanner(float rate) {

        if (headerHeight == 0) {
            // the record bar has no known height yet, measure it once it is laid out
            binding.readRecordLayout.post(new Runnable() {
                @Override
                public void run() {
                    headerHeight = binding.readRecordLayout.getHeight();
                }
            });
        } else {
            binding.readRecordLayout.setY(-(headerHeight * rate));
        }
    }

    /**
     * Posted so the view has its laid-out width. It replaces the view's params with new
     * RelativeLayout params of that width and a height of display height times rate: a 2000 px
     * display at 0.29 gives 580 px.
     */
    private void adjustViewHeight(final View view, final float rate) {

        view.post(new Runnable() {
            @Override
            public void run() {

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.width = view.getWidth();
                params.height = (int) (AndroidUtils.getDefaultDisplay2().getHeight() * rate);

                view.setLayoutParams(params);
            }
        });
    }

    private void resetButtonState() {
        binding.fbButton.setButtonState(1);
    }

    /**
     * Needs the adapter from initRecyclerView. The footer starts hidden and is shown only by
     * finishLoadMore or showFooterEnd.
     */
    private void initFooter() {
        footerView = new LoadFooterView(context);
        adapter.addFooter(footerView);
        footerView.hide();
    }

    private void bindRefreshHandlers() {
        binding.swipeLayout.setPtrHandler(refreshHandler);
        binding.swipeLayout.setRefreshScrollListener(this);
    }

    /**
     * Runs only when the adapter exists. It inflates the banner header without a parent, sizes it
     * to 29% of the display height, and adds it to the adapter as a header view.
     */
    private void initBanner() {

        if (adapter != null) {

            headerBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.item_home_recommend_header, null, false);
            adjustViewHeight(headerBinding.convenientBanner, 0.29f);

            headerBinding.convenientBanner.a(true);
            // The banners field is handed over here; updateBanners later changes this same list in
            // place rather than assigning a new one.
            headerBinding.convenientBanner.a(BannerCreator.getInstance(), banners)
                    .a(new int[]{R.drawable.ic_indicator_unselected, R.drawable.ic_indicator_selected})
                    .a(ConvenientBanner.b_2.CENTER_HORIZONTAL);

            headerBinding.convenientBanner.a(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                @Override
                public void onItemClick(int index) {
                    // Ignores rapid repeat taps; the index selects the entry in banners whose link
                    // is routed.
                    if (!AndroidUtils.isRapidClick()) {
                        RouterHelper.routeUri(headerBinding.getRoot().getContext(),
                                banners.get(index).getLink(), null);
                    }
                }
            });

            adapter.addView(headerBinding.rootLayout);

        }
    }


    /**
     * The header and footer listeners are read from their fields here, so setHeaderListener and
     * setFooterListener only take effect when called before init.
     */
    private void initRecyclerView() {

        RecommendAdapter recommendAdapter = new RecommendAdapter(items);
        recommendAdapter.setToggleListener(headerListener);
        recommendAdapter.setItemClickListener(footerListener);
        adapter = new HeaderFooterAdapter<>(recommendAdapter);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(scrollListener);
    }


    /**
     * Teardown: once items, banners, context and callback are null, nothing that reads them
     * (onDataLoaded, updateBanners, hasItems, showContinueRead) may be called again.
     */
    @Override
    public void refresh() {

        if (items != null) {
            items.clear();
        }
        this.items = null;

        if (banners != null) {
            banners.clear();
        }
        this.banners = null;

        binding.recyclerView.removeOnScrollListener(scrollListener);
        this.context = null;
        this.callback = null;
    }


    /**
     * Page 1 replaces the list and later pages append to it. Both lists must be non-null except
     * banners, because ArrayList.addAll throws on null. Afterwards it marks the refresh
     * successful, hides the footer, clears loading and re-enables pulling.
     */
    public void onDataLoaded(int page, List<RecommendItem> banners, List<RecommendItem> items) {

        if (page == 1) {
            this.items.clear();
        }

        // Banner-type items go in ahead of regular ones: page 1 with 2 banner items and 10 items
        // gives 12 entries, and page 2 with no banner items and 10 more gives 22.
        if (banners != null && banners.size() != 0) {
            this.items.addAll(banners);
        }
        this.items.addAll(items);
        notifyAdapterChanged();

        binding.swipeLayout.showSuccess();
        showFooterNormal();
        loading = false;
        setRefreshEnabled(true);
    }

    public void attachFragmentManager(FragmentManager manager, int containerId) {
        this.fragmentManager = manager;
        this.containerId = containerId;
    }

    /**
     * The fragment is stored as the callback, and the list stays invisible until updateBanners
     * reveals it.
     */
    void init(RecommendFragment fragment) {

        this.callback = fragment;
        this.context = binding.getRoot().getContext();

        //hide views
        binding.recyclerView.setVisibility(View.INVISIBLE);

        //init views
        initRecyclerView();
        // These steps run after initRecyclerView because the footer and banner attach to the
        // adapter it creates.
        initFooter();
        initBanner();
        bindRefreshHandlers();
        resetButtonState();
    }

    public void setFooterListener(RecommendContract.OnItemClickListener footerListener) {
        this.footerListener = footerListener;
    }

    public void setHeaderListener(RecommendContract.OnLikeClickListener headerListener) {
        this.headerListener = headerListener;
    }

    public void setPageListener(RecommendContract.OnStateListener pageListener) {
        this.pageListener = pageListener;
    }

    /**
     * Clears and then refills the shared list, so passing the field's own list would leave it
     * empty, and a null argument throws. This is the only call in this class that makes the list
     * visible.
     */
    public void updateBanners(List<BannerBean> banners) {

        this.banners.clear();
        this.banners.addAll(banners);

        if (headerBinding != null) {
            headerBinding.convenientBanner.a();
        }

        //set banner visible
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    public void setRefreshEnabled(boolean enable) {
        binding.swipeLayout.setEnabled(enable);
    }

    /**
     * When show is true, record must be non-null. The bar is set to y = 0 only when no pull is in
     * progress.
     */
    void showContinueRead(boolean show, final ReadRecord record) {

        if (show) {
            final String bookName = record.getBookName();

            binding.readRecordLayout.setVisibility(View.VISIBLE);
            // Otherwise the offset set by onScroll is kept.
            if (!binding.swipeLayout.isRefreshing()) {
                binding.readRecordLayout.setY(0);
            }

            binding.recordText.setText(context.getResources().getString(R.string.s_recommend_continue_read) + bookName);
            binding.readRecordLayout.setOnClickListener(ReadRecordClickListener.create(this, record));
            binding.rippleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // remember the dismissal, hide the bar and refresh the record's timestamp
                    PreferenceUtils.getInstance().putBoolean("PREFERENCE_KEY_LAST_READ_RECORD_ISCANCEL", true);
                    binding.readRecordLayout.setVisibility(View.GONE);
                    // Reloads the stored row by id and stamps the current time on that row instead
                    // of on the passed record.
                    ReadRecord latest = ReadRecord.findById(ReadRecord.class, record.getId());
                    latest.setTimestamp(System.currentTimeMillis());
                    latest.update();
                }
            });

        } else {
            binding.readRecordLayout.setVisibility(View.GONE);
        }
    }

    public void finishLoadMore() {
        if (footerView != null) {
            footerView.setState(0);
            footerView.show();
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void showFooterNormal() {

        if (footerView != null) {
            footerView.setState(0);
            footerView.hide();
        }
    }

    /**
     * The footer goes to state 2 and stays visible; clearing loading lets the scroll trigger fire
     * again near the bottom.
     */
    void showFooterEnd() {

        if (footerView != null) {

            footerView.setState(2);
            footerView.show();
            loading = false;
        }
    }

    /**
     * Posted so the refresh layout starts its automatic pull only after it has been laid out.
     */
    public void autoRefresh() {
        binding.swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                binding.swipeLayout.autoRefresh();
            }
        });
    }

    public void stopRefreshing() {
        binding.swipeLayout.reset();
    }

    public void finishRefreshing() {
        binding.swipeLayout.showSuccess();
    }

    public void resetRefreshing() {
        binding.swipeLayout.showError();
    }

    public void pauseBanner() {
        if (headerBinding != null && headerBinding.convenientBanner != null) {
            headerBinding.convenientBanner.c();
        }
    }

    /**
     * Does nothing until initBanner has created the header.
     */
    public void startBanner() {
        if (headerBinding != null && headerBinding.convenientBanner != null) {
            headerBinding.convenientBanner.a(BANNER_INTERVAL_MS);
        }
    }

    public void notifyAdapterChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Throws once refresh has nulled items.
     */
    public boolean hasItems() {
        return items.size() > 0;
    }

    void scrollToTop() {
        binding.recyclerView.scrollToPosition(0);
    }

    /** Reloads page 1, as a pull refresh does. */
    static void access$2200(RecommendView view) {
        // Unlike refreshHandler, this leaves the loading flag unchanged.
        if (view.pageListener != null) {
            view.pageListener.onHide();
        }
    }

    /** Continue reading the recorded book; the long id is narrowed to int. */
    static void access$2300(RecommendView view, ReadRecord record, View v) {
        view.onContinueReadClick(record.getBookName(), Long.valueOf(record.getId()).intValue(), record.getPage());
    }

    /** Opens an in-app or web link. */
    static void access$2400(RecommendView view, String source, int position, int index, View v) {
        RouterHelper.routeUri(v.getContext(), source, null);
    }

    static void access$2600(RecommendView view) {
        view.scrollToTop();
    }

    /**
     * Clears night-mode state on the banner header, when it exists, and on the page root.
     */
    void recycleImages() {

        if (headerBinding != null) {
            NightModeManager.getInstance().clearNight(headerBinding.rootLayout);
        }
        NightModeManager.getInstance().clearNight(binding.rootLayout);

    }
}

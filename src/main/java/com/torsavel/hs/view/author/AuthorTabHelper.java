/*
 * Drives the two lists of the author page, a three-column grid of novels and a linear list of
 * dynamics, inside one pull-to-refresh layout under a collapsing app bar. bind must come before
 * initTabs, which wires the adapters and the scroll and refresh listeners, then shows the novel
 * tab. Refresh, load-more and tab switches call the PageListener. The caller answers with
 * showNovels or showDynamics, showLoadError or finishLoadMore, and setLoadMoreEnabled. Each
 * adapter keeps its own footer view as its last item, and footer calls act on whichever tab is
 * current.
 */
package com.torsavel.hs.view.author;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsavel.hs.R;
import com.torsavel.hs.databinding.AuthorActivityBinding;
import com.torsavel.hs.databinding.ItemAuthorDynamicBinding;
import com.torsavel.hs.databinding.ItemAuthorStoryBinding;
import com.torsavel.hs.utils.RouterHelper;
import com.torsavel.hs.view.read.section.AlbumSectionActivity;
import com.torsavel.hs.view.widget.LoadFooterView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 作者主页的两个标签（作品、动态）：列表、下拉刷新、滑到底加载更多、头部随折叠渐隐。
 */
class AuthorTabHelper {

    enum Tab {novel, dynamic}

    /**
     * View types: a bound list row, or the load footer in the last position.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private AuthorActivityBinding binding = null;
    private AuthorContracts.PageListener pageListener = null;
    private Tab currentTab = Tab.novel;
    /**
     * Cleared when a load-more starts, so it fires once until the caller calls
     * setLoadMoreEnabled(true).
     */
    private boolean loadMoreEnabled = true;
    /** 头部完全展开时才允许下拉刷新 */
    private boolean headerExpanded = true;

    private final List<NovelViewModel> novels = new ArrayList<>();
    private final List<AuthorIconViewModel> dynamics = new ArrayList<>();
    private LoadFooterView novelFooter;
    private LoadFooterView dynamicFooter;
    private final NovelAdapter novelAdapter = new NovelAdapter();
    private final DynamicAdapter dynamicAdapter = new DynamicAdapter();

    static void updateHeaderOffset(AuthorTabHelper owner, AppBarLayout appBarLayout, int verticalOffset) {
        // Pull-to-refresh is allowed only at offset 0. Fade example: a range of 300 and an offset
        // of -150 give fraction 0.5 and header alpha 0.5. A zero range is treated as fraction 0,
        // which avoids dividing by zero.
        owner.headerExpanded = verticalOffset == 0;
        int range = appBarLayout.getTotalScrollRange();
        float fraction = range == 0 ? 0f : Math.abs(verticalOffset) / (float) range;
        owner.binding.headerBinding.llHeader.setAlpha(1f - fraction);
    }

    static void updateTitleOffset(AuthorTabHelper owner, AppBarLayout appBarLayout, int verticalOffset) {
        // The title shows once the bar has scrolled its full range, for example offset -300 with
        // range 300.
        boolean collapsed = Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange();
        owner.binding.tabLayoutBinding.tvTitle.setVisibility(collapsed ? View.VISIBLE : View.INVISIBLE);
    }

    static void collapseHeader(AuthorTabHelper owner) {
        // Collapses without animation.
        owner.binding.appBarLayout.setExpanded(false, false);
    }

    static void showViews(View firstView, View secondView) {
        firstView.setVisibility(View.VISIBLE);
        secondView.setVisibility(View.VISIBLE);
    }

    void bind(ViewDataBinding activityBinding) {
        this.binding = (AuthorActivityBinding) activityBinding;
    }

    void setPageListener(AuthorContracts.PageListener listener) {
        this.pageListener = listener;
    }

    Tab getCurrentTab() {
        return currentTab;
    }

    void initTabs() {
        novelFooter = new LoadFooterView(binding.getRoot().getContext());
        dynamicFooter = new LoadFooterView(binding.getRoot().getContext());
        novelFooter.reset();
        dynamicFooter.reset();
        final GridLayoutManager grid = new GridLayoutManager(binding.getRoot().getContext(), 3);
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Each novel takes one of three columns; the footer position after them spans the
                // whole row.
                return position < novels.size() ? 1 : 3;
            }
        });
        binding.novelRecycler.setLayoutManager(grid);
        binding.novelRecycler.setAdapter(novelAdapter);
        binding.dynamicRecycler.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext()));
        binding.dynamicRecycler.setAdapter(dynamicAdapter);
        RecyclerView.OnScrollListener loadMore = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires only on a downward scroll that has reached the bottom, with data present,
                // a listener set and load-more enabled; an empty list is loaded by refresh
                // instead.
                if (dy > 0 && loadMoreEnabled && pageListener != null && hasData()
                        && !recyclerView.canScrollVertically(1)) {
                    // Disabled before the callback, so further scroll events cannot request the
                    // same page twice.
                    loadMoreEnabled = false;
                    currentFooter().setState(LoadFooterView.STATE_LOADING);
                    currentFooter().show();
                    pageListener.onLoadMore();
                }
            }
        };
        // One listener serves both lists; currentFooter and hasData follow currentTab, which
        // matches the visible list.
        binding.novelRecycler.addOnScrollListener(loadMore);
        binding.dynamicRecycler.addOnScrollListener(loadMore);
        binding.appBarLayout.addOnOffsetChangedListener(HeaderOffsetListener.create(this));
        binding.appBarLayout.addOnOffsetChangedListener(TitleOffsetListener.create(this));
        binding.swipeLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (pageListener != null) {
                    pageListener.onRefresh();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh starts only from a fully expanded header; headerExpanded is set in
                // updateHeaderOffset.
                return headerExpanded;
            }
        });
        binding.tabLayoutBinding.rlNovolLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(Tab.novel);
            }
        });
        binding.tabLayoutBinding.rlDynamicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(Tab.dynamic);
            }
        });
        // currentTab already starts as novel, so this first call only sets the views and does not
        // ask for a refresh.
        selectTab(Tab.novel);
    }

    private void selectTab(Tab tab) {
        // Reselecting the shown tab only reapplies selection and visibility.
        boolean switched = tab != currentTab;
        currentTab = tab;
        binding.tabLayoutBinding.tvTabLeft.setSelected(tab == Tab.novel);
        binding.tabLayoutBinding.tvTabRight.setSelected(tab == Tab.dynamic);
        binding.novelRecycler.setVisibility(tab == Tab.novel ? View.VISIBLE : View.GONE);
        binding.dynamicRecycler.setVisibility(tab == Tab.dynamic ? View.VISIBLE : View.GONE);
        if (switched) {
            // 头部已折叠时切换标签保持折叠，新列表从标签栏下开始
            if (!headerExpanded) {
                binding.appBarLayout.post(CollapseHeaderRunnable.create(this));
            }
            // The first visit to an empty tab triggers a refresh; a tab with data keeps its list.
            if (!hasData() && pageListener != null) {
                pageListener.onRefresh();
            }
        }
    }

    private LoadFooterView currentFooter() {
        return currentTab == Tab.novel ? novelFooter : dynamicFooter;
    }

    void showLoading() {
        // Shows the current tab's loading footer without calling the listener; the caller starts
        // the request.
        currentFooter().setState(LoadFooterView.STATE_LOADING);
        currentFooter().show();
    }

    void stopRefresh() {
        binding.swipeLayout.refreshComplete();
    }

    void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    boolean hasData() {
        // Counts only the current tab's rows; the footer is not counted.
        return currentTab == Tab.novel ? !novels.isEmpty() : !dynamics.isEmpty();
    }

    void showLoadError() {
        currentFooter().setState(LoadFooterView.STATE_FAILED);
        currentFooter().show();
    }

    void finishLoadMore() {
        // Also stops the pull indicator, so one call ends either kind of load.
        stopRefresh();
        currentFooter().hide();
    }

    /**
     * Empties both lists at once, after which each adapter shows only its footer.
     */
    void resetContent() {
        novels.clear();
        dynamics.clear();
        novelAdapter.notifyDataSetChanged();
        dynamicAdapter.notifyDataSetChanged();
    }

    void setContentVisible(boolean visible) {
        if (visible) {
            // Only the current tab's list is shown, together with the tab bar root, through a
            // posted runnable; hiding removes both lists at once.
            View list = currentTab == Tab.novel ? binding.novelRecycler : binding.dynamicRecycler;
            list.post(ShowViewsRunnable.create(list, binding.tabLayoutBinding.llRoot));
        } else {
            binding.novelRecycler.setVisibility(View.GONE);
            binding.dynamicRecycler.setVisibility(View.GONE);
        }
    }

    void setAuthor(AuthorViewModel author) {
        binding.tabLayoutBinding.setAuthorInfo(author);
        setFollowed(author.getFollowed());
    }

    void setFollowed(boolean followed) {
        AuthorViewModel.bindAuthorButtonState(binding.headerBinding.tvFollow, followed);
    }

    void showNovels(int page, List<NovelViewModel> list) {
        // Page 1 replaces the list and any other page appends, so page 2 adds its rows after page
        // 1's.
        if (page == 1) {
            novels.clear();
        }
        novels.addAll(list);
        novelAdapter.notifyDataSetChanged();
        // Hides this tab's own footer even while the other tab is showing, and ends any refresh.
        novelFooter.hide();
        stopRefresh();
        // Data for a hidden tab is stored but not shown until that tab is selected.
        if (currentTab == Tab.novel) {
            setContentVisible(true);
        }
    }

    void showDynamics(int page, List<AuthorIconViewModel> list) {
        if (page == 1) {
            dynamics.clear();
        }
        dynamics.addAll(list);
        dynamicAdapter.notifyDataSetChanged();
        dynamicFooter.hide();
        stopRefresh();
        if (currentTab == Tab.dynamic) {
            setContentVisible(true);
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        /**
         * Null for the footer holder, which is how onBindViewHolder tells the footer from a row.
         */
        final ViewDataBinding item;

        Holder(View view, ViewDataBinding item) {
            super(view);
            this.item = item;
        }
    }

    static Holder footerHolder(LoadFooterView footer) {
        // A view can have only one parent, so the single footer is detached before it goes into a
        // new holder.
        if (footer.getParent() != null) {
            ((ViewGroup) footer.getParent()).removeView(footer);
        }
        return new Holder(footer, null);
    }

    class NovelAdapter extends RecyclerView.Adapter<Holder> {
        @Override
        public int getItemViewType(int position) {
            return position < novels.size() ? TYPE_ITEM : TYPE_FOOTER;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                return footerHolder(novelFooter);
            }
            ItemAuthorStoryBinding item = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_author_story, parent, false);
            return new Holder(item.getRoot(), item);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            if (holder.item == null) {
                return;
            }
            // novel is captured by the click listener, so each bind resets the listener to this
            // row's book.
            final NovelViewModel novel = novels.get(position);
            ((ItemAuthorStoryBinding) holder.item).setStory(novel);
            // Applies the binding now, so a recycled row does not briefly show the previous story.
            holder.item.executePendingBindings();
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), AlbumSectionActivity.class);
                    intent.putExtra("ALUBM_ID_KEY", novel.getBookId());
                    intent.putExtra("JUMP_ALUBM_ACTIVITY_TITLE", novel.getTitle());
                    v.getContext().startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // One extra position always holds the footer, so even an empty list has one item.
            return novels.size() + 1;
        }
    }

    class DynamicAdapter extends RecyclerView.Adapter<Holder> {
        @Override
        public int getItemViewType(int position) {
            return position < dynamics.size() ? TYPE_ITEM : TYPE_FOOTER;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                return footerHolder(dynamicFooter);
            }
            ItemAuthorDynamicBinding item = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_author_dynamic, parent, false);
            return new Holder(item.getRoot(), item);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            if (holder.item == null) {
                return;
            }
            final AuthorIconViewModel dynamic = dynamics.get(position);
            ((ItemAuthorDynamicBinding) holder.item).setAuthor(dynamic);
            holder.item.executePendingBindings();
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 按动态类型（postCount）打开：1 新章节 → 专辑页，2、3 帖子 → 帖子页，4 关注 → 作者页
                    switch (dynamic.getPostCount()) {
                        // Dynamic types other than 1 to 4 match no case, and the click does
                        // nothing.
                        case 1:
                            RouterHelper.routeUri(v.getContext(), RouterHelper.APP_SCHEME + RouterHelper.ALBUM_SECTION_PATH
                                    + "?album_id=" + dynamic.getWebsite(), null);
                            break;
                        case 2:
                        case 3:
                            RouterHelper.routeUri(v.getContext(), RouterHelper.APP_SCHEME + RouterHelper.POST_PATH
                                    + "?post_id=" + dynamic.getSchool(), null);
                            break;
                        case 4:
                            RouterHelper.routeUri(v.getContext(), RouterHelper.APP_SCHEME + RouterHelper.AUTHOR_PATH
                                    + "/" + dynamic.getSignature(), null);
                            break;
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Same layout as the novel list: rows first, then the footer last.
            return dynamics.size() + 1;
        }
    }
}

/*
 * Runs the album section screen: a header with sort and action controls, a paged list of sections
 * and a loading footer, all in one RecyclerView. initView must run first; it takes the context
 * from the bound root, builds the header, wraps a SectionAdapter over the shared sections list in
 * a HeaderFooterAdapter, then adds the footer. Scrolling near the end sets the loading flag and
 * asks loadListener for more, and appendSections adds the page, works out hasMore and clears the
 * flag. Other calls update the header model, or set listeners that SectionAdapter reads when an
 * item is clicked.
 */
package com.torsavel.hs.view.read.section;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BindingHolder;
import com.torsavel.hs.databinding.ActivityAlbumSectionBinding;
import com.torsavel.hs.databinding.AlbumSectionHeaderBinding;
import com.torsavel.hs.network.vo.RoleBean;
import com.torsavel.hs.network.vo.SectionBean;
import com.torsavel.hs.utils.UserManager;
import com.torsavel.hs.view.widget.LoadFooterView;
import com.torsavel.lib.view.HeaderFooterAdapter;
import com.torsavel.lib.view.RecyclerViewAdapter;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Binding holder for the section screen: the main binding comes from BindingHolder, and binding2
 * is the header inflated in initHeaderView.
 */
class AlbumSectionPresenter extends BindingHolder<ActivityAlbumSectionBinding> {

    public static final int SECTION_REQUEST_CODE = 1125;

    private Context context = null;

    private AlbumSectionViewModel headerModel = null;

    /**
     * Null until initView runs, so the header methods that check it do nothing before then.
     */
    AlbumSectionHeaderBinding binding2;

    /**
     * Package-visible because SectionAdapter reads it when an item is clicked, so a listener set
     * after binding still takes effect.
     */
    SectionContract.SectionSelectListener sectionListener = null;

    SectionContract.SectionLoadListener loadListener = null;

    private List<SectionBean> sections = new ArrayList<>();

    private HeaderFooterAdapter adapter = null;

    private LoadFooterView footerView = null;

    /**
     * True from the scroll trigger until appendSections runs, so further scrolls in between do not
     * request the same page again.
     */
    private boolean loading = false;

    private boolean hasMore = true;

    /**
     * Triggers the next page when the last visible row comes within five of the item count, which
     * includes the header and footer; with 20 items and the last visible at 16, 20 < 21 fires. dy
     * >= 0 skips upward scrolls.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // The cast holds because initRecyclerView installs a LinearLayoutManager.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int totalItemCount = layoutManager.getItemCount();

            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

            if (loadListener != null && !loading && dy >= 0 && totalItemCount < (lastVisibleItem + 5)) {
                //slide down.
                loading = true;
                showLoadingFooter();
                loadListener.onScrollEnd();
            }
        }
    };

    private void initButtonState() {
        binding.fbButton.setButtonState(1);
    }

    /**
     * The header is inflated with no parent and is placed into the list by initRecyclerView, so
     * this must run first.
     */
    private void initHeaderView() {
        binding2 = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_album_section_header, null, false);

        binding2.ascTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadListener != null) {
                    loadListener.onFilterSelected(SectionConstants.SortOrder.asc());
                }
            }
        });
        binding2.descTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadListener != null) {
                    loadListener.onFilterSelected(SectionConstants.SortOrder.desc());
                }
            }
        });
    }

    /**
     * The SectionAdapter shares the sections list, so appendSections and refresh only have to
     * notify the wrapper after changing it.
     */
    private void initRecyclerView() {
        adapter = new HeaderFooterAdapter<>(createAdapter());
        adapter.addView(binding2.contentLayout);
        adapter.onAttachedToRecyclerView(binding.rvRecyclerView);

        binding.rvRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.rvRecyclerView.setAdapter(adapter);
        binding.rvRecyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Needs the adapter from initRecyclerView; the footer starts hidden until a load begins.
     */
    private void initFooter() {
        footerView = new LoadFooterView(context);
        adapter.addFooter((View) footerView);
        footerView.hide();
    }

    private void showLoadingFooter() {
        if (footerView != null) {
            footerView.setState(0);
            footerView.show();
        }
    }

    /**
     * Used when more pages remain: the footer goes back to state 0 and is hidden until the next
     * scroll load.
     */
    private void resetFooter() {
        if (footerView != null) {
            footerView.setState(0);
            footerView.hide();
        }
    }

    private RecyclerViewAdapter createAdapter() {
        return new SectionAdapter(this, context, sections);
    }

    private void notifyAdapterChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Page 1 replaces the list, later pages append. total is unboxed, so it must not be null. With
     * total 45 and 40 sections held, hasMore is true and the footer is hidden; at 45 of 45 the
     * footer shows state 2. Clearing loading at the end re-arms the scroll trigger.
     */
    void appendSections(int page, @NotNull ArrayList<SectionBean> sectionBeens, Integer total) {
        if (page == 1) {
            sections.clear();
        }
        sections.addAll(sectionBeens);
        hasMore = total > sections.size();

        //append to adapter
        notifyAdapterChanged();
        if (hasMore) {
            resetFooter();
        } else {
            showErrorFooter();
        }
        loading = false;
    }

    void showErrorFooter() {
        if (footerView != null) {
            footerView.setState(2);
            footerView.show();
        }
    }

    /**
     * Reads the role at index from the bound header model; index must be inside the roles list,
     * and an empty string is returned before the header exists.
     */
    String getRoleId(int index) {
        return binding2 != null ? ((RoleBean) binding2.getSection().getRoles().get(index)).getRoleId().trim() : "";
    }

    /**
     * One listener serves the back area and all header controls; callers tell them apart by view.
     * Nothing is set before initView.
     */
    void setClickListener(View.OnClickListener listener) {
        if (binding2 != null && binding != null) {
            binding.rvBackLayout.setOnClickListener(listener);
            binding2.actionButton.setOnClickListener(listener);
            binding2.sendPeanutLayout.setOnClickListener(listener);
            binding2.collectLayout.setOnClickListener(listener);
            binding2.shareLayout.setOnClickListener(listener);
            binding2.roleTitleLayout.setOnClickListener(listener);
            binding2.firstRoleLayout.setOnClickListener(listener);
            binding2.thirdRoleLayout.setOnClickListener(listener);
            binding2.fourthRoleLayout.setOnClickListener(listener);
            binding2.postLayout.setOnClickListener(listener);
        }
    }

    void setLoadListener(SectionContract.SectionLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    void setSectionListener(SectionContract.SectionSelectListener sectionListener) {
        this.sectionListener = sectionListener;
    }

    /**
     * Ignored before initView; notifyChange makes the header redraw from the new model at once.
     */
    void bindHeaderModel(@NotNull AlbumSectionViewModel model) {
        if (binding2 != null) {
            this.headerModel = model;
            binding2.setSection(this.headerModel);
            this.headerModel.notifyChange();
        }
    }

    /**
     * Adds the parsed count to the model's page count; count must be a numeric string or parseInt
     * throws, and a model must already be bound.
     */
    void addToCount(String count) {
        int collectCount = headerModel.getPageCount();
        collectCount = collectCount + Integer.parseInt(count);
        headerModel.setPageCount(collectCount);
    }

    /**
     * Sets the collected flag and moves the comment count up or down by one, floored at zero, so 0
     * minus one stays 0.
     */
    void changeSortPage(boolean isCollect) {
        if (headerModel != null) {
            headerModel.setCollected(isCollect);
            if (isCollect) {
                int collectCount = headerModel.getCommentCount();
                collectCount += 1;
                headerModel.setCommentCount(collectCount >= 0 ? collectCount : 0);
            } else {
                int collectCount = headerModel.getCommentCount();
                collectCount -= 1;
                headerModel.setCommentCount(collectCount >= 0 ? collectCount : 0);
            }
        }
    }

    public HeaderFooterAdapter getAdapter() {
        return adapter;
    }

    /**
     * Case-insensitive; the active order's label gets #000000 and the other #999999, and any other
     * value leaves both unchanged.
     */
    void highlightSortOrder(String sortOrder) {
        switch (sortOrder.toLowerCase()) {
            case "desc":
                binding2.ascTextView.setTextColor(Color.parseColor("#999999"));
                binding2.descTextView.setTextColor(Color.parseColor("#000000"));
                break;
            case "asc":
                binding2.ascTextView.setTextColor(Color.parseColor("#000000"));
                binding2.descTextView.setTextColor(Color.parseColor("#999999"));
                break;
        }
    }

    /**
     * Posted so the menu is laid out before its y offset within the header is read; the list then
     * scrolls by that offset, bringing the menu to the top.
     */
    void postHeaderScroll(boolean b) {
        if (b) {
            binding2.menuLayout.post(new Runnable() {
                @Override
                public void run() {
                    int y = (int) binding2.menuLayout.getY();
                    binding.rvRecyclerView.scrollBy(0, y);
                }
            });
        }
    }

    /**
     * Replaces the page count with the current user's peanut value, which must parse as an int.
     */
    void updatePeanutCount() {
        if (headerModel != null) {
            headerModel.setPageCount(Integer.parseInt(UserManager.getUser().getPeanut()));
        }
    }

    boolean isHeaderReady() {
        return headerModel.isCollected();
    }

    void scrollToTop() {
        binding.rvRecyclerView.smoothScrollToPosition(0);
    }

    /**
     * Empties the list and allows further pages again.
     */
    @Override
    public void refresh() {
        sections.clear();
        hasMore = true;
        notifyAdapterChanged();
    }

    /**
     * Order matters: the context is needed for inflation, the header before the adapter that holds
     * it, and the adapter before the footer is added.
     */
    void initView() {
        context = binding.getRoot().getContext();

        initHeaderView();
        initRecyclerView();
        initFooter();
        initButtonState();
    }

    boolean hasSections() {
        return sections.size() > 0;
    }
}

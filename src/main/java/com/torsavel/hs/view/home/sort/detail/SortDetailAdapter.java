/*
 * Book grid for the sort detail screen built on PagedRecycler. This class supplies row inflation
 * and binding, a three-column grid in which the footer spans a whole row, and forwards refresh and
 * load-more requests to a SortDetailContract.PagingPresenter. setBinding must be called before
 * initAdapter, which attaches the list and swipe header, and requests are dropped until setView
 * has supplied a presenter. The remaining methods turn presenter results into PagedRecycler calls
 * for items, footer state and the last page.
 */
package com.torsavel.hs.view.home.sort.detail;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsavel.hs.R;
import com.torsavel.hs.databinding.FragmentSortDetailBinding;
import com.torsavel.hs.databinding.SortDetailItemBinding;
import com.torsavel.hs.network.vo.BookInfoBean;
import com.torsavel.hs.utils.ImageLoader;
import com.torsavel.hs.view.read.section.AlbumSectionActivity;
import com.torsavel.hs.view.widget.LoadFooterView;
import com.torsavel.hs.view.widget.PagedRecycler;

import java.util.List;

/**
 * 分类详情的书单：三列封面，下拉刷新，滑到底加载下一页，点一本进目录页。
 */
class SortDetailAdapter extends PagedRecycler<BookInfoBean> {

    private FragmentSortDetailBinding binding;
    /**
     * Stays null until setView; requests made before then are ignored.
     */
    private SortDetailContract.PagingPresenter view = null;

    static void refreshItems(SortDetailAdapter adapter) {
        adapter.notifyChanged();
    }

    void setBinding(ViewDataBinding fragmentBinding) {
        this.binding = (FragmentSortDetailBinding) fragmentBinding;
    }

    void setView(SortDetailContract.PagingPresenter view) {
        this.view = view;
    }

    void initAdapter() {
        attach(binding.rvContainer, binding.swipeHeaderLayout);
        GridLayoutManager grid = new GridLayoutManager(binding.getRoot().getContext(), 3);
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Each book takes one of the three columns, and anything past the books, the
                // footer, takes all three. For example, 7 books fill rows of 3, 3 and 1, and the
                // footer at position 7 gets its own row.
                return position < items.size() ? 1 : 3;
            }
        });
        binding.rvContainer.setLayoutManager(grid);
    }

    void bindListeners() {
        setLoadMoreEnabled(true);
    }

    void setBooks(boolean refresh, List<BookInfoBean> books) {
        setItems(refresh, books);
        // A runnable built from this adapter is posted to the list and runs later, not inside this
        // call.
        binding.rvContainer.post(RefreshRunnable.create(this));
    }

    void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            showFooter(LoadFooterView.STATE_LOADING);
        } else {
            hideFooter();
        }
    }

    void notifyDataChanged() {
        notifyChanged();
    }

    void showRetryFooter() {
        showFooter(LoadFooterView.STATE_FAILED);
    }

    /**
     * Disabling also hides the footer; enabling leaves it as it is.
     */
    void setFooterEnabled(boolean enabled) {
        setLoadMoreEnabled(enabled);
        if (!enabled) {
            hideFooter();
        }
    }

    /** 没有下一页了 */
    void finishLoading() {
        setLastPage();
    }

    @Override
    protected ViewDataBinding createItem(LayoutInflater inflater, ViewGroup parent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_sort_detail, parent, false);
    }

    @Override
    protected void bindItem(ViewDataBinding item, final BookInfoBean data, int position) {
        SortDetailItemBinding row = (SortDetailItemBinding) item;
        row.titleView.setText(data.getTitle());
        ImageLoader.loadImage(row.convertImage, data.getCover());
        // A new listener is set on each bind because rows are recycled, and it captures this
        // position's book.
        row.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), AlbumSectionActivity.class);
                intent.putExtra("ALUBM_ID_KEY", data.getAlbumId());
                intent.putExtra("JUMP_ALUBM_ACTIVITY_TITLE", data.getTitle());
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    protected void requestRefresh() {
        // With no presenter set, a pull to refresh requests nothing.
        if (view != null) {
            view.loadFirstPage();
        }
    }

    @Override
    protected void requestMore() {
        if (view != null) {
            view.loadNextPage();
        }
    }
}

package com.torsavel.hs.view.search.detail;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsavel.hs.R;
import com.torsavel.hs.databinding.ActivitySearchDetailAuthorBinding;
import com.torsavel.hs.databinding.SearchAuthorItemBinding;
import com.torsavel.hs.view.author.AuthorActivity;
import com.torsavel.hs.view.widget.LoadFooterView;
import com.torsavel.hs.view.widget.PagedRecycler;

import java.util.List;

/**
 * 搜索作者的更多结果列表：标题显示关键词，下拉刷新，滑到底加载下一页，点一项进作者页。
 */
class SearchDetailStateView extends PagedRecycler<SearchDetailForAuthorModel> {

    private ActivitySearchDetailAuthorBinding binding;
    private SearchDetailContract.LoadListener loadListener = null;

    /** 滑到底后延后一帧再请求下一页 */
    void onDeferredLoad() {
        if (loadListener != null) {
            loadListener.loadMore();
        }
    }

    void setBinding(ViewDataBinding activityBinding) {
        this.binding = (ActivitySearchDetailAuthorBinding) activityBinding;
    }

    void setKeyword(String keyword) {
        binding.titleText.setText(keyword);
    }

    void setLoadListener(SearchDetailContract.LoadListener listener) {
        this.loadListener = listener;
    }

    void setOnClickListener(View.OnClickListener listener) {
        binding.backRipple.setOnClickListener(listener);
    }

    void initViews() {
        attach(binding.searchAuthorList, binding.refreshLayout);
    }

    void showNoMore() {
        setLastPage();
    }

    void setRefreshing(boolean refreshing) {
        if (!refreshing) {
            stopRefresh();
        }
    }

    boolean hasData() {
        return hasItems();
    }

    void showLoadMoreFailed() {
        showFooter(LoadFooterView.STATE_FAILED);
    }

    @Override
    protected ViewDataBinding createItem(LayoutInflater inflater, ViewGroup parent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_search_author, parent, false);
    }

    @Override
    protected void bindItem(ViewDataBinding item, final SearchDetailForAuthorModel data, int position) {
        SearchAuthorItemBinding row = (SearchAuthorItemBinding) item;
        row.setItem(data);
        row.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), AuthorActivity.class);
                intent.putExtra("ESSENCE_PAGE_JUMP_PARAMS_USERID", data.getId());
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    protected void requestRefresh() {
        if (loadListener != null) {
            loadListener.refresh();
        }
    }

    @Override
    protected void requestMore() {
        binding.searchAuthorList.post(DeferredLoadRunnable.create(this));
    }
}

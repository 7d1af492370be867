/*
 * Fragment that runs a keyword search and shows its results. It validates input, asks
 * SearchResultPresenter for pages, and hands header data and novel rows to a SearchResultList,
 * which owns the RecyclerView. Paging state lives here: page, totalCount, and a loading flag that
 * blocks overlapping load-more requests. Every presenter call casts presenter, so createPresenter
 * must keep returning a SearchResultPresenter.
 */
package com.torsavel.hs.view.search.result;

import android.os.Bundle;
import android.text.TextUtils;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.core.HsFragment;
import com.torsavel.hs.databinding.FragmentSearchResultBinding;
import com.torsavel.hs.network.vo.SearchClickBus;
import com.torsavel.hs.network.vo.SearchNovel;
import com.torsavel.hs.network.vo.SearchTag;
import com.torsavel.hs.network.vo.SearchUser;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.NetworkUtils;
import com.torsavel.hs.utils.RxBus;
import com.torsavel.hs.utils.ToastUtils;
import com.torsavel.hs.view.search.SearchContracts;

import java.util.List;

/**
 * Des: 搜索结果列表fragment
 */
public class SearchResultFragment extends HsFragment implements SearchContracts.SearchAllResultView, SearchResultList.ResultActionListener, SearchResultList.LoadMoreListener {

    private static final String PARAM_KEY = "param";
    /**
     * Novel total for the current keyword, set through showAllError; onLoadMore stops requesting
     * once the list holds this many rows.
     */
    private int totalCount;
    private SearchResultList resultList = new SearchResultList();
    /**
     * Changed only on success via showNovelCount, so after a failed load-more the next attempt
     * asks for the same page again.
     */
    private int page = 1;
    private boolean loading = false;
    private String keyword = "";

    public static SearchResultFragment newInstance(String params) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_KEY, params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showAllLoading() {
        showLoading("加载中...", true);
    }

    @Override
    public void showNovelCount(int page) {
        this.page = page;
    }

    @Override
    public void showSearchResult(SearchUser searchUser, SearchTag searchTag, SearchNovel searchNovel, Boolean hasNovels) {
        resultList.showHeader(searchUser, searchTag, searchNovel, hasNovels);
        loading = false;
    }

    @Override
    public void showNovels(List<SearchNovel.SearchNovelInfo> rows) {
        loading = false;
        resultList.hideFooter();
        resultList.addNovels(rows);

    }

    @Override
    public void hideAllLoading() {
        dismissLoading();
    }

    @Override
    public void showExceptionPage(int vreadErrorCode) {
        // Clearing loading and hiding the footer lets the next scroll retry. Codes not matched
        // below, such as 514 for an empty keyword, get the generic message.
        loading = false;
        resultList.hideFooter();
        switch (vreadErrorCode) {
            case 513:
                //数据为空
                ToastUtils.showToastMessage(getResources().getString(R.string.request_data_empty));
                break;
            case 1281:
                //网络请求出错
                ToastUtils.showToastMessage(getResources().getString(R.string.request_http_error));
                break;
            default:
                ToastUtils.showToastMessage(getResources().getString(R.string.request_data_error));
                break;
        }

    }

    @Override
    public void showAllError(int errorCode) {
        // The argument is the novel total, which the presenter sends only for page one; it is kept
        // here and in the list.
        resultList.setTotalCount(errorCode);
        totalCount = errorCode;
    }

    public void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToastFromRes(R.string.search_empty_tip);
            return;
        }

        if (NetworkUtils.containsIllegalChar(keyword)) {
            ToastUtils.showToastFromRes(R.string.search_illegal_character);
            return;
        }
        this.keyword = keyword;
        // A new keyword restarts paging and clears old rows and the header before the request, so
        // page one lands in an empty list.
        page = 1;
        resultList.reset();
        //搜索
        ((SearchResultPresenter) presenter).search(page, keyword);

        ((SearchResultPresenter) presenter).saveHistory(keyword);
        resultList.setKeyword(this.keyword);
        AndroidUtils.hideKeyboard(getActivity().getWindow());

    }


    @Override
    public void onItemClick(int position) {
        resultList.hideKeyboard(getActivity().getWindow().getDecorView());
        RxBus.getInstance().post(new SearchClickBus(keyword, position));
    }

    @Override
    public void initViews() {

        if (getArguments() != null) {
            // Without arguments the keyword stays empty, and the presenter answers with code 514.
            // This initial load is not saved to history, unlike search.
            keyword = getArguments().getString(PARAM_KEY);
        }
        // setBinding builds the context and adapter that showHeader, addNovels and hideKeyboard
        // need, so it must run before any result arrives.
        resultList.setBinding((FragmentSearchResultBinding) binding);
        resultList.setKeyword(keyword);
        resultList.setListener(this);
        resultList.setLoadMoreListener(this);
        ((SearchResultPresenter) presenter).search(1, keyword);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected SearchResultPresenter newPresenter() {
        return new SearchResultPresenter(this);
    }

    @Override
    public void onLoadMore() {
        if (!loading) {
            // Example: with totalCount 37, 30 rows and page 3, it asks for page 4; with 37 rows
            // the footer switches to its end state instead.
            if (totalCount != resultList.getNovelCount()) {
                resultList.showFooterIdle();
                ((SearchResultPresenter) presenter).search(page + 1, keyword);
            } else {
                resultList.showFooterEnd();
            }
            // Set in both branches, so once the end is reached further scrolls do nothing until a
            // response clears the flag.
            loading = true;
        }

    }

    @Override
    public void onScrolledDown() {
        resultList.hideKeyboard(getActivity().getWindow().getDecorView());
    }


    @Override
    public void onBack() {
        AndroidUtils.hideKeyboard(getActivity().getWindow());
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        resultList.refresh();
        super.onDestroy();
    }
}

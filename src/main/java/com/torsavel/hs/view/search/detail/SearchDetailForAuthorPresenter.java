/*
 * Fetches pages of users matching a keyword, 20 per page, and turns each page into list models for
 * the view. refreshData and loadMoreData choose the page, and loadPage sends the request with an
 * AuthorPageCallback. onPageLoaded then records the page, sets the page count when page 1 arrives,
 * and hands the items to the view, flagged true for page 1. totalPage stays -1 until page 1 has
 * loaded.
 */
package com.torsavel.hs.view.search.detail;

import com.apkfuns.logutils.LogUtils;
import com.torsavel.hs.core.ApiPresenter;
import com.torsavel.hs.network.vo.SearchAuthorBean;
import com.torsavel.hs.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SearchDetailForAuthorPresenter
        extends ApiPresenter<SearchDetailContract.SearchDetailView>{

    /**
     * Kept as a string because it goes straight into the request map; computePageCount parses it
     * back to an int.
     */
    private static final String PAGE_SIZE = "20";
    SearchDetailForAuthorPresenter(SearchDetailContract.SearchDetailView view) {
        super(view);
    }

    private List<SearchDetailForAuthorModel> convertToItems(SearchAuthorBean data) {
        List<SearchDetailForAuthorModel> items = new ArrayList<>();
        // An empty rows list yields an empty item list, which is still delivered to the view.
        for (SearchAuthorBean.SearchAuthorInfo searchAuthorInfo : data.getRows()) {
            SearchDetailForAuthorModel model = new SearchDetailForAuthorModel();
            model.setId(searchAuthorInfo.getId());
            model.setAvatar(searchAuthorInfo.getAvatar());
            model.setNickname(searchAuthorInfo.getNickname());
            model.setDescription(searchAuthorInfo.getDescription());
            items.add(model);
        }
        return items;
    }

    private int currentPage = -1;
    private int totalPage = -1;

    private void loadPage(int page , String keyWord){
        Map<String,String> params = new HashMap<>();
        params.put("page",""+page);
        params.put("page_size",PAGE_SIZE);
        params.put("type", "user");
        params.put("keyword",keyWord);
        requestApi(apiService.search(params), AuthorPageCallback.create(this,page),1000);
    }

    // Called with the loaded page; the first page also fixes the page count
    void onPageLoaded(int page, SearchAuthorBean data) {
        currentPage = page;
        if (page == 1){
            computePageCount(data.getCount());
        }
        view.showAuthors((page == 1),convertToItems(data));
    }

    final void computePageCount(String count) {
        // Integer.parseInt throws NumberFormatException if count is not a plain integer.
        totalPage  = AndroidUtils.divideRoundUp(Integer.parseInt(PAGE_SIZE),Integer.parseInt(count));
    }

    void refreshData(String keyWord) {
        currentPage = 1;
        LogUtils.i("SearchDetailForAuthorPresenter -> refreshData");
        loadPage(currentPage,keyWord);
    }

    void loadMoreData(String keyWord) {
        // currentPage advances only when the response arrives, so a failed request can be retried
        // for the same page.
        if (totalPage != -1 && totalPage == currentPage){
            view.showNoMore();
        }else {
            loadPage(currentPage + 1,keyWord);
        }
    }
}

/*
 * Presenter that fetches combined search results page by page for the view and saves keywords to
 * history in the background. Each load sends the keyword, the page and a page size of 10 to
 * apiService.searchAll. Page one also shows the loading state, sets the novel total and passes the
 * header sections, while later pages only append rows.
 */
package com.torsavel.hs.view.search.result;

import android.text.TextUtils;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import com.torsavel.hs.core.ApiPresenter;
import com.torsavel.hs.network.ApiCallback;
import com.torsavel.hs.network.ApiError;
import com.torsavel.hs.network.vo.SearchResult;
import com.torsavel.hs.view.search.SearchContracts;

import java.util.HashMap;
import java.util.Map;

public class SearchResultPresenter extends ApiPresenter<SearchContracts.SearchAllResultView> {

    private static final int HISTORY_LIMIT = 10;

    private static final int FIRST_PAGE = 1;
    private static final int PAGE_SIZE = 10;

    public SearchResultPresenter(SearchContracts.SearchAllResultView view) {
        super(view);
    }


    private void loadPage(final int page, String keyword) {

        // An empty or null keyword makes no request and reports code 514.
        if (TextUtils.isEmpty(keyword)) {
            view.showExceptionPage(514);
            return;
        }

        if (page == FIRST_PAGE) {
            view.showAllLoading();
        }
        Map<String, String> param = new HashMap<>();

        param.put("keyword", keyword);
        param.put("page", String.valueOf(page));
        param.put("page_size", String.valueOf(PAGE_SIZE));
        request(apiService.searchAll(param),
                new ApiCallback<SearchResult>() {
                    @Override
                    public void onError(ApiError error) {
                        // Server errors also show their message as a toast before the error code
                        // is reported.
                        if (error.isServerError()) {
                            view.showToast(error.getMessage());
                        }
                        view.showExceptionPage(error.getErrorCode());
                        view.hideAllLoading();
                    }

                    @Override
                    public void onSuccess(SearchResult result) {
                        boolean hasNovels = result.getNovel().getRows().size() == 0 ? false : true;
                        // Every page appends its rows and records itself as the last page loaded.
                        view.showNovels(result.getNovel().getRows());
                        view.showNovelCount(page);
                        if (page == FIRST_PAGE) {
                            try {
                                // Example: count "37" sets the total to 37; a non-numeric count
                                // falls back to this page's row count.
                                view.showAllError(Integer.valueOf(result.getNovel().getCount()));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                view.showAllError(result.getNovel().getRows().size());
                            }
                            view.showSearchResult(result.getUsers(), result.getTags(), result.getNovel(), hasNovels);

                        }
                        // Page one with no users, tags or novels is reported as code 513.
                        if (!hasNovels && result.getUsers().getRows().size() == 0 && result.getTags().getRows().size() == 0 && result.getNovel().getRows().size() == 0 && page == FIRST_PAGE) {
                            view.showExceptionPage(513);
                        }
                        view.hideAllLoading();
                    }
                });
    }

    public void search(int page, String keyword) {
        loadPage(page, keyword);
    }

    public void saveHistory(String keyword) {
        // Runs the history update on the computation scheduler; the subscription is tracked
        // through addDisposable.
        addDisposable(Single.just(keyword)
                .subscribeOn(Schedulers.computation())
                .subscribe(SaveHistoryConsumer.of(keyword)));
    }

}

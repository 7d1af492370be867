/*
 * Loads a category's books one page of PAGE_SIZE at a time, ordered hot or new, and passes them to
 * the view. switchTab restarts at page 1 and loadNextPage moves forward. Each response comes back
 * through SortDetailCallback into showSortDetail, which also reports the last page.
 */
package com.torsavel.hs.view.home.sort.detail;

import com.torsavel.hs.core.ApiPresenter;
import com.torsavel.hs.network.vo.SortBean;
import com.torsavel.hs.network.vo.SortDetail;
import com.torsavel.hs.utils.AndroidUtils;

class SortDetailPresenter extends ApiPresenter<SortDetailContract.SortDetailView> {

    private static final int PAGE_SIZE = 20;

    private SortBean sortBean;

    /**
     * Both stay -1 until the first switchTab and the first response; while totalPages is -1,
     * loadNextPage treats the count as unknown and keeps paging.
     */
    int page = -1;
    int totalPages = -1;
    private SortDetailFragment.TabType tabType = SortDetailFragment.TabType.HOT;

    SortDetailPresenter(SortDetailContract.SortDetailView view, SortBean sortBean) {
        super(view);
        this.sortBean = sortBean;
    }

    // The first page also carries the total count used for paging
    void showSortDetail(SortDetail sortDetail) {
        if (page == 1) {
            computeTotalPages(sortDetail.getCount());
        }
        view.showBooks(page == 1, sortDetail.getRows());
        // Example: with totalPages 3, the response for page 3 is shown and then loadFinished is
        // sent.
        if (page == totalPages) {
            view.loadFinished();
        }
    }

    private void computeTotalPages(int totalCount) {
        totalPages = AndroidUtils.divideRoundUp(PAGE_SIZE, totalCount);
    }

    private void requestPage() {
        String type = "";
        switch (tabType) {
            case HOT:
                type = "hot";
                break;
            case NEW:
                type = "new";
                break;
        }
        // Page numbers start at 1, and the stored tab sets the type string to "hot" or "new".
        requestApi(apiService.getSortDetail(sortBean.getCateId(), type,
                page, PAGE_SIZE), SortDetailCallback.create(this), 1000);
    }

    void switchTab(SortDetailFragment.TabType type) {
        this.page = 1;
        this.tabType = type;
        requestPage();
    }

    void loadNextPage(SortDetailFragment.TabType type) {
        // The type argument is not read; requests use the tab stored by the last switchTab. At the
        // last page no request is made and loadFinished is sent at once.
        if (totalPages != -1 && totalPages == page) {
            view.loadFinished();
        } else {
            page++;
            requestPage();
        }
    }

}

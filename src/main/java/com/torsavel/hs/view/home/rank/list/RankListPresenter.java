/*
 * Pages through one ranking list twenty rows at a time. Each request is tagged with its page
 * number. onRankListLoaded converts the rows, tells the view whether they replace or extend the
 * list, and then records the page as loaded. pageCount comes from the first page's total and makes
 * loadNextPage stop once the loaded page reaches it.
 */
package com.torsavel.hs.view.home.rank.list;

import com.torsavel.hs.core.ApiPresenter;
import com.torsavel.hs.network.vo.RankListBean;
import com.torsavel.hs.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

class RankListPresenter extends ApiPresenter<RankListContract.RankListView> {
    private static final int PAGE_SIZE = 20;
    int page = 1;
    /**
     * Stays -1 until a first page arrives, and while it is -1 loadNextPage keeps requesting.
     */
    private int pageCount = -1;
    RankListPresenter(RankListContract.RankListView view) {
        super(view);
    }

    private List<RankListItem> convertRanks(RankListBean data) {
        List<RankListItem> items = new ArrayList<>();
        for (RankListBean.RankList payload : data.getRows()) {
            RankListItem item = new RankListItem();
            item.setTitle(payload.getTitle());
            item.setBookCover(payload.getBookCover());
            item.setAvatar(payload.getUser().getAvatar());
            item.setClickAmount(payload.getClickAmount());
            item.setNickname(payload.getUser().getNickname());
            item.setRank(payload.getRank());
            item.setId(payload.getId());
            items.add(item);
        }
        return items;
    }

    // The total count is only read from the first page's response.
    void onRankListLoaded(int page, RankListBean data) {
        if (page == 1) {
            updatePageCount(data.getCount());
        }
        List<RankListItem> items = convertRanks(data);
        view.showRankList(page == 1, items);
        // Recorded after display, so a failed next-page request leaves page unchanged and a retry
        // asks for the same page again.
        this.page = page;
    }

    private void loadPage(String params, int page) {
        requestApi(apiService.getRankList(params, page, PAGE_SIZE), RankListDataCallback.create(this, page),
                1000);
    }

    @SuppressWarnings("WeakerAccess")
    final void updatePageCount(String countStr) {
        // Integer.parseInt throws NumberFormatException on a null or non-numeric count.
        pageCount = AndroidUtils.divideRoundUp(PAGE_SIZE, Integer.parseInt(countStr));
    }

    void loadFirstPage(String params) {
        page = 1;
        loadPage(params, page);
    }
    void loadNextPage(String params) {
        // Example: with pageCount 3, a call after page 3 has loaded reports no more data, while a
        // call after page 2 requests page 3.
        if (pageCount == -1 || pageCount != page) {
            loadPage(params, page + 1);
        } else {
            view.onNoMoreData();
        }
    }
}

/*
 * Loads the ranking categories through the API service and turns each response bean into a
 * RankItem for the view. loadRanks sends the request with a RankDataCallback, whose result comes
 * back to onRanksLoaded. Conversion and display run inside one try block, so the view is handed
 * either the complete converted list or an error page.
 */
package com.torsavel.hs.view.home.rank;

import com.torsavel.hs.core.ApiPresenter;
import com.torsavel.hs.network.vo.RankBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜模块.
 */
class RankPresenter extends ApiPresenter<RankContract.RankView> {
    RankPresenter(RankContract.RankView view) {
        super(view);
    }

    /**
     * Rows past the third are ignored. An empty data list yields an empty item list, which is
     * still passed to showRanks.
     */
    private List<RankItem> convertRanks(List<RankBean> data) throws Exception {
        List<RankItem> items = new ArrayList<>();

        for (RankBean payload : data) {
            RankItem item = new RankItem();
            item.setName(payload.getName());
            item.setType(payload.getType());

            item.setCoverFirst(payload.getRows().get(0).getBookCover());
            item.setCoverSecond(payload.getRows().get(1).getBookCover());
            item.setCoverThird(payload.getRows().get(2).getBookCover());

            item.setTitleFirst(payload.getRows().get(0).getTitle());
            item.setTitleSecond(payload.getRows().get(1).getTitle());
            item.setTitleThird(payload.getRows().get(2).getTitle());

            item.setIdFirst(payload.getRows().get(0).getId());
            item.setIdSecond(payload.getRows().get(1).getId());
            item.setIdThird(payload.getRows().get(2).getId());

            items.add(item);
        }
        return items;
    }

    // Any failure while converting (e.g. fewer than three rows) shows the error page.
    void onRanksLoaded(List<RankBean> data) {
        try {
            List<RankItem> items = convertRanks(data);
            view.showRanks(items);
        } catch (Exception e) {
            view.showExceptionPage(512);
        }
    }

    public void loadRanks() {
        requestApi(apiService.getRanks(), RankDataCallback.create(this));
    }
}

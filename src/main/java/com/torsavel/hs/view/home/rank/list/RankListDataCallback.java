/*
 * Carries the requested page number along with the network result back to RankListPresenter, so
 * the presenter knows which page a response belongs to.
 */
package com.torsavel.hs.view.home.rank.list;

import com.torsavel.hs.network.ResultCallback;
import com.torsavel.hs.network.vo.RankListBean;

final class RankListDataCallback implements ResultCallback {
    private final RankListPresenter presenter;
    /**
     * Fixed at creation; the presenter uses it to tell the first page (1) apart from later ones.
     */
    private final int page;

    private RankListDataCallback(RankListPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    public static ResultCallback create(RankListPresenter presenter, int page) {
        return new RankListDataCallback(presenter, page);
    }

    @Override
    public void onResult(Object data) {
        presenter.onRankListLoaded(page, (RankListBean) data);
    }
}

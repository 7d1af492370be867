/*
 * Hands each network result to SortDetailPresenter.showSortDetail after casting it to SortDetail;
 * a result of another type fails with ClassCastException before the presenter sees it.
 */
package com.torsavel.hs.view.home.sort.detail;

import com.torsavel.hs.network.ResultCallback;
import com.torsavel.hs.network.vo.SortDetail;

final class SortDetailCallback implements ResultCallback {

    private final SortDetailPresenter presenter;

    private SortDetailCallback(SortDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public static ResultCallback create(SortDetailPresenter presenter) {
        return new SortDetailCallback(presenter);
    }

    @Override
    public void onResult(Object result) {
        presenter.showSortDetail((SortDetail) result);
    }
}

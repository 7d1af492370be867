/*
 * Handles one page of favorite posts for PostListPresenter and passes its rows to showNovels,
 * asking for a reset only on page 1 so later pages append.
 */
package com.torsavel.hs.view.favorite.post;

import com.torsavel.hs.network.ResultCallback;
import com.torsavel.hs.network.vo.HomeNovelBean;

final class LoadSuccessCallback implements ResultCallback {
    private final PostListPresenter presenter;

    private LoadSuccessCallback(PostListPresenter presenter) {
        this.presenter = presenter;
    }

    public static ResultCallback create(PostListPresenter presenter) {
        return new LoadSuccessCallback(presenter);
    }

    @Override
    public void onResult(Object o) {
        HomeNovelBean response = (HomeNovelBean) o;

        // The total must be stored before the lastPage comparison below, because lastPage is still
        // -1 when page 1 first arrives.
        if (presenter.page == 1) {
            presenter.setTotalCount(response.getCount());
        }

        if (presenter.page == presenter.lastPage) {
            presenter.view.onNoMoreData();
        }

        presenter.view.showNovels(presenter.page == 1, response.getRows());
    }
}

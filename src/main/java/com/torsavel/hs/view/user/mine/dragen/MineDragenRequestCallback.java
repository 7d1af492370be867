/*
 * Handles one page response for MineDragenPresenter. It converts the bean to row items and passes
 * them to the view, marking page 1 as a first page.
 */
package com.torsavel.hs.view.user.mine.dragen;

import com.torsavel.hs.network.ResultCallback;
import com.torsavel.hs.network.vo.MineDragenBean;

import java.util.List;

final class MineDragenRequestCallback implements ResultCallback {
    private final MineDragenPresenter presenter;
    private final int page;

    private MineDragenRequestCallback(MineDragenPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    public static ResultCallback create(MineDragenPresenter presenter, int page) {
        return new MineDragenRequestCallback(presenter, page);
    }

    @Override
    public void onResult(Object data) {
        MineDragenBean bean = (MineDragenBean) data;

        // Only the first page's response updates pageCount. The same page == 1 test makes showList
        // replace the list instead of appending to it.
        if (page == 1) {
            presenter.parsePageCount(bean.getCount());
        }
        List<MineDragenItem> viewItemList = presenter.convertToItems(bean);
        presenter.view.showList(page == 1, viewItemList);
    }
}

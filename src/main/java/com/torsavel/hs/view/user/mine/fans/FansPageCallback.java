/*
 * Result callback for one fans page request: it keeps the page it was made for and passes the
 * result, cast to MineFansBean, to FansPresenter.onPageResult.
 */
package com.torsavel.hs.view.user.mine.fans;

import com.torsavel.hs.network.ResultCallback;
import com.torsavel.hs.network.vo.MineFansBean;

final class FansPageCallback implements ResultCallback {

    private final FansPresenter presenter;
    /**
     * Fixed when the request is made, so the response is matched to its own page even if the
     * presenter's page has moved on.
     */
    private final int page;

    private FansPageCallback(FansPresenter presenter,int page) {
        this.presenter = presenter;
        this.page = page;
    }

    public static ResultCallback create(FansPresenter presenter,int page){
        return new FansPageCallback(presenter,page);
    }

    @Override
    public void onResult(Object result) {
        FansPresenter.onPageResult(presenter, page, (MineFansBean) result);
    }

}

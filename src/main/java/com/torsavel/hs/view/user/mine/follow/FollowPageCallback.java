/*
 * Result callback for one followed-users page: it keeps the page it was made for and passes the
 * result, cast to MineFollowBean, to FollowPresenter.onPageResult.
 */
package com.torsavel.hs.view.user.mine.follow;

import com.torsavel.hs.network.ResultCallback;
import com.torsavel.hs.network.vo.MineFollowBean;

final class FollowPageCallback implements ResultCallback {

    private final FollowPresenter presenter;
    /**
     * Fixed when the request is made, so a late response is still matched to its own page.
     */
    private final int page;

    private FollowPageCallback(FollowPresenter presenter,int page) {
        this.presenter = presenter;
        this.page = page;
    }

    public static ResultCallback create(FollowPresenter presenter,int page){
        return new FollowPageCallback(presenter,page);
    }
    @Override
    public void onResult(Object result) {
        FollowPresenter.onPageResult(presenter, page, (MineFollowBean) result);
    }

}

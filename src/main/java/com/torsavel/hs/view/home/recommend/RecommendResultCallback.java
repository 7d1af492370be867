/*
 * Handles the first step of a recommend refresh. It stores the tab reply in the presenter's
 * recommendBean and then requests the mix feed, so NovelResultCallback finds the bean already set
 * when page 1 renders.
 */
package com.torsavel.hs.view.home.recommend;

import com.torsavel.hs.network.ResultCallback;
import com.torsavel.hs.network.vo.HomeRecommendBean;

final class RecommendResultCallback implements ResultCallback {

    private final RecommendPresenter presenter;

    private RecommendResultCallback(RecommendPresenter presenter) {
        this.presenter = presenter;
    }

    public static ResultCallback create(RecommendPresenter presenter) {
        return new RecommendResultCallback(presenter);
    }

    @Override
    public void onResult(Object o) {
        presenter.recommendBean = (HomeRecommendBean) o;
        presenter.loadMixNovel();
    }
}

/*
 * Handles a mix-novel page reply: it reports the current page to the view, then on page 1
 * refreshes the whole list with banners and recommend rows, and on later pages passes only novel
 * rows to showItems.
 */
package com.torsavel.hs.view.home.recommend;

import com.torsavel.hs.network.ResultCallback;
import com.torsavel.hs.network.vo.HomeNovelBean;
import com.torsavel.hs.utils.AndroidUtils;

final class NovelResultCallback implements ResultCallback {

    private final RecommendPresenter presenter;

    private NovelResultCallback(RecommendPresenter presenter) {
        this.presenter = presenter;
    }

    public static ResultCallback create(RecommendPresenter presenter) {
        return new NovelResultCallback(presenter);
    }

    @Override
    public void onResult(Object o) {
        HomeNovelBean bean = (HomeNovelBean) o;
        presenter.view.showCount(presenter.page);
        if (presenter.page == 1) {
            presenter.view.showTotal(AndroidUtils.divideRoundUp(10, bean.getCount()));
            // Page 1 relies on presenter.recommendBean, which RecommendResultCallback stores
            // before it calls loadMixNovel.
            presenter.showBanner(presenter.recommendBean);
            presenter.showContent(presenter.recommendBean, bean);
        } else {
            presenter.view.showItems(presenter.buildNovelItems(bean));
        }
    }
}

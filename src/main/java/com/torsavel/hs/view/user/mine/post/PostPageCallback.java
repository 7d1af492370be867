/*
 * Carries the requested page number with each API request, so the response reaches
 * MinePostPresenter.onPageLoaded tagged with its page. On page 1, that tag sets the total page
 * count and the refreshing flag.
 */
package com.torsavel.hs.view.user.mine.post;

import com.torsavel.hs.network.ResultCallback;
import com.torsavel.hs.network.vo.MinePostBean;

final class PostPageCallback implements ResultCallback {

    private final MinePostPresenter presenter;
    private final int page;

    private PostPageCallback(MinePostPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    /// 获取到网络请求数据， presenter 为上下文， Page为请求页
    public static ResultCallback create(MinePostPresenter presenter, int page) {
        return new PostPageCallback(presenter, page);
    }

    /**
     * The result is cast to MinePostBean, so any other result type throws ClassCastException here.
     */
    @Override
    public void onResult(Object result) {
        presenter.onPageLoaded(this.page, (MinePostBean) result);
    }
}

/*
 * First step of the load. The task result is stored on the presenter and the grade-info request is
 * started; the view is updated later by LevelInfoCallback with both results.
 */
package com.torsavel.hs.view.user.level;

import com.torsavel.hs.network.ResultCallback;
import com.torsavel.hs.network.vo.LevelTaskBean;

final class LevelTaskCallback implements ResultCallback {
    private final LevelPresenter presenter;

    private LevelTaskCallback(LevelPresenter presenter) {
        this.presenter = presenter;
    }

    public static ResultCallback create(LevelPresenter presenter) {
        return new LevelTaskCallback(presenter);
    }

    @Override
    public void onResult(Object result) {
        presenter.task = (LevelTaskBean) result;
        presenter.loadLevelInfo();
    }
}

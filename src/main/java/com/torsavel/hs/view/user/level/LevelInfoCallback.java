/*
 * Second step of the load. When grade info arrives, it is passed to the view together with the
 * task data that LevelTaskCallback stored, so presenter.task must already be set.
 */
package com.torsavel.hs.view.user.level;

import com.torsavel.hs.network.ResultCallback;
import com.torsavel.hs.network.vo.LevelInfoBean;

final class LevelInfoCallback implements ResultCallback {
    private final LevelPresenter presenter;

    private LevelInfoCallback(LevelPresenter presenter) {
        this.presenter = presenter;
    }

    public static ResultCallback create(LevelPresenter presenter) {
        return new LevelInfoCallback(presenter);
    }

    @Override
    public void onResult(Object result) {
        presenter.view.showLevelData(
                presenter.task,
                (LevelInfoBean) result
        );
    }
}

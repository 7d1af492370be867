/*
 * Handles the task list result by copying the user's peanut count into UserManager, broadcasting
 * S_CHANGE_USER and passing the bean to the view.
 */
package com.torsavel.hs.view.user.peanut;

import com.torsavel.hs.network.ResultCallback;
import com.torsavel.hs.network.vo.EventBus;
import com.torsavel.hs.network.vo.LevelTaskBean;
import com.torsavel.hs.utils.RxBus;
import com.torsavel.hs.utils.UserManager;

final class TaskCallback implements ResultCallback {
    private final PeanutPresenter presenter;

    private TaskCallback(PeanutPresenter presenter) {
        this.presenter = presenter;
    }

    public static ResultCallback create(PeanutPresenter presenter) {
        return new TaskCallback(presenter);
    }

    @Override
    public void onResult(Object object) {
        LevelTaskBean taskBean = (LevelTaskBean) object;
        // String concatenation turns the peanut value into the string form that setPeanut takes.
        UserManager.getUser().setPeanut(taskBean.getUser().getPeanut() + "");
        RxBus.getInstance().post(new EventBus(EventBus.MESSAGE.S_CHANGE_USER));
        presenter.view.updateLevelTask(taskBean);
    }
}

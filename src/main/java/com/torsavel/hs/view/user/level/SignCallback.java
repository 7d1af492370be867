/*
 * Handles a successful check-in. It updates the cached user's peanut count and signed flag, hides
 * the loading indicator, shows the reward dialog, which also redraws progress, and then broadcasts
 * a user-changed event.
 */
package com.torsavel.hs.view.user.level;

import com.torsavel.hs.network.ResultCallback;
import com.torsavel.hs.network.vo.EventBus;
import com.torsavel.hs.network.vo.SignBean;
import com.torsavel.hs.utils.RxBus;
import com.torsavel.hs.utils.UserManager;

final class SignCallback implements ResultCallback {
    private final LevelPresenter presenter;

    private SignCallback(LevelPresenter presenter) {
        this.presenter = presenter;
    }

    public static ResultCallback create(LevelPresenter presenter) {
        return new SignCallback(presenter);
    }

    @Override
    public void onResult(Object result) {
        SignBean signBean = (SignBean) result;
        // The peanut count is stored as a string, so the number is joined onto an empty string.
        UserManager.getUser().setPeanut("" + signBean.getUser().getPeanut());
        UserManager.getUser().setSign(true);
        presenter.view.hideLoading();
        presenter.view.showSignDialog(
                signBean.getPeanut(), signBean.getExperience(),
                signBean.getUser()
        );
        RxBus.getInstance().post(new EventBus(EventBus.MESSAGE.S_CHANGE_USER));
    }
}

/*
 * Handles a successful sign-in: adds the awarded peanuts to the cached user's count, marks the
 * user as signed, hides loading, shows the reward and broadcasts S_CHANGE_USER.
 */
package com.torsavel.hs.view.user.peanut;

import com.torsavel.hs.network.ResultCallback;
import com.torsavel.hs.network.vo.EventBus;
import com.torsavel.hs.network.vo.SignBean;
import com.torsavel.hs.utils.RxBus;
import com.torsavel.hs.utils.UserManager;

final class SignCallback implements ResultCallback {
    private final PeanutPresenter presenter;

    private SignCallback(PeanutPresenter presenter) {
        this.presenter = presenter;
    }

    public static ResultCallback create(PeanutPresenter presenter) {
        return new SignCallback(presenter);
    }

    @Override
    public void onResult(Object object) {
        SignBean signBean = (SignBean) object;
        // The stored count is a string, so it is parsed and added: "12" plus a reward of 5 gives
        // 17, saved as "17". A non-numeric value throws NumberFormatException.
        int peanutCount = Integer.parseInt(UserManager.getUser().getPeanut()) + signBean.getPeanut();
        UserManager.getUser().setPeanut((peanutCount + "").trim());
        UserManager.getUser().setSign(true);
        // UserManager is updated first because showSignSuccess reads the new count from it.
        presenter.view.hideLoading();
        presenter.view.showSignSuccess(signBean.getPeanut(), signBean.getExperience());
        RxBus.getInstance().post(new EventBus(EventBus.MESSAGE.S_CHANGE_USER));
    }
}

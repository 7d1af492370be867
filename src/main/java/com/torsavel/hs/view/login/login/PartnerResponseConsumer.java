/*
 * Adapts a LoginPresenter into the success callback of the partner login request, keeping the
 * platform user that request was built from. Each response is cast to HttpBase of UserBean and
 * passed with that user to LoginPresenter.onPartnerResponse. That method needs the user to open
 * the binding or registration screen.
 */
package com.torsavel.hs.view.login.login;

import com.torsavel.hs.network.vo.HttpBase;
import com.torsavel.hs.network.vo.UserBean;
import com.torsavel.lib.login.vo.LoginUser;

import io.reactivex.functions.Consumer;

final class PartnerResponseConsumer implements Consumer {

    private final LoginPresenter presenter;
    private final LoginUser user;

    private PartnerResponseConsumer(LoginPresenter presenter, LoginUser user) {
        this.presenter = presenter;
        this.user = user;
    }

    public static Consumer create(LoginPresenter presenter, LoginUser user) {
        return new PartnerResponseConsumer(presenter, user);
    }

    @Override
    public void accept(Object o) throws Exception {
        @SuppressWarnings("unchecked")
        HttpBase<UserBean> response = (HttpBase<UserBean>) o;
        LoginPresenter.onPartnerResponse(presenter, user, response);
    }
}

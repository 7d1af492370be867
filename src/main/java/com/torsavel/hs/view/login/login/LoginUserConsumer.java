/*
 * Adapts a LoginPresenter into the success callback of the platform login stream, casting each
 * item to LoginUser for LoginPresenter.onLoginUser, which starts the partner login request.
 */
package com.torsavel.hs.view.login.login;

import com.torsavel.lib.login.vo.LoginUser;

import io.reactivex.functions.Consumer;

final class LoginUserConsumer implements Consumer {

    private final LoginPresenter presenter;

    private LoginUserConsumer(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(LoginPresenter presenter) {
        return new LoginUserConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        LoginPresenter.onLoginUser(presenter, (LoginUser) o);
    }
}

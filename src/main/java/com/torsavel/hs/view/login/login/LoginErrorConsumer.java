/*
 * Adapts a LoginPresenter into the error callback of the platform login stream, casting each item
 * to Throwable for LoginPresenter.onLoginUserError.
 */
package com.torsavel.hs.view.login.login;

import io.reactivex.functions.Consumer;

final class LoginErrorConsumer implements Consumer {

    private final LoginPresenter presenter;

    private LoginErrorConsumer(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(LoginPresenter presenter) {
        return new LoginErrorConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        LoginPresenter.onLoginUserError(presenter, (Throwable) o);
    }
}

/*
 * Adapts a LoginPresenter into the error callback of the partner login request, passing each
 * Throwable to LoginPresenter.onPartnerError, which hides loading and shows the network error.
 */
package com.torsavel.hs.view.login.login;

import io.reactivex.functions.Consumer;

final class PartnerErrorConsumer implements Consumer {

    private final LoginPresenter presenter;

    private PartnerErrorConsumer(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(LoginPresenter presenter) {
        return new PartnerErrorConsumer(presenter);
    }

    @Override
    public void accept(Object o) throws Exception {
        LoginPresenter.onPartnerError(presenter, (Throwable) o);
    }
}

/*
 * Bridges an RxJava event stream to the login presenter: each item is cast to EventBus and passed
 * with the held LoginPresenter to its static onEvent.
 */
package com.torsavel.hs.view.login.login;

import com.torsavel.hs.network.vo.EventBus;

import io.reactivex.functions.Consumer;

/**
 * Forwards each EventBus object it receives to LoginPresenter.onEvent.
 */
final class EventBusConsumer implements Consumer {
    private final LoginPresenter presenter;

    private EventBusConsumer(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer of(LoginPresenter presenter) {
        return new EventBusConsumer(presenter);
    }

    @Override public void accept(Object object) throws Exception {
        // An item that is not an EventBus fails the cast with ClassCastException before onEvent
        // runs.
        LoginPresenter.onEvent(presenter, (EventBus) object);
    }
}

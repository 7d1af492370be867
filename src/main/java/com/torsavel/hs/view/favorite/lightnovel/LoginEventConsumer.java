/*
 * Bridges RxBus EventBus messages to LightNovelFragment.handleBusEvent, casting each item to
 * EventBus; the fragment subscribes it in subscribeBus and disposes it on destroy.
 */
package com.torsavel.hs.view.favorite.lightnovel;

import com.torsavel.hs.network.vo.EventBus;

import io.reactivex.functions.Consumer;

final class LoginEventConsumer implements Consumer {
    private final LightNovelFragment fragment;

    private LoginEventConsumer(LightNovelFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(LightNovelFragment fragment) {
        return new LoginEventConsumer(fragment);
    }

    @Override
    public void accept(Object o) throws Exception {
        LightNovelFragment.handleBusEvent(fragment, (EventBus) o);
    }
}

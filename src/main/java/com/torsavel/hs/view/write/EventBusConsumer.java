/*
 * Adapts the fragment to an RxJava Consumer: each emitted item is cast to EventBus and passed,
 * with the fragment, to CreateFragment.handleEvent.
 */
package com.torsavel.hs.view.write;

import com.torsavel.hs.network.vo.EventBus;

final class EventBusConsumer implements io.reactivex.functions.Consumer {
    private final CreateFragment fragment;

    private EventBusConsumer(CreateFragment fragment) {
        this.fragment = fragment;
    }

    public static io.reactivex.functions.Consumer create(CreateFragment fragment) {
        return new EventBusConsumer(fragment);
    }

    @Override
    public void accept(Object objects) throws Exception {
        CreateFragment.handleEvent(fragment, (EventBus) objects);
    }
}

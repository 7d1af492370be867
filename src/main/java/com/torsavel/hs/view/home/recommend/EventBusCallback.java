/*
 * RxJava Consumer that casts each emitted item to EventBus and passes it, with the bound fragment,
 * to RecommendFragment.onEventBus; an item of another type throws ClassCastException.
 */
package com.torsavel.hs.view.home.recommend;

import io.reactivex.functions.Consumer;

import com.torsavel.hs.network.vo.EventBus;

final class EventBusCallback implements Consumer {

    private final RecommendFragment fragment;

    private EventBusCallback(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(RecommendFragment fragment) {
        return new EventBusCallback(fragment);
    }

    @Override
    public void accept(Object o) throws Exception {
        RecommendFragment.onEventBus(fragment, (EventBus) o);
    }
}

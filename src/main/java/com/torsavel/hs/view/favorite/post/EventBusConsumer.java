/*
 * Reacts to RxBus login-state events for PostFragment, which subscribes it in
 * subscribeLoginEvents. Every event is cast to EventBus. S_LOGIN_SUCCESS and S_LOGOUT_SUCCESS both
 * make the fragment recheck its login state, and logout also removes every view from the no-data
 * container; other messages are ignored.
 */
package com.torsavel.hs.view.favorite.post;

import com.torsavel.hs.databinding.FragmentFavPostBinding;
import com.torsavel.hs.network.vo.EventBus;

final class EventBusConsumer implements io.reactivex.functions.Consumer {
    private final PostFragment fragment;

    private EventBusConsumer(PostFragment fragment) {
        this.fragment = fragment;
    }

    public static io.reactivex.functions.Consumer create(PostFragment fragment) {
        return new EventBusConsumer(fragment);
    }

    @Override
    public void accept(Object event) throws Exception {
        EventBus buss = (EventBus) event;
        if (buss.getMessage().equals(EventBus.MESSAGE.S_LOGIN_SUCCESS)) {
            fragment.refreshLoginState();
        } else if (buss.getMessage().equals(EventBus.MESSAGE.S_LOGOUT_SUCCESS)) {
            fragment.refreshLoginState();
            ((FragmentFavPostBinding) fragment.binding).noDataLayout.removeAllViews();
        }
    }
}

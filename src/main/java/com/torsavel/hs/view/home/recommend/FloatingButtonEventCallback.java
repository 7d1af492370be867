/*
 * Consumer bound to one fragment that casts each emitted value to HsFloatingButton.ButtonEvent and
 * hands it to RecommendFragment.onFloatingButtonEvent, so an Rx stream of button events drives the
 * fragment's static handler.
 */
package com.torsavel.hs.view.home.recommend;

import io.reactivex.functions.Consumer;

import com.torsavel.hs.view.widget.HsFloatingButton;

final class FloatingButtonEventCallback implements Consumer {

    private final RecommendFragment fragment;

    private FloatingButtonEventCallback(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(RecommendFragment fragment) {
        return new FloatingButtonEventCallback(fragment);
    }

    @Override
    public void accept(Object o) throws Exception {
        RecommendFragment.onFloatingButtonEvent(fragment, (HsFloatingButton.ButtonEvent) o);
    }
}

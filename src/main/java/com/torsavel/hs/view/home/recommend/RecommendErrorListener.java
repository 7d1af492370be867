/*
 * Instances come only from create, since the constructor is private. Each keeps its fragment for
 * as long as the listener is held and passes it, along with the throwable, to the static handler.
 */
package com.torsavel.hs.view.home.recommend;

import com.torsavel.hs.view.read.callback.ErrorListener;

/**
 * Passes any load error straight to the fragment's onFavError.
 */
final class RecommendErrorListener implements ErrorListener {
    private final RecommendFragment fragment;

    private RecommendErrorListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    public static ErrorListener create(RecommendFragment fragment) {
        return new RecommendErrorListener(fragment);
    }

    @Override
    public void onError(Throwable t) {
        RecommendFragment.onFavError(fragment, t);
    }
}

/*
 * Holds the fragment passed to create and hands every onError throwable, together with that
 * fragment, to RecommendFragment's static onDeferredLoadError.
 */
package com.torsavel.hs.view.home.recommend;

import com.torsavel.hs.view.read.callback.ErrorListener;

/**
 * Forwards a failed "continue reading" download to the fragment's onDeferredLoadError.
 */
final class DeferredLoadErrorCallback implements ErrorListener {

    private final RecommendFragment fragment;

    /**
     * Private, so instances come only from create.
     */
    private DeferredLoadErrorCallback(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    public static ErrorListener create(RecommendFragment fragment) {
        return new DeferredLoadErrorCallback(fragment);
    }

    @Override
    public void onError(Throwable t) {
        RecommendFragment.onDeferredLoadError(fragment, t);
    }
}

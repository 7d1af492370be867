/*
 * ErrorListener adapter that holds the RecommendFragment given to create and forwards every
 * reported Throwable to that fragment through the static onFavError handler.
 */
package com.torsavel.hs.view.home.recommend;

import com.torsavel.hs.view.read.callback.ErrorListener;

final class FavErrorCallback implements ErrorListener {

    private final RecommendFragment fragment;

    private FavErrorCallback(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    public static ErrorListener create(RecommendFragment fragment) {
        return new FavErrorCallback(fragment);
    }

    @Override
    public void onError(Throwable t) {
        RecommendFragment.onFavError(fragment, t);
    }
}

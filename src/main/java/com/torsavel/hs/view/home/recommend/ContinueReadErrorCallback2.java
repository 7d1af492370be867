/*
 * Has the same shape as the first continue-read error adapter but sends each Throwable to
 * onContinueReadError2, which keeps the two error routes into the bound fragment apart.
 */
package com.torsavel.hs.view.home.recommend;

import com.torsavel.hs.view.read.callback.ErrorListener;

final class ContinueReadErrorCallback2 implements ErrorListener {

    private final RecommendFragment fragment;

    private ContinueReadErrorCallback2(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    public static ErrorListener create(RecommendFragment fragment) {
        return new ContinueReadErrorCallback2(fragment);
    }

    @Override
    public void onError(Throwable t) {
        RecommendFragment.onContinueReadError2(fragment, t);
    }
}

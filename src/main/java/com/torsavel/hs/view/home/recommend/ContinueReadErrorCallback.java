/*
 * Adapts ErrorListener to RecommendFragment's static onContinueReadError, binding one fragment
 * when create is called so each reported Throwable reaches that fragment's handler.
 */
package com.torsavel.hs.view.home.recommend;

import com.torsavel.hs.view.read.callback.ErrorListener;

final class ContinueReadErrorCallback implements ErrorListener {

    private final RecommendFragment fragment;

    private ContinueReadErrorCallback(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    public static ErrorListener create(RecommendFragment fragment) {
        return new ContinueReadErrorCallback(fragment);
    }

    @Override
    public void onError(Throwable t) {
        RecommendFragment.onContinueReadError(fragment, t);
    }
}

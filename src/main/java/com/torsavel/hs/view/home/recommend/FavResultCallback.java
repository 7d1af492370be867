/*
 * Stateless shared ResultCallback whose onResult ignores its argument, so any request given it
 * drops the response.
 */
package com.torsavel.hs.view.home.recommend;

import com.torsavel.hs.network.ResultCallback;

final class FavResultCallback implements ResultCallback {

    private static final FavResultCallback INSTANCE = new FavResultCallback();

    private FavResultCallback() {
    }

    public static ResultCallback get() {
        return INSTANCE;
    }

    @Override
    public void onResult(Object o) {
    }
}

/*
 * Singleton ResultCallback with an empty onResult; a request passed this callback gets its
 * response discarded without any handling.
 */
package com.torsavel.hs.view.home.recommend;

import com.torsavel.hs.network.ResultCallback;

final class FavResultLogCallback implements ResultCallback {

    private static final FavResultLogCallback INSTANCE = new FavResultLogCallback();

    private FavResultLogCallback() {
    }

    public static ResultCallback get() {
        return INSTANCE;
    }

    @Override
    public void onResult(Object o) {
    }
}

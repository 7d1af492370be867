/*
 * Singleton ResultCallback that does nothing in onResult; requests using it have their reply
 * dropped.
 */
package com.torsavel.hs.view.home.recommend;

import com.torsavel.hs.network.ResultCallback;

final class JsonResultCallback implements ResultCallback {

    private static final JsonResultCallback INSTANCE = new JsonResultCallback();

    private JsonResultCallback() {
    }

    public static ResultCallback get() {
        return INSTANCE;
    }

    @Override
    public void onResult(Object o) {
    }
}

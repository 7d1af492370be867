/*
 * Stateless shared ResultCallback with an empty onResult, so whatever response is delivered to it
 * is ignored.
 */
package com.torsavel.hs.view.home.recommend;

import com.torsavel.hs.network.ResultCallback;

final class JsonErrorCallback implements ResultCallback {

    private static final JsonErrorCallback INSTANCE = new JsonErrorCallback();

    private JsonErrorCallback() {
    }

    public static ResultCallback get() {
        return INSTANCE;
    }

    @Override
    public void onResult(Object o) {
    }
}

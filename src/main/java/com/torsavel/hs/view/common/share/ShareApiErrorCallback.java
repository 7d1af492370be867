/*
 * A stateless shared no-op handler for request errors, passed to requestApi by
 * SharePresenter.growUserShare. Errors from that call produce no message and no retry.
 */
package com.torsavel.hs.view.common.share;

import com.torsavel.hs.network.ApiError;
import com.torsavel.hs.network.ApiErrorCallback;

final class ShareApiErrorCallback implements ApiErrorCallback {

    private static final ShareApiErrorCallback INSTANCE = new ShareApiErrorCallback();

    private ShareApiErrorCallback() {
    }

    public static ApiErrorCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onRequestError(ApiError error) {
    }
}

/*
 * A stateless shared no-op ApiErrorListener used by growUserShare. API errors from reporting a
 * share are silently ignored.
 */
package com.torsavel.hs.view.common.share;

import com.torsavel.hs.network.ApiError;
import com.torsavel.hs.network.ApiErrorListener;

final class ShareNetworkErrorCallback implements ApiErrorListener {

    private static final ShareNetworkErrorCallback INSTANCE = new ShareNetworkErrorCallback();

    private ShareNetworkErrorCallback() {
    }

    public static ApiErrorListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onApiError(ApiError error) {
    }
}

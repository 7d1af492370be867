/*
 * A stateless shared no-op ResultCallback for growUserShare. The server's reply to a share report
 * is discarded.
 */
package com.torsavel.hs.view.common.share;

import com.torsavel.hs.network.ResultCallback;

final class ShareSuccessCallback implements ResultCallback {

    private static final ShareSuccessCallback INSTANCE = new ShareSuccessCallback();

    private ShareSuccessCallback() {
    }

    public static ResultCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onResult(Object result) {

    }
}

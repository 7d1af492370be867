/*
 * A shared, stateless listener whose onApiError does nothing; the reply-list presenter passes it
 * as the last argument to requestApi when it posts a comment, so that error stops here.
 */
package com.torsavel.hs.view.web.replyList;

import com.torsavel.hs.network.ApiError;
import com.torsavel.hs.network.ApiErrorListener;

final class IgnoredPostErrorCallback implements ApiErrorListener {

    private static final IgnoredPostErrorCallback INSTANCE = new IgnoredPostErrorCallback();

    private IgnoredPostErrorCallback() {
    }

    public static ApiErrorListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onApiError(ApiError error) {
    }
}

/*
 * Single-method listener that is handed the ApiError of a failed call.
 */
package com.torsavel.hs.network;

public interface ApiErrorListener {
    void onApiError(ApiError error);
}

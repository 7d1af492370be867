/*
 * Single-method callback that receives the ApiError of a failed request.
 */
package com.torsavel.hs.network;

public interface ApiErrorCallback {
    void onRequestError(ApiError error);
}

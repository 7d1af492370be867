package com.torsavel.hs.network;

/**
 * A ResultCallback taking the result untyped (raw, so it fits any requestApi).
 */
@SuppressWarnings("rawtypes")
public interface ApiResultCallback extends ResultCallback {
}

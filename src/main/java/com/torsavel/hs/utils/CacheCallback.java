/*
 * Callback with one method, invoked when image caching work ends, whether the load succeeded or
 * failed.
 */
package com.torsavel.hs.utils;

public interface CacheCallback {

    void onSavedCacheCallBack();
}

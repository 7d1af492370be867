/*
 * Single-method callback that receives a request's result of type T.
 */
package com.torsavel.hs.network;

public interface ResultCallback<T> {
    void onResult(T t);
}

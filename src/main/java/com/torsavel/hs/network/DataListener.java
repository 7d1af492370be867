/*
 * Receives each request's parsed result, or its error type, code and message.
 */
package com.torsavel.hs.network;

public interface DataListener<T> {
    void onDataChanged(T data, ApiRequest<T> request);

    void onErrorHappened(int errorType, int responseCode, String message, ApiRequest<T> request);
}

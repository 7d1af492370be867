/*
 * Receives the failure of a chapter load or an archive download.
 */
package com.torsavel.hs.view.read.callback;

public interface ErrorListener {
    void onError(Throwable throwable);
}

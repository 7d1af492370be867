/*
 * Receives running byte totals from the request body as it is written, possibly off the main
 * thread.
 */
package com.torsavel.lib.upload;

interface ProgressListener {
    void update(long currentBytes, long contentLength, boolean done);
}

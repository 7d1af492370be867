/*
 * Receives replies to stats requests and logs them under the ConnectionQueue tag. Successes go
 * through logDataChanged, and failures are logged with their code and message.
 */
package com.torsavel.hs.stats;

import android.util.Log;

import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.EmptyParser;

class StatsDataListener implements DataListener {
    
    final EventUploader uploader;
    
    StatsDataListener(EventUploader uploader) {
        this.uploader = uploader;
    }
    
    @Override
    public void onDataChanged(Object object, ApiRequest request) {
        // The object must be an EmptyParser, or the cast throws ClassCastException. The request
        // cast is unchecked.
        logDataChanged((EmptyParser) object, (ApiRequest<EmptyParser>) request);
    }

    public void logDataChanged(EmptyParser entity,
            ApiRequest<EmptyParser> request) {
        // The entity must be non-null, since toString is called on it.
        Log.i("ConnectionQueue",
                "onDataChanged: " + entity.toString());
    }

    @Override
    public void onErrorHappened(int what, int errorCode, String errorMessage,
            ApiRequest request) {
        Log.i("ConnectionQueue",
                "onErrorHappened: " + "errorCode=" + errorCode
                        + ",errorMessage=" + errorMessage);

    }

}

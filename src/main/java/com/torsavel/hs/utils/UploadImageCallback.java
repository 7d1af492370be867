/*
 * Adapts network callbacks to an UploadListener. A parsed result reports its image URL, and an
 * error reports its code and message.
 */
package com.torsavel.hs.utils;

import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.UploadImage;

final class UploadImageCallback implements DataListener<UploadImage> {
    final UploadListener listener;

    UploadImageCallback(UploadListener uploadListener) {
        listener = uploadListener;
    }

    @Override
    public void onDataChanged(UploadImage data, ApiRequest<UploadImage> dataRequest) {
        handleUploadResult(data, dataRequest);
    }

    public void handleUploadResult(UploadImage data, ApiRequest<UploadImage> apiRequest) {
        // The success params are the URL followed by two empty strings.
        listener.onUploadSuccess(data.img_url, "", "");
    }

    @Override
    public void onErrorHappened(int errorCode, int msg, String errorMessage, ApiRequest<UploadImage> dataRequest) {
        listener.onUploadFailure(errorCode, errorMessage);
    }
}

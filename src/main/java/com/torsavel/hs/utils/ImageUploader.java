/*
 * Uploads a base64-encoded image by posting it as the "image" form field to the upload URL, with
 * caching on and retry off. The outcome is passed to an UploadListener through
 * UploadImageCallback.
 */
package com.torsavel.hs.utils;

import android.content.Context;
import android.text.TextUtils;

import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.UploadImage;

import java.util.HashMap;
import java.util.Map;

/**
 * 图片上传工具类
 */
public class ImageUploader {

    public static void uploadImage(Context context, String base64Data, UploadListener listener) {
        // If the data is empty or the listener is null, nothing is sent and no callback fires.
        if (!TextUtils.isEmpty(base64Data) && listener != null) {
            ApiRequest<UploadImage> apiRequest = new ApiRequest<UploadImage>(context, UploadImage.class, createUploadCallback(listener));
            apiRequest.setShouldCache(true);
            apiRequest.setShouldRetry(false);
            Map<String, String> map = new HashMap<String, String>();
            map.put("image", base64Data);
            apiRequest.post(ApiUrls.uploadBase64Url, map);
            // preUpload is called after the post call has returned, not before it.
            listener.preUpload();
        }
    }

    private static DataListener<UploadImage> createUploadCallback(final UploadListener listener) {
        return new UploadImageCallback(listener);
    }

}

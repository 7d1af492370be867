/*
 * Builds multipart POST requests from local file paths, wraps each body so that its writing
 * reports progress, and creates calls on one lazily built, shared OkHttpClient. Each path becomes
 * a form part named "image" carrying the file's name and a MIME type guessed from it.
 */
package com.torsavel.lib.upload;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.File;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class UploadHelper {

    private static OkHttpClient client;

    public static ProgressRequestBody wrapBody(RequestBody oldBody,
                                               ProgressListener progressListener) {
        return new ProgressRequestBody(oldBody, progressListener);
    }

    private static RequestBody buildMultipartBody(List<String> resources) {
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        for (int i = 0; i < resources.size(); i++) {
            // The file is read only when the body is written, so a missing path surfaces as an
            // error during the upload, not here.
            File source = new File(resources.get(i));
            String mimeType = guessMimeType(source.getName());
            RequestBody sourceRequestBody = RequestBody.create(MediaType.parse(mimeType), source);
            // Every part uses the same field name "image", so the server receives repeated fields,
            // one per file, in list order.
            multipartBuilder.addFormDataPart("image", source.getName(), sourceRequestBody);
        }
        return multipartBuilder.build();
    }

    public static synchronized Call upload(String url, List<String> resources,
                                           ProgressCallback listener) {
        // The client built here is the one used; the client set through RxUploader.setClient plays
        // no part.
        return getClient().newCall(buildRequest(url, resources, listener));
    }

    public static synchronized OkHttpClient getClient() {
        // Created once under the class lock with 120-second connect, read and write timeouts. All
        // uploads share it, and with it its connection pool.
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    private static String guessMimeType(String fileName) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(fileName);
        // The JDK map guesses from the file name. Example: "photo.jpg" gives "image/jpeg", while a
        // name with an extension the map doesn't know falls back to application/octet-stream.
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }

    private static Request buildRequest(String url, List<String> resources, ProgressCallback listener ) {
        Request.Builder builder = new Request.Builder()
                .url(url);

        RequestBody body = buildMultipartBody(resources);

        // Wrapping happens before POST is set, so every byte of the multipart body, including part
        // headers and boundaries, counts toward progress.
        ProgressRequestBody requestBody = wrapBody(body, listener);

        builder.post(requestBody);
        return builder.build();
    }

}

/*
 * Runs one multipart upload at a time through a shared singleton configured by chained setters.
 * upload checks the URL and the paths, then has UploadHelper build the call around a
 * ProgressCallback, and enqueues it. Progress and completion reach the caller's consumer and
 * action on the main thread. Network failures reach the error consumer on OkHttp's callback
 * thread. dispose cancels the most recently started call.
 */
package com.torsavel.lib.upload;

import android.text.TextUtils;
import android.util.Log;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import java.io.IOException;
import java.util.List;

public class RxUploader implements Disposable {

    private static final String TAG = "RxUpload";

    /**
     * volatile together with the second null check inside the lock ensures at most one instance is
     * created and that it is fully built before another thread sees it.
     */
    private static volatile RxUploader instance = null;

    private String url;
    private List<String> resources;

    private OkHttpClient client = null;
    private Call call;

    public static RxUploader getInstance() {
        if (instance == null) {
            synchronized (RxUploader.class) {
                if (instance == null) {
                    instance = new RxUploader();
                }
            }
        }

        return instance;
    }

    private void validateArguments() {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url is empty");
        }
        // Only a null list is rejected. An empty list passes this check.
        if (resources == null) {
            throw new IllegalArgumentException("upload resource is empty");
        }
    }

    public RxUploader setClient(OkHttpClient client) {
        this.client = client;
        return this;
    }

    public RxUploader setUrl(String url) {
        this.url = url;
        return this;
    }

    public RxUploader setResources(List<String> resources) {
        this.resources = resources;
        return this;
    }

    public void upload(final Consumer<? super ProgressModel> consumer,
                       final Consumer<? super Throwable> errorConsumer,
                       final Action action) {
        validateArguments();

        // One model is reused for every progress event, so the consumer receives the same object
        // each time, and its values change on the next event.
        final ProgressModel progress = new ProgressModel();
        call = UploadHelper.upload(url, resources, new ProgressCallback() {
            @Override
            public void onProgress(long currentBytes, long contentLength, boolean finished) {
                progress.setContentLength(contentLength);
                progress.setCurrentBytes(currentBytes);
                progress.setDone(finished);

                try {
                    // Exceptions thrown by the consumer are caught and printed here, so they never
                    // reach the handler's message loop.
                    consumer.accept(progress);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDone(long bytesTransferred, long totalBytes, boolean done) {
                super.onDone(bytesTransferred, totalBytes, done);
                // The handler posts the done event only when done is true, so in practice this
                // guard always passes. The completion action then runs on the main thread after
                // the final progress report.
                if (done) {
                    try {
                        action.run();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d(TAG, "onResponse: " + call.request().url());
                response.close();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + call.request().url());
                try {
                    errorConsumer.accept(e);
                } catch (Exception err) {
                    err.printStackTrace();
                }
            }
        });
    }

    @Override
    public void dispose() {
        // Only the call from the latest upload is stored, so an earlier call still running cannot
        // be cancelled from here.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }

    @Override
    public boolean isDisposed() {
        // Returns false in every case, independent of whether dispose was called.
        return false;
    }
}

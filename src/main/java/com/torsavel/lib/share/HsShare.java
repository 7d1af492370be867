/*
 * Builds a share request and starts it: of binds an activity by weak reference to one shared
 * instance, the fluent setters record the content and a numeric share type, and subscribe asks
 * ShareHandlerFactory for a handler and subscribes to its stream. The handler is kept so the
 * static onActivityResult can forward SDK results to it. Since one instance is reused, fields from
 * an earlier share carry over unless set again.
 */
package com.torsavel.lib.share;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;

import java.lang.ref.WeakReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public final class HsShare {
    private static HsShare instance = null;

    private String title = "";
    private String summary = "";
    private String description = "";
    private String targetUrl = "";
    private String imageUrl = "";

    /**
     * Must be 1 to 6 when subscribe runs; ShareHandlerFactory returns null for any other value,
     * including the default 0, and subscribe then throws NullPointerException.
     */
    private int shareType;

    /**
     * Weak so the shared instance does not keep an activity alive; handlers read it at subscribe
     * and error the stream when it is gone.
     */
    private WeakReference<Activity> activityRef;

    /**
     * Replaced on each subscribe, so onActivityResult reaches only the latest handler.
     */
    private ShareHandler handler;

    private HsShare() {
    }

    public HsShare setShareType(int shareType) {
        this.shareType = shareType;
        return this;
    }

    public static HsShare of(Activity activity) {
        return getInstance().bindActivity(activity);
    }

    /**
     * A detached fragment gives a null activity, which surfaces as the handler's activity-null
     * error at subscribe.
     */
    public static HsShare of(Fragment fragment) {
        return getInstance().bindActivity(fragment.getActivity());
    }

    /**
     * Before the first subscribe the handler is null and the call does nothing.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        ShareHandler handler = getInstance().getHandler();
        Log.d("haha","onActivityResult shard: " + handler);
        if (handler != null) {
            handler.onActivityResult(requestCode, resultCode, data);
        }
    }

    private HsShare bindActivity(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        return this;
    }

    private static HsShare getInstance() {
        if (instance == null) {
            instance = new HsShare();
        }
        return instance;
    }

    private ShareHandler getHandler() {
        return handler;
    }

    public HsShare setTitle(String title) {
        this.title = title;
        return this;
    }

    String getTitle() {
        return title;
    }

    public HsShare setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    String getSummary() {
        return summary;
    }

    public HsShare setDescription(String description) {
        this.description = description;
        return this;
    }

    String getDescription() {
        return description;
    }

    public HsShare setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    String getTargetUrl() {
        return targetUrl;
    }

    public HsShare setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    String getImageUrl() {
        return imageUrl;
    }

    int getShareType() {
        return shareType;
    }

    WeakReference<Activity> getActivityRef() {
        return activityRef;
    }

    /**
     * Errors from this overload are only logged, not passed to the caller.
     */
    public<T> Disposable subscribe(Consumer<? super T> onNext) {
        this.handler = ShareHandlerFactory.create(shareType);
        return handler.createObservable(this).subscribe(onNext, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("HsShare", "share failed", throwable);
            }
        });
    }

    public <T> Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        this.handler = ShareHandlerFactory.create(shareType);
        return handler.createObservable(this).subscribe(onNext, onError);
    }

    public <T> Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete) {
        this.handler = ShareHandlerFactory.create(shareType);
        return handler.createObservable(this).subscribe(onNext, onError, onComplete);
    }
}

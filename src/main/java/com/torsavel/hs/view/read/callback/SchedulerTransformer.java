/*
 * Singleton transformer that subscribes the upstream on RxJava's io scheduler and delivers its
 * items and errors on the Android main thread, so database, network and file work stay off the UI
 * thread.
 */
package com.torsavel.hs.view.read.callback;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

final class SchedulerTransformer implements FlowableTransformer {

    private static final SchedulerTransformer INSTANCE = new SchedulerTransformer();

    private SchedulerTransformer() {

    }

    public static FlowableTransformer getInstance() {
        return INSTANCE;
    }

    @Override
    public org.reactivestreams.Publisher apply(Flowable upstream) {
        return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}

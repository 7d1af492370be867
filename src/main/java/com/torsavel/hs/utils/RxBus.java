/*
 * Provides a process-wide event bus. post pushes any object into a serialized PublishSubject, and
 * toObservable gives each subscriber a Flowable filtered to one class, buffering when the
 * subscriber falls behind. Subscribers see only events posted after they subscribe.
 */
package com.torsavel.hs.utils;

import io.reactivex.Flowable;

public class RxBus {
    private static volatile RxBus instance;
    private final io.reactivex.subjects.Subject subject;

    public RxBus() {
        // toSerialized lets post be called from several threads without breaking the subject's
        // ordering rules.
        subject = io.reactivex.subjects.PublishSubject.create().toSerialized();
    }

    /**
     * Lazily creates the shared instance under a class lock. The constructor is public, and a
     * separately constructed RxBus has its own subject, so its events never reach this one.
     */
    public static RxBus getInstance() {
        RxBus rxBus = instance;
        if (instance == null) {
            synchronized (RxBus.class) {
                rxBus = instance;
                if (instance == null) {
                    rxBus = new RxBus();
                    instance = rxBus;
                }
            }
        }
        return rxBus;
    }

    public <T> Flowable<T> toObservable(Class<T> typeClass) {
        // BUFFER keeps every undelivered event in memory. ofType drops events that are not
        // instances of typeClass, including subclasses' siblings.
        return subject.toFlowable(io.reactivex.BackpressureStrategy.BUFFER).ofType(typeClass);
    }

    public void post(Object obj) {
        subject.onNext(obj);
    }
}

package com.torsavel.hs.utils;

import b.a.k_2;

public class RxBus {
    private static volatile RxBus instance;
    private final b.a.n.i subject;

    public RxBus() {
        subject = b.a.n.e_2.a().Z();
    }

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

    public <T> k_2<T> toObservable(Class<T> typeClass) {
        return subject.a(b.a.b_2.BUFFER).b(typeClass);
    }

    public void post(Object obj) {
        subject.onNext(obj);
    }
}

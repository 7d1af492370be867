package com.torsavel.hs.view.read.callback;

import b.a.k_2;
import b.a.p;

/**
 * This holds no state, so one shared instance serves every loader.
 */
final class SchedulerTransformer implements p {

    private static final SchedulerTransformer INSTANCE = new SchedulerTransformer();

    private SchedulerTransformer() {

    }

    public static p getInstance() {
        return INSTANCE;
    }

    @Override
    public org.d.b_2 a(k_2 upstream) {
        return upstream.c(b.a.m.a_2.b()).a(b.a.a.b.a_2.a());
    }
}

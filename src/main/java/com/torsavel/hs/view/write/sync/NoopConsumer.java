package com.torsavel.hs.view.write.sync;

import io.reactivex.functions.Consumer;

/**
 * Holds no state, so one shared instance serves every subscription.
 */
final class NoopConsumer implements Consumer {
    private static final NoopConsumer INSTANCE = new NoopConsumer();

    private NoopConsumer() {
    }

    public static Consumer create() {
        return INSTANCE;
    }

    @Override
    public void accept(Object p1) throws Exception {
        // Single upload results need no handling; completion is reported separately.
    }
}

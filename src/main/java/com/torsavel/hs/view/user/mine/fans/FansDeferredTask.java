/*
 * Wraps a FansAdapter in a Runnable whose run calls the static FansAdapter.notifyAdapterChanged on
 * it, for any code that expects a Runnable.
 */
package com.torsavel.hs.view.user.mine.fans;

final class FansDeferredTask implements Runnable{

    private final FansAdapter adapter;

    private FansDeferredTask(FansAdapter adapter) {
        this.adapter = adapter;
    }

    public static Runnable create(FansAdapter adapter){
        return new FansDeferredTask(adapter);
    }

    @Override
    public void run() {
        FansAdapter.notifyAdapterChanged(adapter);
    }
}

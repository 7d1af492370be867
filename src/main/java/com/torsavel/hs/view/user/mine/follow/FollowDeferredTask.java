/*
 * Wraps a FollowAdapter in a Runnable whose run calls the static
 * FollowAdapter.notifyAdapterChanged on it.
 */
package com.torsavel.hs.view.user.mine.follow;

final class FollowDeferredTask implements Runnable{
    private final FollowAdapter adapter;

    private FollowDeferredTask(FollowAdapter adapter) {
        this.adapter = adapter;
    }

    public static Runnable create(FollowAdapter adapter){
        return new FollowDeferredTask(adapter);
    }

    @Override
    public void run() {
        FollowAdapter.notifyAdapterChanged(adapter);
    }
 }

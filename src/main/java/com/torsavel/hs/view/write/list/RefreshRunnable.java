/*
 * A Runnable that, when run, calls StoryListAdapter.notifyRefresh for the adapter it was created
 * with.
 */
package com.torsavel.hs.view.write.list;

final class RefreshRunnable implements Runnable {

    private final StoryListAdapter adapter;

    private RefreshRunnable(StoryListAdapter adapter) {
        this.adapter = adapter;
    }

    public static Runnable create(StoryListAdapter adapter) {

        return new RefreshRunnable(adapter);
    }

    @Override
    public void run() {
        StoryListAdapter.notifyRefresh(adapter);
    }
}

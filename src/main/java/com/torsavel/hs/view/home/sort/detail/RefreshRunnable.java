/*
 * Wraps a SortDetailAdapter in a Runnable whose run passes it to the adapter's static
 * refreshItems, so the refresh can go wherever a Runnable is accepted.
 */
package com.torsavel.hs.view.home.sort.detail;

final class RefreshRunnable implements Runnable {
    private final SortDetailAdapter target;

    private RefreshRunnable(SortDetailAdapter target) {
        this.target = target;
    }

    public static Runnable create(SortDetailAdapter target) {
        return new RefreshRunnable(target);
    }

    @Override
    public void run() {
        SortDetailAdapter.refreshItems(target);
    }
}

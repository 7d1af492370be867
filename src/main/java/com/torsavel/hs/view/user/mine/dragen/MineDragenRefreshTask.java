/*
 * Runnable that holds a MineDragenListHelper and, when run, passes it to the static
 * MineDragenListHelper.runRefreshTask.
 */
package com.torsavel.hs.view.user.mine.dragen;

final class MineDragenRefreshTask implements Runnable {
    private final MineDragenListHelper presenter;

    private MineDragenRefreshTask(MineDragenListHelper presenter) {
        this.presenter = presenter;
    }

    public static Runnable create(MineDragenListHelper presenter) {
        return new MineDragenRefreshTask(presenter);
    }

    @Override
    public void run() {
        MineDragenListHelper.runRefreshTask(presenter);
    }
}

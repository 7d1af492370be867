/*
 * Wraps a RankListHelper as a Runnable whose run passes that helper to RankListHelper.access$2100.
 */
package com.torsavel.hs.view.home.rank.list;

final class RankListRunnable implements Runnable {
    private final RankListHelper helper;

    private RankListRunnable(RankListHelper helper) {
        this.helper = helper;
    }

    public static Runnable create(RankListHelper helper) {
        return new RankListRunnable(helper);
    }

    @Override
    public void run() {
        RankListHelper.access$2100(helper);
    }
}

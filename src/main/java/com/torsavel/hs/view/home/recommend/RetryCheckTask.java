/*
 * Runnable that holds a RecommendView and, when run, calls RecommendView.access$2200 on it; create
 * is the only way to obtain one.
 */
package com.torsavel.hs.view.home.recommend;

final class RetryCheckTask implements Runnable {
    private final RecommendView presenter;

    private RetryCheckTask(RecommendView presenter) {
        this.presenter = presenter;
    }

    public static Runnable create(RecommendView presenter) {
        return new RetryCheckTask(presenter);
    }

    @Override public void run() {
        RecommendView.access$2200(presenter);
    }
}

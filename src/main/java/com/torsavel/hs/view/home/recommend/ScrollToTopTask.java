/*
 * Runnable wrapping a RecommendView whose run calls RecommendView.access$2600 on it; the private
 * constructor leaves create as its only factory.
 */
package com.torsavel.hs.view.home.recommend;

final class ScrollToTopTask implements Runnable {
    private final RecommendView presenter;

    private ScrollToTopTask(RecommendView presenter) {
        this.presenter = presenter;
    }

    public static Runnable create(RecommendView presenter) {
        return new ScrollToTopTask(presenter);
    }

    @Override public void run() {
        RecommendView.access$2600(presenter);
    }
}

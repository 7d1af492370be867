/*
 * Runnable that calls onDeferredLoad on the SearchDetailStateView given to the static factory each
 * time it runs.
 */
package com.torsavel.hs.view.search.detail;

final class DeferredLoadRunnable implements Runnable {
    private final SearchDetailStateView presenter;

    private DeferredLoadRunnable(SearchDetailStateView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.onDeferredLoad();
    }

    public static Runnable create(SearchDetailStateView presenter) {
        return new DeferredLoadRunnable(presenter);
    }
}

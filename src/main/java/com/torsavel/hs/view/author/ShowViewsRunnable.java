package com.torsavel.hs.view.author;

import android.view.View;

/**
 * Captures both views at creation and passes them to AuthorTabHelper.showViews when run. Both stay
 * referenced until then.
 */
final class ShowViewsRunnable implements Runnable {

    private final View firstView;

    private final View secondView;

    private ShowViewsRunnable(View firstView, View secondView) {
        this.firstView = firstView;
        this.secondView = secondView;
    }

    public static Runnable create(View firstView, View secondView) {
        return new ShowViewsRunnable(firstView, secondView);
    }

    @Override
    public void run() {
        AuthorTabHelper.showViews(this.firstView, this.secondView);
    }
}

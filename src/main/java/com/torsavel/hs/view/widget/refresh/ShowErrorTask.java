/*
 * Posted by showError(); it starts the header's error sequence and ends with the layout's
 * refreshComplete after the one-second error hold.
 */
package com.torsavel.hs.view.widget.refresh;

final class ShowErrorTask implements Runnable {
    private final SwipeHeaderViewLayout layout;

    private ShowErrorTask(SwipeHeaderViewLayout layout) {
        this.layout = layout;
    }

    public static Runnable create(SwipeHeaderViewLayout layout) {
        return new ShowErrorTask(layout);
    }

    @Override
    public void run() {
        layout.headerView.onRefreshError(ErrorCompleteCallback.create(layout));
    }
}

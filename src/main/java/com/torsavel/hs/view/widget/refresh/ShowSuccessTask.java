/*
 * Posted by showSuccess(); it starts the header's success sequence and ends with the layout's
 * refreshComplete after the one-second success hold.
 */
package com.torsavel.hs.view.widget.refresh;

final class ShowSuccessTask implements Runnable {
    private final SwipeHeaderViewLayout layout;

    private ShowSuccessTask(SwipeHeaderViewLayout layout) {
        this.layout = layout;
    }

    public static Runnable create(SwipeHeaderViewLayout layout) {
        return new ShowSuccessTask(layout);
    }

    @Override
    public void run() {
        layout.headerView.onRefreshComplete(SuccessCompleteCallback.create(layout));
    }
}

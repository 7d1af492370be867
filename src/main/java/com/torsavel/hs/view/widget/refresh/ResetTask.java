/*
 * Posted by reset(); it restores the header at once and then calls refreshComplete through
 * ResetCompleteCallback, with no display delay.
 */
package com.torsavel.hs.view.widget.refresh;

final class ResetTask implements Runnable {
    private final SwipeHeaderViewLayout layout;

    private ResetTask(SwipeHeaderViewLayout layout) {
        this.layout = layout;
    }

    public static Runnable create(SwipeHeaderViewLayout layout) {
        return new ResetTask(layout);
    }

    @Override
    public void run() {
        layout.headerView.finishReset(ResetCompleteCallback.create(layout));
    }
}

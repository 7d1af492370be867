/*
 * Posted by showCompleteHeader onto the header's image view, so that on a later pass of the view's
 * queue every animation the header tracks is cancelled.
 */
package com.torsavel.hs.view.widget.refresh;

final class CancelAnimationsOnCompleteTask implements Runnable {
    private final RefreshHeaderView header;

    private CancelAnimationsOnCompleteTask(RefreshHeaderView header) {
        this.header = header;
    }

    public static Runnable create(RefreshHeaderView header) {
        return new CancelAnimationsOnCompleteTask(header);
    }

    @Override
    public void run() {
        header.cancelAnimations();
    }
}

package com.torsavel.hs.view.widget.refresh;

import org.e.a.b_2.b_3;

/**
 * Shows the success header, then hands control back to callback one second later.
 */
final class CompleteThenCallback implements b_3 {
    private final RefreshHeaderView header;
    private final b_3 callback;

    private CompleteThenCallback(RefreshHeaderView header, b_3 callback) {
        this.header = header;
        this.callback = callback;
    }

    public static b_3 create(RefreshHeaderView header, b_3 callback) {
        return new CompleteThenCallback(header, callback);

    }

    @Override
    public void a() {
        header.showCompleteHeader();
        // The delay gives the success hint time to stay visible before the caller continues.
        header.imageView.postDelayed(FinishCompleteTask.create(callback), 1000L);
    }
}

package com.torsavel.hs.view.widget.refresh;

import org.e.a.b_2.b_3;

/**
 * Shows the error header, then hands control back to callback one second later.
 */
final class ErrorThenCallback implements b_3 {
    private final RefreshHeaderView header;
    private final b_3 callback;

    private ErrorThenCallback(RefreshHeaderView header, b_3 callback) {
        this.header = header;
        this.callback = callback;
    }

    public static b_3 create(RefreshHeaderView header, b_3 callback) {
        return new ErrorThenCallback(header, callback);

    }

    @Override
    public void a() {
        header.showErrorHeader();
        // The delay gives the error hint time to stay visible before the caller continues.
        header.imageView.postDelayed(FinishErrorTask.create(callback), 1000L);
    }
}

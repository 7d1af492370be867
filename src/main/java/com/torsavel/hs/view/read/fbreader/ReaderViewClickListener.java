/*
 * Click handler for the more popup. It passes the popup and the clicked view to
 * ReaderMorePopup.handleViewClick, and create returns it as a plain OnClickListener.
 */
package com.torsavel.hs.view.read.fbreader;

import android.view.View;

final class ReaderViewClickListener implements View.OnClickListener {

    private final ReaderMorePopup popup;

    private ReaderViewClickListener(ReaderMorePopup popup) {
        this.popup = popup;
    }

    public static View.OnClickListener create(ReaderMorePopup popup) {
        return new ReaderViewClickListener(popup);
    }

    @Override
    public void onClick(View view) {
        ReaderMorePopup.handleViewClick(this.popup, view);
    }
}

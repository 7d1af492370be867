/*
 * Click handler for the more popup's slide views. It passes the popup and the clicked view to
 * ReaderMorePopup.handleSlideClick, and create returns it as a plain OnClickListener.
 */
package com.torsavel.hs.view.read.fbreader;

import android.view.View;

final class ReaderViewSlideClickListener implements View.OnClickListener {

    private final ReaderMorePopup popup;

    private ReaderViewSlideClickListener(ReaderMorePopup popup) {
        this.popup = popup;
    }

    public static View.OnClickListener create(ReaderMorePopup popup) {
        return new ReaderViewSlideClickListener(popup);
    }

    @Override
    public void onClick(View view) {
        ReaderMorePopup.handleSlideClick(this.popup, view);
    }
}

/*
 * Forwards clicks in the image source dialog to ForumViewWrapper's static handler, together with
 * the wrapper captured at creation, so that wrapper's activity starts the camera or the gallery.
 */
package com.torsavel.hs.view.write.forum;

import android.content.DialogInterface;

final class ImageSourceClickListener implements DialogInterface.OnClickListener {
    private final ForumViewWrapper wrapper;

    private ImageSourceClickListener(ForumViewWrapper delegate){
        wrapper = delegate;
    }

    public static DialogInterface.OnClickListener create(ForumViewWrapper delegate){
        return new ImageSourceClickListener(delegate);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog and the chosen index pass through unchanged.
        ForumViewWrapper.onImageSourceSelected(wrapper, dialog, which);
    }
}

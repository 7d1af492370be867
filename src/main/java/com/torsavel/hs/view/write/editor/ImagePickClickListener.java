/*
 * Handles the image source choice: item 0 opens the camera, item 1 opens the gallery picker, and
 * any other index only closes the dialog.
 */
package com.torsavel.hs.view.write.editor;

import android.content.DialogInterface;

final class ImagePickClickListener implements DialogInterface.OnClickListener {
    private final EditorViewWrapper wrapper;

    private ImagePickClickListener(EditorViewWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public static DialogInterface.OnClickListener create(EditorViewWrapper wrapper) {
        return new ImagePickClickListener(wrapper);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            wrapper.startCamera(wrapper.activity);
        } else if (which == 1) {
            wrapper.openImagePicker(wrapper.activity);
        }
        // imageDialog is set by showImageDialog before this listener is attached, so it is
        // non-null here.
        wrapper.imageDialog.dismiss();
    }
}

/*
 * Frameless DialogFragment that offers camera and album choices. The caller sets a
 * DialogInterface.OnClickListener, and onCreateView binds the three buttons when that listener
 * exists. Each choice forwards a which value to the listener, while close just dismisses.
 */
package com.torsavel.hs.view.widget.dialog;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsavel.hs.R;
import com.torsavel.hs.databinding.AddImageDialogBinding;

/**
 * ProjectName: HS.
 * Description: 选择图片
 */

public class SelectImageDialog extends DialogFragment {

    private AddImageDialogBinding binding = null;
    /**
     * Package-private so the static handlers below can reach it. It must be set before the view is
     * created to take effect.
     */
    DialogInterface.OnClickListener clickListener = null;

    public void setClickListener(DialogInterface.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied in onCreate so the style is in place before the fragment's Dialog is built.
        this.setStyle(STYLE_NO_FRAME, R.style.TranslucentTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(this.getActivity()),
                R.layout.dialog_add_image, null, false);

        // Handlers are attached only if a listener was set before the view was created. The
        // listener gets camera 0 and album 1; close only dismisses.
        if (this.clickListener != null) {
            this.binding.cameraLayout.setOnClickListener(SelectImageFirstClickListener.create(this));
            this.binding.albumLayout.setOnClickListener(SelectImageSecondClickListener.create(this));
            this.binding.closeButton.setOnClickListener(SelectImageThirdClickListener.create(this));
        }

        return this.binding.getRoot();
    }

    /**
     * Passes the fragment's own Dialog with which set to 0. The fragment is not dismissed here.
     */
    static void handleFirstOption(SelectImageDialog dialog, View v) {
        dialog.clickListener.onClick(dialog.getDialog(), 0);
    }

    /**
     * Same as the first option, but with which set to 1.
     */
    static void handleSecondOption(SelectImageDialog dialog, View v) {
        dialog.clickListener.onClick(dialog.getDialog(), 1);
    }

    static void handleThirdOption(SelectImageDialog dialog, View v) {
        dialog.dismiss();
    }
}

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
    DialogInterface.OnClickListener clickListener = null;

    public void setClickListener(DialogInterface.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it is called in onCreate.
        this.setStyle(STYLE_NO_FRAME, R.style.TranslucentTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(this.getActivity()),
                R.layout.dialog_add_image, null, false);

        // Handlers are attached only if a listener was set before the view was created. The codes
        // are camera -1, album 1 and close 0. The DialogInterface argument is always null.
        if (this.clickListener != null) {
            this.binding.cameraLayout.setOnClickListener(view -> this.clickListener.onClick(null, -1));
            this.binding.albumLayout.setOnClickListener(view -> this.clickListener.onClick(null, 1));
            this.binding.closeButton.setOnClickListener(view -> this.clickListener.onClick(null, 0));
        }

        return this.binding.getRoot();
    }
}

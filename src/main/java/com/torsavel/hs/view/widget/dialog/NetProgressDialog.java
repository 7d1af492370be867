/*
 * Modal spinner dialog whose optional message text comes from the inherited tag field. create
 * builds the underlying AlertDialog from the dialog_net_progress layout and keeps its binding.
 * show then sets the message text and hides the message view when the text is empty, so create
 * must run before show for the message to be updated.
 */
package com.torsavel.hs.view.widget.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.torsavel.hs.R;
import org.record.tiny.huashenglibrary.databinding.NetProgressDialogBinding;

/**
 * Dialog with loading spinner, typically used to inform user of network
 * status.
 *
 */
public class NetProgressDialog extends BaseDialog{

    /**
     * Style passed to every AlertDialog this class builds.
     */
    private static final int DIALOG_STYLE = R.style.CommonDialogStyle;

    /**
     * Stays null until create runs; show checks for that.
     */
    private NetProgressDialogBinding binding;

    /**
     * Create a new NetProgressDialog.
     */
    private NetProgressDialog( final Context context) {
        super(context);
    }

    /**
     * Returns an unbuilt dialog; create has to be called before show.
     */
    public static NetProgressDialog create(final Context context) {
        return new NetProgressDialog(context);
    }


    @Override
    public void create() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, DIALOG_STYLE);
        // The view is inflated with no parent because the builder attaches it as the dialog's
        // content.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.dialog_net_progress,null,false);
        builder.setView(binding.getRoot());
        this.dialog = builder.create();
    }

    @Override
    public void show() {
        super.show();
        if (binding != null){
             // An empty or null tag hides the message view entirely, so it takes no space below
             // the spinner.
             if (TextUtils.isEmpty(tag)){
                 binding.message.setVisibility(View.GONE);
             }else {
                 binding.message.setVisibility(View.VISIBLE);
             }
            // The text is set in both cases, so a hidden message is cleared rather than left with
            // an older value.
            binding.message.setText(tag);
        }
    }
}

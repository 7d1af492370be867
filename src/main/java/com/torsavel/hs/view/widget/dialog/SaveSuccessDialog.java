/*
 * Dialog shown after a story is saved, with a publish button and a toggleable checkbox. The
 * checkbox state is kept as an integer tag on the icon view, 0 for unchecked and 1 for checked,
 * and the icon drawable is swapped to match. create inflates the layout, resets the checkbox to 0
 * and wires the package's toggle and confirm listeners, which read the binding and the inherited
 * callback directly. When the user has no "weibo" auth entry, the callback receives -1.
 */
package com.torsavel.hs.view.widget.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;

import com.torsavel.hs.R;
import com.torsavel.hs.databinding.EditorSaveSuccessBinding;
import com.torsavel.hs.utils.UserManager;

/**
 * 保存故事成功后弹出对话框
 *
 */
public class SaveSuccessDialog extends BaseDialog<Integer>{

    /*Dialog 默认的Style*/
    private static final int DIALOG_STYLE = R.style.CommonDialogStyle;

    /**
     * Package-visible so the click listeners can read the checkbox tag; it is null until create
     * runs.
     */
    EditorSaveSuccessBinding binding = null;

    @SuppressWarnings("deprecation")
    private SaveSuccessDialog(Context context) {
        super(context);
    }

    /**
     * 构建对象
     */
    public static SaveSuccessDialog create(Context context){
        return new SaveSuccessDialog(context);
    }

    /**
     * Reads the current tag, stores the opposite value and swaps in the matching drawable. For
     * example, tag 0 becomes 1 and shows the pressed icon.
     */
    final void toggleCheckBox(){
        int selected = (int) binding.checkboxIcon.getTag();
        if (selected == 1){
            binding.checkboxIcon.setTag(0);
            binding.checkboxIcon.setBackgroundDrawable(binding.getRoot().getContext().getResources().getDrawable(R.drawable.ic_write_dialog_publish_check));
        }else{
            binding.checkboxIcon.setTag(1);
            binding.checkboxIcon.setBackgroundDrawable(binding.getRoot().getContext().getResources().getDrawable(R.drawable.ic_write_dialog_publish_check_press));
        }
        // Only the move from unchecked to checked is checked against auth, and it happens after
        // the tag is already 1. With no "weibo" entry the callback receives -1 while the box stays
        // checked.
        if (selected != 1 && callback != null){
            com.apkfuns.logutils.LogUtils.d((Object) ("SaveTrashDialog -> switchCheckBox: " + String.valueOf(UserManager.getUser().getAuth().get("weibo"))));
            if (UserManager.getUser().getAuth().get("weibo") == null){
                callback.onResult(-1);
            }
        }
    }


    @Override
    public void create() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(
                context, DIALOG_STYLE);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_editor_save_success, null, false);
        builder.setView(binding.getRoot());
        // This has to run before any click, because both listeners unbox the tag as an int.
        resetCheckBox();
        binding.checkboxLayout.setOnClickListener(CheckToggleClickListener.create(this));
        binding.publishButton.setOnClickListener(ConfirmClickListener.create(this));
        dialog = builder.create();
    }

    /**
     * Sets the checkbox back to unchecked (tag 0 and the plain icon) without invoking the
     * callback. It needs the binding, so it is only usable after create.
     */
    public void resetCheckBox(){
        this.binding.checkboxIcon.setTag(0);
        binding.checkboxIcon.setBackgroundDrawable(binding.getRoot().getContext().getResources().getDrawable(R.drawable.ic_write_dialog_publish_check));
    }

}

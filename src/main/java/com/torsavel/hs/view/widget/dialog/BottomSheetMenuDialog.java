/*
 * Bottom-anchored action menu built from a list of action codes. setItems picks which of the four
 * labelled actions appear, and create inflates one row per code into a vertical container and
 * wraps it in an AlertDialog that slides up from the bottom. Tapping a row either cancels or
 * passes the row's code to the ResultCallback.
 */
package com.torsavel.hs.view.widget.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.torsavel.hs.R;
import com.torsavel.hs.databinding.CommentItemBinding;
import com.torsavel.hs.utils.AndroidUtils;

/**
 * ProjectName: HS.
 * Description: 底部操作菜单对话框
 */
public class BottomSheetMenuDialog extends BaseDialog<Integer> implements View.OnClickListener {

    /** Action Values */
    public static final int ACTION_REPLY = 0;
    /**
     * The action values double as indexes into ITEM_LABELS, so their order must match the labels.
     */
    public static final int ACTION_VIEW = 1;
    public static final int ACTION_DELETE = 2;
    public static final int ACTION_CANCEL = 3;

    /** 主题 */
    private static final int BOTTOM_SHEET_THEME = R.style.BottomSheetAnimationStyle;

    /** 显示标签 */
    private static final String[] ITEM_LABELS =
            new String[] { "回复评论", "查看原文", "删除", "取消" };

    /** 内容窗口 */
    private LinearLayout container;

    /** 显示的属性 */
    private int[] items;

    /** Context */
    private Context context2;

    /**
     * Private, so instances come only from the static create(Context). That factory is separate
     * from the instance create(), which builds the Dialog.
     */
    private BottomSheetMenuDialog(Context context) {
        super(context);
        this.context2 = context;
    }

    /**
     * 创建对话框
     * @param context 当前上下文
     * @return BottomSheetMenuDialog
     */
    public static BottomSheetMenuDialog create(Context context) {
        return new BottomSheetMenuDialog(context);
    }

    /** 添加所有Item */
    private void addItems() {
        // Reads items, so setItems has to be called before create. Each code must lie in 0..3
        // because it indexes ITEM_LABELS, and it is stored as the row's tag for onClick. With no
        // items, the container stays empty.
        for (int index = 0; index < items.length; index++) {
            CommentItemBinding itemBinding = DataBindingUtil.
                    inflate(LayoutInflater.from(this.context2), R.layout.dialog_comment_item,
                    null, false);
            itemBinding.contentText.setText(ITEM_LABELS[items[index]]);
            itemBinding.contentText.setTag(items[index]);
            itemBinding.contentText.setOnClickListener(this);

            // Code 2 is ACTION_DELETE, which is shown in the error_hint color.
            if (items[index] == 2) {
                itemBinding.contentText.setTextColor(
                        itemBinding.getRoot()
                                .getContext()
                                .getResources()
                                .getColor(R.color.error_hint)
                );
            }

            this.container.addView(itemBinding.getRoot());

            // Row backgrounds depend on position. A single item gets the single shape; for codes
            // (0, 2, 3), the rows get the top, center and bottom shapes in that order.
            switch (items.length) {
                case 1:
                    itemBinding.getRoot()
                            .setBackgroundResource(R.drawable.drawable_bottom_sheets_item_bg_single);
                    break;
                default:
                    if (index == 0) {
                        itemBinding.getRoot()
                                .setBackgroundResource(R.drawable.drawable_bottom_sheets_item_bg_top);
                    } else if (index == items.length - 1) {
                        itemBinding.getRoot()
                                .setBackgroundResource(R.drawable.drawable_bottom_sheets_item_bg_bottom);
                    } else {
                        itemBinding.getRoot()
                                .setBackgroundResource(R.drawable.drawable_bottom_sheets_item_bg_center);
                    }
            }

            // A divider goes after every row except the last, sized MATCH_PARENT (-1) wide and 2
            // pixels high, so three rows get two dividers.
            if (index != items.length - 1) {
                View divider = LayoutInflater.from(this.context2).inflate(R.layout.item_dialog_comment_divider, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, 2);
                divider.setLayoutParams(params);
                this.container.addView(divider);
            }
        }
    }

    /** 创建容器 */
    private void createContainer() {
        this.container = new LinearLayout(this.context2);
        int padding = AndroidUtils.dpToPx(this.context2.getApplicationContext(), 8);
        this.container.setPadding(padding, padding, padding, padding);
        this.container.setOrientation(LinearLayout.VERTICAL);
    }

    /** 配置窗口 */
    private void configureWindow() {
        Window window = this.dialog.getWindow();
        window.setWindowAnimations(BOTTOM_SHEET_THEME);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * The container and its rows must exist before the builder takes the view. configureWindow
     * must run after builder.create because it reads this.dialog's window.
     */
    @Override
    public void create() {
        this.createContainer();
        this.addItems();

        AlertDialog.Builder builder = new AlertDialog.Builder(this.context2,
                BOTTOM_SHEET_THEME);
        builder.setView(this.container);
        this.dialog = builder.create();

        this.configureWindow();
    }

    /**
     * 设置Items
     *
     * @param items values
     */
    public void setItems(int... items) {
        this.items = items;
    }

    /**
     * Cancel calls the cancel listener with a null DialogInterface and then dismisses. Every other
     * action goes to the callback and leaves the dialog open for the caller to close.
     */
    @Override
    public void onClick(View v) {
        int value = (int) v.getTag();

        if (value == BottomSheetMenuDialog.ACTION_CANCEL) {
            if (this.cancelListener != null)
                this.cancelListener.onCancel(null);
            this.dismiss();
        } else if (this.callback != null) {
            this.callback.onResult(value);
        }
    }
}

/*
 * Text view that acts as a selectable chip. It consumes every touch and reports each finger-up to
 * a SelectionHandler, which decides whether to select and calls setSelect back on it. The selected
 * state uses NightModeManager's yellow half-rectangle; the unselected state uses the plain white
 * one.
 */
package com.torsavel.hs.view.widget.button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.image.NightBindingAdapters;
import com.torsavel.hs.utils.image.NightModeManager;

/**
 * ProjectName: Hs.
 * Description: 可选按钮
 */

public class SelectButton extends AppCompatTextView {

    /**
     * Set by a handler's register method. While it is null, touches are still consumed but nothing
     * happens.
     */
    private SelectionHandler listener = null;

    public SelectButton(Context context) {
        super(context);
        initStyle(context);
    }

    public SelectButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initStyle(context);
    }

    public SelectButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStyle(context);
    }

    /**
     * 初始化样式
     */
    protected void initStyle(Context context) {
        this.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.material_half_rectangle_white));
        this.setTextColor(context.getResources().getColor(R.color.title_text));
    }

    /**
     * Returning true for every action keeps the whole gesture on this view and skips the TextView
     * handling, so ordinary click listeners do not fire. Only ACTION_UP reaches the handler.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                if (this.listener != null)
                    this.listener.onButtonClick(this);
                break;
        }
        return true;
    }

    /**
     * 设置选中状态
     * @param select 是否选中
     */
    public void setSelect(boolean select) {
        Drawable drawable = null;
        // The selected branch goes through the night-mode helpers, while the unselected branch
        // reads resources directly. Both use title_text for the text color.
        if (select) {
            drawable = NightModeManager.getInstance().getDrawable(R.drawable.material_half_rectangle_yellow);
            NightBindingAdapters.bindTextColor(this, R.color.title_text);
        } else {
            drawable = getContext().getResources().getDrawable(R.drawable.material_half_rectangle_white);
            this.setTextColor(getContext().getResources().getColor(R.color.title_text));
        }
        this.setBackgroundDrawable(drawable);
    }

    /**
     * 设置选择接口
     * @param listener 选择接口
     */
    public void setSelectLayoutInterface(SelectionHandler listener) {
        this.listener = listener;
    }
}

/*
 * Selectable button variant that draws full-rectangle backgrounds instead of half-rectangle ones,
 * and keeps SelectButton's touch and selection flow. A finger-up reports to the registered
 * SelectionHandler, which then calls setSelect to switch between the white look and the
 * night-aware yellow look.
 */
package com.torsavel.hs.view.widget.button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.image.NightBindingAdapters;
import com.torsavel.hs.utils.image.NightModeManager;

/**
 * ProjectName: HS.
 * Description: 全矩形按钮
 */

public class FullSelectButton extends SelectButton {

    /**
     * Kept apart from SelectButton's own handler field. Both onTouchEvent and
     * setSelectLayoutInterface are overridden here, so for this class only this field is written
     * and read.
     */
    private SelectionHandler listener = null;

    public FullSelectButton(Context context) {
        super(context);
        initStyle(context);
    }

    public FullSelectButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initStyle(context);
    }

    public FullSelectButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStyle(context);
    }

    /**
     * Also runs from the SelectButton constructor through virtual dispatch, then again from this
     * class's constructor, so the same white background and text color are set twice.
     */
    @Override
    protected void initStyle(Context context) {
        this.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.material_full_rectangle_small_white));
        this.setTextColor(context.getResources().getColor(R.color.title_text));
    }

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

    @Override
    public void setSelect(boolean select) {
        Drawable drawable = null;
        if (select) {
            drawable = NightModeManager.getInstance().getDrawable(R.drawable.material_full_rectangle_small_yellow);
            NightBindingAdapters.bindTextColor(this, R.color.title_text);
        } else {
            drawable = getContext().getResources().getDrawable(R.drawable.material_full_rectangle_small_white);
            this.setTextColor(getContext().getResources().getColor(R.color.title_text));
        }
        this.setBackgroundDrawable(drawable);
    }

    @Override
    public void setSelectLayoutInterface(SelectionHandler listener) {
        this.listener = listener;
    }
}

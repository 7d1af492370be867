package com.torsavel.hs.ui.widget.swipe;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a swipe menu. Type 0 is a title on a background, width wide; type 1 is an icon
 * drawable (setIconBackGround) of backSize pixels (0: the drawable's own size) with padding round
 * it.
 */
public class SwipeMenuItem {
    final Context mContext;
    int id;
    int type;
    int padding;
    int from;
    int backSize;
    int width;
    int titleSize;
    int titleColor;
    String title;
    Drawable background;
    Drawable iconBackGround;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    /** Tags where the item comes from; kept with the item. */
    public void setFrom(int from) {
        this.from = from;
    }

    public void setBackSize(int backSize) {
        this.backSize = backSize;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setIconBackGround(Drawable iconBackGround) {
        this.iconBackGround = iconBackGround;
    }
}

/*
 * A ScrollView that passes every scroll position change to one optional listener, after the normal
 * ScrollView handling has run.
 */
package com.torsavel.hs.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动变化的ScrollView
 */
public class CommonScrollView extends ScrollView {

    private CommonScrollView$OnScrollListener onScrollListener;

    public CommonScrollView(Context context) {
        this(context, null);
    }

    public CommonScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * 设置滚动监听
     */
    public void setOnScrollListener(CommonScrollView$OnScrollListener onScrollListener) {
        // Replaces any earlier listener; passing null stops the callbacks.
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base class handles the change first, and then the listener gets the same new and old
        // offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScrollListener(l, t, oldl, oldt);
        }
    }
}

/*
 * A swipe-menu RecyclerView with the overscroll effect turned off.
 */
package com.torsavel.hs.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class HsRecyclerView extends SwipeMenuRecyclerView {

    public HsRecyclerView(Context context) {
        // Delegates to the two-argument constructor so that init runs once for both.
        this(context, null);
    }

    public HsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        setOverScrollMode(OVER_SCROLL_NEVER);
    }
}

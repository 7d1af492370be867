/*
 * A RecyclerView with the overscroll effect turned off. Each of its three constructors calls init,
 * which sets OVER_SCROLL_NEVER, so no edge effect shows when the list is pulled past its end.
 */
package com.torsavel.hs.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class NoOverRecyclerView extends RecyclerView {

    public NoOverRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public NoOverRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NoOverRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context){
        setOverScrollMode(OVER_SCROLL_NEVER);
    }
}

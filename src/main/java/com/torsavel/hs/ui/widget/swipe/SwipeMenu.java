package com.torsavel.hs.ui.widget.swipe;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The items behind one row, in the order they were added (that order is the index passed to
 * OnMenuItemClickListener).
 */
public class SwipeMenu {
    private final Context mContext;
    private final List<SwipeMenuItem> mItems = new ArrayList<>();

    public SwipeMenu(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }
}

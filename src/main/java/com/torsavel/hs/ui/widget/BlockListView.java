/*
 * Builds a grid out of nested LinearLayouts. Each rebuild removes every child, then asks the
 * adapter for one view per item and packs them columnNum to a horizontal row, where each block
 * gets an equal share of the width through weight 1. Divider Views go only between rows and
 * between blocks within a row. Divider settings are read only during a rebuild, so they must be
 * set before setAdapter or followed by onDataListChange.
 */
package com.torsavel.hs.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.torsavel.hs.ui.adapter.BlockListAdapter;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.PreferenceHelper;

/**
 * The adapter's items as a grid of equal blocks, columnNum to a row, with optional dividers
 * between rows and between columns. It is drawn again on onDataListChange().
 */
public class BlockListView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(View child, int position);
    }

    private BlockListAdapter<?> mAdapter;
    private OnItemClickListener mOnItemClickListener;
    private boolean mHorizontalDivider;
    private int mHorizontalDividerRes;
    private boolean mVerticalDivider;
    private int mVerticalDividerRes;
    private boolean mDowImgWifiOnly;

    public BlockListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setAdapter(BlockListAdapter<?> adapter) {
        mAdapter = adapter;
        onDataListChange();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setHorizontalDiver(boolean show, int drawableRes) {
        mHorizontalDivider = show;
        mHorizontalDividerRes = drawableRes;
    }

    public void setVerticalDiver(boolean show, int drawableRes) {
        mVerticalDivider = show;
        mVerticalDividerRes = drawableRes;
    }

    /** The "images on Wi-Fi only" setting as it was when the blocks were last drawn. */
    public boolean isDowImgWifiOnly() {
        return mDowImgWifiOnly;
    }

    public void onDataListChange() {
        removeAllViews();
        // The preference is read before the adapter check, so the snapshot refreshes even when
        // there is no adapter.
        mDowImgWifiOnly = PreferenceHelper.getBoolean("PREFERENCE_KEY_DOWNLOAD_IMG_WIFI_ONLY", false);
        if (mAdapter == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Values below 1 count as 1, which also prevents a modulo by zero below.
        int columns = Math.max(1, mAdapter.getColumnNum());
        LinearLayout row = null;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // A new row starts at each multiple of the column count; with 3 columns, items 0, 3
            // and 6 start rows.
            if (i % columns == 0) {
                // The row != null check keeps a divider from being added above the first row.
                if (row != null && mHorizontalDivider) {
                    addView(divider(mHorizontalDividerRes), new LayoutParams(LayoutParams.MATCH_PARENT, dividerSize()));
                }
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            } else if (mVerticalDivider) {
                row.addView(divider(mVerticalDividerRes), new LayoutParams(dividerSize(), LayoutParams.MATCH_PARENT));
            }
            final int position = i;
            final View child = mAdapter.getView(inflater, position);
            // This replaces any click listener the adapter set on the item's root view.
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The listener is read at click time, so setOnItemClickListener works even
                        // after the blocks are built.
                        mOnItemClickListener.onItemClick(child, position);
                    }
                }
            });
            row.addView(child, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private View divider(int drawableRes) {
        View divider = new View(getContext());
        divider.setBackgroundDrawable(ModeManager.getDrawable(getContext(), drawableRes));
        return divider;
    }

    private int dividerSize() {
        // One dp in pixels, rounded down and at least 1; for example, density 1.5 gives 1px and
        // density 3 gives 3px.
        return Math.max(1, (int) getResources().getDisplayMetrics().density);
    }
}

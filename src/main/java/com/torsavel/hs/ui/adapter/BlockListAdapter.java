/*
 * Holds the items of a BlockListView and the column count it lays them out with, leaving
 * subclasses to build each item's view. registerView links one view to the adapter. displayBlocks
 * then copies the new list into the adapter's own and asks that view to rebuild, and without a
 * registered view the data is only stored.
 */
package com.torsavel.hs.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;

import com.torsavel.hs.ui.widget.BlockListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of a BlockListView, laid out columnNum to a row. displayBlocks replaces them and redraws
 * the registered view.
 */
public abstract class BlockListAdapter<T> {

    /**
     * The adapter's own copy; passing a null list empties it.
     */
    private final List<T> mData = new ArrayList<>();
    /**
     * Changing this does not redraw; it takes effect at the next rebuild. BlockListView treats
     * values below 1 as 1.
     */
    private int mColumnNum = 1;
    private BlockListView mView;

    public abstract View getView(LayoutInflater inflater, int position);

    public void displayBlocks(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        if (mView != null) {
            mView.onDataListChange();
        }
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public int getCount() {
        return mData.size();
    }

    public void setColumnNum(int columnNum) {
        mColumnNum = columnNum;
    }

    public int getColumnNum() {
        return mColumnNum;
    }

    /**
     * Only one view is kept, so a second call replaces the first.
     */
    public void registerView(BlockListView view) {
        mView = view;
    }
}

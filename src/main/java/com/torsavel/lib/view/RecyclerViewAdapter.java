/*
 * Adapter that inflates each cell with data binding from the layout a subclass returns for the
 * view type, wraps it in an ItemViewHolder, and then passes the holder, position and item to the
 * subclass's bindItem.
 */
package com.torsavel.lib.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * List adapter over data-bound cells: a subclass names the layout of a view type and fills a cell.
 */
public abstract class RecyclerViewAdapter<T> extends RecyclerView.Adapter<ItemViewHolder> {

    protected final Context context;
    /**
     * The list is kept by reference, not copied, so changes to it appear only after the caller
     * notifies the adapter.
     */
    protected final List<T> items;

    public RecyclerViewAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public abstract int getLayoutId(int viewType);

    public abstract void bindItem(ItemViewHolder holder, int position, T item);

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(viewType),
                parent, false);
        return new ItemViewHolder(context, binding);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        bindItem(holder, position, items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked for a position in it.
        return items == null ? 0 : items.size();
    }
}

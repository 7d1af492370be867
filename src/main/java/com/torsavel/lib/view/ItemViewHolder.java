/*
 * Wraps one data-bound list cell: the binding's root becomes the holder's itemView, and getView
 * finds a child by id once and then serves it from a SparseArray cache. The typed getters and
 * setText all go through that cache.
 */
package com.torsavel.lib.view;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder of one list cell inflated through data binding; looks views up by id once.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<View>();
    private final ViewDataBinding binding;
    protected final Context context;

    public ItemViewHolder(Context context, ViewDataBinding binding) {
        super(binding.getRoot());
        this.context = context;
        this.binding = binding;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        // A null entry means either a first lookup or a cached miss, so an id absent from the cell
        // is searched again on every call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    public TextView getTextView(int id) {
        return getView(id);
    }

    public ImageView getImageView(int id) {
        return getView(id);
    }

    public void setText(int id, CharSequence text) {
        getTextView(id).setText(text);
    }
}

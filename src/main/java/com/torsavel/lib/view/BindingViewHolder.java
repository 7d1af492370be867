/*
 * Holds a cell's data binding, whose root view becomes the holder's item view, so binders reach
 * the typed binding through getBinding.
 */
package com.torsavel.lib.view;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

/**
 * Holder that keeps the binding of its cell.
 */
public class BindingViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {

    private final B binding;

    public BindingViewHolder(B binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public B getBinding() {
        return binding;
    }
}

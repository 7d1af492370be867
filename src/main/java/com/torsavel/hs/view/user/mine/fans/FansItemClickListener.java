/*
 * Click listener for one fans row. It captures the row's view holder, item and binding when it is
 * created, and on a click it passes them, with the clicked view, to FansViewHolder.onItemClick.
 */
package com.torsavel.hs.view.user.mine.fans;

import android.view.View;

import com.torsavel.hs.databinding.MineFansBinding;

final class FansItemClickListener implements android.view.View.OnClickListener {

    private final FansAdapter.FansViewHolder holder;
    private final MineFansItem item;
    private final MineFansBinding binding;

    private FansItemClickListener(FansAdapter.FansViewHolder holder, MineFansItem item,
                                  MineFansBinding binding) {
        this.holder = holder;
        this.item = item;
        this.binding = binding;
    }


    /**
     * Returns the interface type, so callers only see an OnClickListener bound to these three
     * values.
     */
    public static android.view.View.OnClickListener create
            (FansAdapter.FansViewHolder holder, MineFansItem item, MineFansBinding binding) {
        return new FansItemClickListener(holder,item,binding);
    }

    @Override
    public void onClick(View view) {
        FansAdapter.FansViewHolder.onItemClick(holder,item,binding,view);
    }
}

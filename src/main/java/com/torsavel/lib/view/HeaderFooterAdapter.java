/*
 * Wraps an inner adapter so that headers come first, then the inner rows, then footers. Each
 * header and footer gets its own view type from fixed bases near Integer.MIN_VALUE, and that type
 * is mapped back to the view by index; every other type, and all binding, goes to the inner
 * adapter. An observer on the inner adapter shifts its change notifications by the header count so
 * they land on the right rows.
 */
package com.torsavel.lib.view;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter and shows header views above and footer views below its rows.
 */
public class HeaderFooterAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header types run up from Integer.MIN_VALUE and footer types up from Integer.MIN_VALUE / 2,
     * so the inner adapter must not use view types inside either range.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE / 2;

    private final RecyclerView.Adapter inner;
    private final List<View> headers = new ArrayList<View>();
    private final List<View> footers = new ArrayList<View>();

    public HeaderFooterAdapter(RecyclerView.Adapter inner) {
        this.inner = inner;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Only the start positions are shifted, and they are forwarded as a single item
                // move.
                notifyItemMoved(fromPosition + headers.size(), toPosition + headers.size());
            }
        });
    }

    /**
     * Adds a header view.
     */
    public void addView(View header) {
        headers.add(header);
        notifyDataSetChanged();
    }

    /**
     * Removes a header view added by addView.
     */
    public void removeView(View header) {
        // Removes the first matching view; the data set is notified even if the view was not a
        // header.
        headers.remove(header);
        notifyDataSetChanged();
    }

    public void addFooter(View footer) {
        footers.add(footer);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return headers.size() + inner.getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            // Example: with 2 headers, 5 inner rows and 1 footer, position 1 gives TYPE_HEADER +
            // 1, position 3 gives the inner type of row 1, and position 7 gives TYPE_FOOTER.
            return TYPE_HEADER + position;
        }
        int inside = position - headers.size();
        if (inside < inner.getItemCount()) {
            return inner.getItemViewType(inside);
        }
        return TYPE_FOOTER + inside - inner.getItemCount();
    }

    private boolean isHeaderType(int viewType) {
        // The range is checked against the current header count, so a type counts as a header type
        // only while that many headers exist.
        return viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size();
    }

    private boolean isFooterType(int viewType) {
        return viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isHeaderType(viewType)) {
            return new FixedViewHolder(headers.get(viewType - TYPE_HEADER));
        }
        if (isFooterType(viewType)) {
            return new FixedViewHolder(footers.get(viewType - TYPE_FOOTER));
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer views are shown as they were added and never bound; only inner rows
        // are bound, at their own positions.
        int inside = position - headers.size();
        if (inside >= 0 && inside < inner.getItemCount()) {
            inner.onBindViewHolder(holder, inside);
        }
    }

    /**
     * In a grid, header and footer views take a whole row.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        inner.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The span lookup is set only if a GridLayoutManager is already in place when the adapter
        // attaches, and it replaces any lookup set before.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    // Inner rows always take one span each.
                    return isHeaderType(type) || isFooterType(type) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View view) {
            super(view);
            // Kept out of the recycled pool, where a removed header would come back for the
            // header that takes its position.
            setIsRecyclable(false);
        }
    }
}

package com.torsavel.hs.ui.widget.SwipeMenuRecyclerView.touch;

/**
 * Told while a row is dragged (positions in the adapter, header included).
 */
public interface OnItemMoveListener {
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}

/*
 * Attaches an ItemTouchHelper in the constructor that allows vertical drags and no swipe
 * directions. mDragFrom and mDragTo track one drag gesture: the first onMove records the start
 * position, each onMove updates the target, and clearView reports the pair and resets both to -1.
 * Whether a long press starts a drag is read from mLongPressDragEnabled each time, so it can be
 * switched at any point; it is off by default. A row is only reported as moved when the
 * OnItemMoveListener's onItemMove returns true.
 */
package com.torsavel.hs.ui.widget.SwipeMenuRecyclerView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;

import com.torsavel.hs.ui.widget.SwipeMenuRecyclerView.touch.OnItemMoveListener;

/**
 * RecyclerView whose rows can be long-pressed and dragged up and down. OnItemMoveListener is told
 * at every step; OnItemDragComplete once the row is dropped, with the first and the last
 * position.
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    public interface OnItemDragComplete {
        void onItemDragComplete(int fromPosition, int toPosition);
    }

    private OnItemMoveListener mOnItemMoveListener;
    private OnItemDragComplete mOnItemDragComplete;
    private boolean mLongPressDragEnabled;
    /**
     * -1 means no drag is in progress; clearView reports -1 and -1 when a row is picked up and
     * dropped without moving.
     */
    private int mDragFrom = -1;
    private int mDragTo = -1;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
                // With no swipe directions the helper never starts a swipe, so onSwiped below is
                // not reached through a gesture.
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return mLongPressDragEnabled;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, ViewHolder from, ViewHolder target) {
                // Only the first move of a drag sets the start: dragging row 2 down past rows 3
                // and 4 ends with from 2 and to 4.
                if (mDragFrom < 0) {
                    mDragFrom = from.getAdapterPosition();
                }
                mDragTo = target.getAdapterPosition();
                // The helper treats a move as done only when this returns true; with no listener
                // every move is refused.
                return mOnItemMoveListener != null
                        && mOnItemMoveListener.onItemMove(from.getAdapterPosition(), target.getAdapterPosition());
            }

            @Override
            public void onSwiped(ViewHolder viewHolder, int direction) {
                if (mOnItemMoveListener != null) {
                    mOnItemMoveListener.onItemDismiss(viewHolder.getAdapterPosition());
                }
            }

            @Override
            public void clearView(RecyclerView recyclerView, ViewHolder viewHolder) {
                // The base call resets the dragged view's drawing state after the drop.
                super.clearView(recyclerView, viewHolder);
                if (mOnItemDragComplete != null) {
                    // Called at the end of every interaction the helper clears, even one with no
                    // move, in which case the positions are -1.
                    mOnItemDragComplete.onItemDragComplete(mDragFrom, mDragTo);
                }
                // Reset so the next drag's first onMove records a fresh start.
                mDragFrom = -1;
                mDragTo = -1;
            }
        }).attachToRecyclerView(this);
    }

    public void setLongPressDragEnabled(boolean enabled) {
        mLongPressDragEnabled = enabled;
    }

    public void setOnItemMoveListener(OnItemMoveListener listener) {
        mOnItemMoveListener = listener;
    }

    public void setmOnItemDragComplete(OnItemDragComplete listener) {
        mOnItemDragComplete = listener;
    }
}

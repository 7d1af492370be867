/*
 * Binds an album's stories to a RecyclerView. The optional header takes adapter position 0 and
 * shifts every story down by one. Rows are built in code by ItemHolder and recoloured from
 * ModeManager on every bind, so a mode change shows after the next notify. setEditAble toggles the
 * delete button on all rows. Taps report the holder's current adapter position, which the listener
 * has to turn back into a list index by subtracting one when hasHeader() is true.
 */
package com.torsavel.hs.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavel.hs.network.parser.StoryInfo;
import com.torsavel.hs.utils.ModeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stories of an album, below an optional header view. Positions given to the listener count the
 * header. In edit mode each row shows a delete button (rows are then dragged to reorder).
 */
public class AlbumDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both callbacks receive adapter positions, counting the header if there is one.
     */
    public interface OnItemPerformClickListener {
        void onItemEnterListener(int position);

        void onItemDeleteListener(int position);
    }

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private final Context mContext;
    private final OnItemPerformClickListener mListener;
    private final List<StoryInfo> mData = new ArrayList<>();
    /**
     * Null means no header. When set, this single view is reused as the header row.
     */
    private View mHeader;
    /**
     * Read on each bind to decide whether the delete button is visible.
     */
    private boolean mEditAble;

    public AlbumDetailAdapter(Context context, OnItemPerformClickListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * Passing null removes the header. The full refresh is needed because the item count and every
     * position change by one.
     */
    public void setViewHeader(View header) {
        mHeader = header;
        notifyDataSetChanged();
    }

    public boolean hasHeader() {
        return mHeader != null;
    }

    public void setEditAble(boolean editAble) {
        mEditAble = editAble;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy. Changes made through it, such as a reorder, are not
     * reported to the RecyclerView, so the caller has to notify.
     */
    public List<StoryInfo> getData() {
        return mData;
    }

    public boolean hasData() {
        return !mData.isEmpty();
    }

    /**
     * Appends to what is already there; use reset() to replace the list. A null list still
     * triggers a refresh.
     */
    public void addData(List<StoryInfo> data) {
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void reset() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, 3 stories plus a header give 4 items.
        return mData.size() + (hasHeader() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the header, and only while one is set.
        return hasHeader() && position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // A View can have only one parent, and the header may still sit in an old parent from
            // an earlier holder. Adding it again without removing it first would throw
            // IllegalStateException.
            if (mHeader.getParent() instanceof ViewGroup) {
                ((ViewGroup) mHeader.getParent()).removeView(mHeader);
            }
            mHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // An empty anonymous subclass is used because ViewHolder is abstract; the header needs
            // no binding.
            return new RecyclerView.ViewHolder(mHeader) {
            };
        }
        return new ItemHolder(mContext);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header holder has nothing to bind.
        if (!(holder instanceof ItemHolder)) {
            return;
        }
        final ItemHolder item = (ItemHolder) holder;
        // With a header, position 1 maps to mData index 0; without one, positions match indexes
        // directly.
        StoryInfo story = mData.get(hasHeader() ? position - 1 : position);
        item.title.setText(story.title);
        item.title.setTextColor(ModeManager.getColor(mContext, ModeManager.color_list_item_title_text));
        item.summary.setText(story.summary);
        item.summary.setTextColor(ModeManager.getColor(mContext, ModeManager.color_list_item_content_text));
        // Colours and drawables are read again on every bind so rows follow the current mode.
        item.itemView.setBackgroundDrawable(ModeManager.getDrawable(mContext, ModeManager.drawable_list_item_bg_selector));
        item.delete.setImageDrawable(ModeManager.getDrawable(mContext, ModeManager.drawable_my_story_delete_bg));
        item.delete.setVisibility(mEditAble ? View.VISIBLE : View.GONE);
        item.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read at click time, not captured at bind time, so a row
                    // moved by a drag reports where it is now. It can be RecyclerView.NO_POSITION
                    // (-1) while the row is being removed.
                    mListener.onItemEnterListener(item.getAdapterPosition());
                }
            }
        });
        item.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemDeleteListener(item.getAdapterPosition());
                }
            }
        });
    }

    /**
     * The row is a horizontal LinearLayout, the default orientation, holding a text column and the
     * delete icon at its end.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView summary;
        final ImageView delete;

        ItemHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setGravity(Gravity.CENTER_VERTICAL);
            // 12dp converted to pixels; for example, density 2 gives 24px on every side.
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            title = new TextView(context);
            summary = new TextView(context);
            // The summary is limited to two lines.
            summary.setMaxLines(2);
            texts.addView(title);
            texts.addView(summary);
            // Zero width with weight 1 makes the text column take all the space the delete icon
            // leaves.
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            delete = new ImageView(context);
            row.addView(delete);
        }
    }
}

/*
 * Shows a feedback conversation in a RecyclerView, choosing one of two row layouts for each entry
 * from the entry's numeric type string. The list is held by reference, so the owner changes it and
 * then calls notifyDataSetChanged. Rows are created by createItemViewHolder and filled by
 * bindItemViewHolder. bindItemViewHolder tells the two kinds apart by holder class, then applies
 * night mode to the row root and sets the trimmed answer text.
 */
package com.torsavel.hs.view.user.feedback;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torsavel.hs.R;
import com.torsavel.hs.databinding.ItemFeedbackSystemBinding;
import com.torsavel.hs.databinding.FeedbackUserItemBinding;
import com.torsavel.hs.network.parser.UserFeedbackList.UserFeedback;
import com.torsavel.hs.utils.image.NightModeManager;
import com.torsavel.lib.view.ItemViewHolder;

import java.util.List;

public class FeedbackAdapter extends RecyclerView.Adapter {
    /**
     * Type code 1 picks the system layout; every other code, including the 0 from an unparsable
     * type, falls to the user layout.
     */
    private final int SYSTEM_TYPE = 1;
    private final int USER_TYPE = 2;
    /**
     * Shared with the caller rather than copied, so rows the owner adds appear after its next
     * notify call.
     */
    private List<UserFeedback> items = null;
    private Context context = null;

    public FeedbackAdapter(Context context, List<UserFeedback> items) {
        this.context = context;
        this.items = items;
    }

    public void bindItemViewHolder(ItemViewHolder holder, int position) {
        if (holder instanceof SystemViewHolder) {
            ItemFeedbackSystemBinding binding = (ItemFeedbackSystemBinding) holder.getBinding();
            // Flushes pending data binding so the row is up to date before night mode and text are
            // applied by hand.
            binding.executePendingBindings();
            NightModeManager.getInstance()
                    .applyNightToGroup(binding.rlRoot);

            binding.tvSystemName.setText(
                    items.get(position).getAnswer().trim());
        } else if (holder instanceof UserViewHolder) {
            FeedbackUserItemBinding binding = (FeedbackUserItemBinding) holder.getBinding();
            binding.executePendingBindings();
            NightModeManager.getInstance()
                    .applyNightToGroup(binding.root);

            binding.content.setText(
                    items.get(position).getAnswer().trim());
        }
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder viewHolder = null;
        ViewDataBinding binding = null;
        if (viewType == SYSTEM_TYPE) {
            // Inflated with a null parent and attachToRoot false; the RecyclerView attaches the
            // row view itself.
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_feedback_system, null, false);
            viewHolder = new SystemViewHolder(parent.getContext(), binding);
        } else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_feedback_user, null, false);
            viewHolder = new UserViewHolder(parent.getContext(), binding);
        }
        return viewHolder;
    }

    @Override public int getItemCount() {
        return items.size();
    }

    @Override public int getItemViewType(int position) {
        // Falls back to 0 when the type does not parse: " 1 " trims to 1 and gives a system row,
        // "2" gives 2, and "x" gives 0, which createItemViewHolder treats as a user row.
        int type = 0;
        try {
            type = Integer.parseInt(items.get(position).getType().trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return type;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * This class and UserViewHolder are empty subclasses that only mark a holder, so
     * bindItemViewHolder knows which binding class it carries.
     */
    class SystemViewHolder extends ItemViewHolder {
        public SystemViewHolder(Context context, ViewDataBinding binding) {
            super(context, binding);
        }
    }

    class UserViewHolder extends ItemViewHolder {
        public UserViewHolder(Context context, ViewDataBinding binding) {
            super(context, binding);
        }
    }
}

/*
 * Shows the rank overview in a RecyclerView from RankBinding; setRanks copies the items into the
 * helper's own list and redraws. Each row binds one RankItem: its title opens RankListActivity
 * with the rank type and name, and its three covers open AlbumSectionActivity through openAlbum
 * with the matching book id and title. initViews attaches the layout manager and adapter, so it
 * must run once binding is set, before data is expected to show.
 */
package com.torsavel.hs.view.home.rank;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BindingHolder;
import com.torsavel.hs.databinding.ItemRankLayoutBinding;
import com.torsavel.hs.databinding.RankBinding;
import com.torsavel.hs.view.home.rank.list.RankListActivity;
import com.torsavel.hs.view.read.section.AlbumSectionActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜列表：每个榜单显示前三本书，点标题进榜单详情，点封面进书的目录页。
 */
class RankHelper extends BindingHolder<RankBinding> {

    /**
     * The adapter reads this list directly, so each change here has to be followed by a notify
     * call.
     */
    private final List<RankItem> ranks = new ArrayList<>();
    private final RankAdapter adapter = new RankAdapter();

    void initViews() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext()));
        binding.recyclerView.setAdapter(adapter);
    }

    void setRanks(List<RankItem> items) {
        // The list is replaced, not merged; the caller's list is copied, so later changes to it do
        // not reach the adapter.
        ranks.clear();
        ranks.addAll(items);
        adapter.notifyDataSetChanged();
    }

    void release() {
        ranks.clear();
    }

    @Override
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    /**
     * The same two extra keys, spelled the same way, are used by every screen in this code that
     * opens AlbumSectionActivity.
     */
    static void openAlbum(Context context, String albumId, String title) {
        Intent intent = new Intent(context, AlbumSectionActivity.class);
        intent.putExtra("ALUBM_ID_KEY", albumId);
        intent.putExtra("JUMP_ALUBM_ACTIVITY_TITLE", title);
        context.startActivity(intent);
    }

    static class RankHolder extends RecyclerView.ViewHolder {
        final ItemRankLayoutBinding binding;

        RankHolder(ItemRankLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    class RankAdapter extends RecyclerView.Adapter<RankHolder> {
        @Override
        public RankHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemRankLayoutBinding item = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_rank_layout, parent, false);
            return new RankHolder(item);
        }

        @Override
        public void onBindViewHolder(RankHolder holder, int position) {
            // Listeners are set again on every bind because holders are recycled across positions,
            // and each one captures the item of its current position.
            final RankItem item = ranks.get(position);
            holder.binding.setRankItem(item);
            // Applies the binding now instead of on the next frame, so a recycled row does not
            // briefly show its previous item.
            holder.binding.executePendingBindings();
            holder.binding.titleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), RankListActivity.class);
                    intent.putExtra("RANK_PAGE_JUMP_PARAMS_RANKLIST", item.getType());
                    intent.putExtra("RANK_PAGE_JUMP_PARAMS_RANKLIST_TITLE", item.getName());
                    v.getContext().startActivity(intent);
                }
            });
            holder.binding.rankFirstImageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAlbum(v.getContext(), item.getIdFirst(), item.getTitleFirst());
                }
            });
            holder.binding.rankSecondImageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAlbum(v.getContext(), item.getIdSecond(), item.getTitleSecond());
                }
            });
            holder.binding.rankThirdImageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAlbum(v.getContext(), item.getIdThird(), item.getTitleThird());
                }
            });
        }

        @Override
        public int getItemCount() {
            return ranks.size();
        }
    }
}

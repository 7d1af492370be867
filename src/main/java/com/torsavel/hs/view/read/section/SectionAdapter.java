/*
 * Binds each section to a row that shows its title and, on click, passes the title and numeric
 * story id to the presenter's section listener. It refuses the click with a toast when there is no
 * network.
 */
package com.torsavel.hs.view.read.section;

import android.content.Context;
import android.view.View;

import com.torsavel.hs.R;
import com.torsavel.hs.databinding.ItemAlbumSectionBinding;
import com.torsavel.hs.network.vo.SectionBean;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.ToastUtils;
import com.torsavel.lib.view.ItemViewHolder;
import com.torsavel.lib.view.RecyclerViewAdapter;

import java.util.List;

class SectionAdapter extends RecyclerViewAdapter<SectionBean> {

    /**
     * Its listener is read at click time, so it can be replaced after the rows are bound.
     */
    final AlbumSectionPresenter presenter;

    SectionAdapter(AlbumSectionPresenter presenter, Context context, List list) {
        super(context, list);
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.item_album_section;
    }

    @Override
    public void bindItem(ItemViewHolder holder, int position, final SectionBean data) {
        ItemAlbumSectionBinding itemBinding = (ItemAlbumSectionBinding) holder.getBinding();
        itemBinding.tvTitle.setText(data.getTitle());
        // Applies the title to the views now instead of on the next frame, so a recycled row never
        // shows the old title.
        itemBinding.executePendingBindings();
        itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AndroidUtils.isNetworkConnected()) {
                    ToastUtils.showToastMessage(
                            context.getResources().getString(R.string.request_no_network));
                    return;
                }
                if (presenter.sectionListener != null) {
                    // The story id is parsed here, so a non-numeric id throws on click.
                    presenter.sectionListener.loadSection(data.getTitle(), Integer.parseInt(data.getStoryId()));
                }
            }
        });
    }
}

/*
 * Adapts the fragment's post list to the ListView. It inflates each row once and reuses it through
 * a BindingViewHolder kept in the view's tag. Each getView sizes a new row, wires the tap
 * listeners for the post, author and check box, slides the row according to edit mode, then passes
 * the content to FavoritePostFragment.bindItem.
 */
package com.torsavel.hs.view.favorite.post;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.torsavel.hs.R;
import com.torsavel.hs.databinding.ItemPostBinding;
import com.torsavel.hs.network.vo.HomeNovelBean;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.image.NightModeManager;
import com.torsavel.lib.view.BindingViewHolder;

import java.util.List;

/**
 * 描述: 收藏的帖子列表适配器
 */
class PostListAdapter extends BaseAdapter {
    final FavoritePostFragment fragment;
    /**
     * A raw list of HomeNovelBean.HomeNovel items; each read casts the element.
     */
    final List novels;

    PostListAdapter(FavoritePostFragment fragment, List novels) {
        this.fragment = fragment;
        this.novels = novels;
    }

    @Override
    public int getCount() {
        return novels.size();
    }

    @Override
    public Object getItem(int i) {
        return novels.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position serves as the id, so ids shift when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        BindingViewHolder holder;
        //获取上下文
        Context context = fragment.binding.getRoot().getContext();
        //转化像素率为具体像素
        int swipeWidth = AndroidUtils.dip2px(context, 56);

        // Only a new row is sized. The card is the screen width less 8dp on each side, and the
        // whole row is the screen width plus a 56dp strip. If dip2px gives 16px and 112px, a 720px
        // screen yields a 688px card and an 832px row.
        if (null == view) {
            //获取item_post对应的binding
            ItemPostBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(context), R.layout.item_post, viewGroup, false);

            holder = new BindingViewHolder(binding);
            view = binding.llPostRoot;
            //获取界面宽度
            int displayWidth = AndroidUtils.getDefaultDisplay2().getWidth();

            //左右空格
            int leftRightPadding = AndroidUtils.dip2px(context, 8);
            int leftRightPadding1 = AndroidUtils.dip2px(context, 8);
            int leftRightPadding2 = AndroidUtils.dip2px(context, 8);
            int newWidth = displayWidth - leftRightPadding - leftRightPadding1;
            LinearLayout.LayoutParams layoutParams;
            layoutParams = new LinearLayout.LayoutParams(-1, -2);

            layoutParams.width = newWidth;
            layoutParams.setMargins(leftRightPadding,0,leftRightPadding1,leftRightPadding2);
            binding.flRootLayout.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams params = new AbsListView.LayoutParams(-1, -2);

            params.width = displayWidth + swipeWidth;
            view.setLayoutParams(params);
            view.requestLayout();
            binding.llPostRoot.requestLayout();
            view.setTag(holder);
        } else {
            holder = (BindingViewHolder) view.getTag();
        }

        // Listeners are set on every call, recycled row or not, because the view may now show a
        // different post.
        HomeNovelBean.HomeNovel homeNovel = (HomeNovelBean.HomeNovel) novels.get(i);
        //点击打开帖子
        view.setOnClickListener(new OpenPostClickListener(this,homeNovel));

        ItemPostBinding binding = (ItemPostBinding) holder.getBinding();
        binding.executePendingBindings();
        // The nickname text gets AuthorAvatarClickListener and the avatar gets
        // AuthorNameClickListener2; both open the same author page.
        binding.tvTitleText.setOnClickListener(AuthorAvatarClickListener.create(this, homeNovel));
        binding.ivTitleAvatar.setOnClickListener(AuthorNameClickListener2.create(this, homeNovel));

        // Outside edit mode the row slides left by the 56dp strip, pushing its leftmost part off
        // screen. In edit mode it sits at zero so that strip is visible.
        if (fragment.editMode) {
            binding.llPostRoot.setTranslationX(0);
        } else {
            binding.llPostRoot.setTranslationX(-swipeWidth);
        }
        if (homeNovel.getChecked()) {
            binding.ivCheck.setImageResource(R.drawable.ic_fav_checked);
        } else {
            binding.ivCheck.setImageResource(R.drawable.ic_fav_check);
        }

        fragment.bindItem(i, homeNovel, context, binding);
        // The listener keeps position i, which indexes the fragment's novels list when tapped.
        binding.ivCheck.setOnClickListener(new ToggleCheckClickListener(this,i));
        NightModeManager.getInstance().clearNight(binding.flRootLayout);
        return view;
    }
}

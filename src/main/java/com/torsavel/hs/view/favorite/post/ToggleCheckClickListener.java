/*
 * Flips the checked flag of the post at a fixed list position and redraws the list. It acts only
 * while the fragment is in edit mode and has a list; other taps are ignored. The position is the
 * one given when the row was last bound.
 */
package com.torsavel.hs.view.favorite.post;

import android.view.View;

import com.torsavel.hs.network.vo.HomeNovelBean;

/**
 * 描述: 点击切换选中状态
 **/
class ToggleCheckClickListener implements View.OnClickListener {
    final PostListAdapter adapter;
    final int position ;

    ToggleCheckClickListener(PostListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.fragment.editMode && adapter.fragment.novels != null ) {
            HomeNovelBean.HomeNovel novel = (HomeNovelBean.HomeNovel)adapter.fragment.novels.get(position);
            novel.setChecked(!novel.getChecked());
            adapter.fragment.adapter.notifyDataSetChanged();
        }
    }
}

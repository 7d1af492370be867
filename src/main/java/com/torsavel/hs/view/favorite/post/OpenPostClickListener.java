/*
 * Opens the tapped row's post through the adapter's fragment. The adapter creates a new one each
 * time it binds a row.
 */
package com.torsavel.hs.view.favorite.post;

import android.view.View;

import com.torsavel.hs.network.vo.HomeNovelBean;

/**
 * 描述: item的点击监听.
 **/

class OpenPostClickListener implements View.OnClickListener {
    final PostListAdapter adapter;
    final HomeNovelBean.HomeNovel novel;

    OpenPostClickListener(PostListAdapter adapter, HomeNovelBean.HomeNovel novel) {
        this.adapter = adapter;
        this.novel = novel;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.openPost(novel);
    }
}

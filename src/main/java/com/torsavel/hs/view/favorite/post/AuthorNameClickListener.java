/*
 * Opens the author screen for one post. It keeps the adapter and post passed to create, and on
 * click passes the post user's uid to the owning fragment's openAuthor. Its behaviour matches the
 * other two author listeners.
 */
package com.torsavel.hs.view.favorite.post;

import android.view.View;

import com.torsavel.hs.network.vo.HomeNovelBean;

//打开作者界面
final class AuthorNameClickListener implements View.OnClickListener {
    private final PostListAdapter adapter;
    private final HomeNovelBean.HomeNovel novel;

    private AuthorNameClickListener(PostListAdapter adapter, HomeNovelBean.HomeNovel novel) {
        this.adapter = adapter;
        this.novel = novel;
    }

    public static View.OnClickListener create(PostListAdapter adapter, HomeNovelBean.HomeNovel novel) {
        return new AuthorNameClickListener(adapter, novel);
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.openAuthor(novel.getUser().getUid());
    }
}

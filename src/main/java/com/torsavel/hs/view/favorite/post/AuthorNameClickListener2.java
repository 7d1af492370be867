/*
 * Opens the author screen for a post when its avatar image is tapped. PostListAdapter attaches it
 * to the avatar, and the click passes the post user's uid to the fragment's openAuthor.
 */
package com.torsavel.hs.view.favorite.post;

import android.view.View;

import com.torsavel.hs.network.vo.HomeNovelBean;

final class AuthorNameClickListener2 implements View.OnClickListener {
    private final PostListAdapter adapter;
    private final HomeNovelBean.HomeNovel novel;

    private AuthorNameClickListener2(PostListAdapter adapter, HomeNovelBean.HomeNovel novel) {
        this.adapter = adapter;
        this.novel = novel;
    }

    public static View.OnClickListener create(PostListAdapter adapter, HomeNovelBean.HomeNovel novel) {
        return new AuthorNameClickListener2(adapter, novel);
    }

    @Override
    public void onClick(View view) {
        this.adapter.fragment.openAuthor(this.novel.getUser().getUid());
    }
}

/*
 * Runnable that PostFragment.onHide posts to the swipe layout before loading the first page.
 * Posted to a view, it runs on the UI thread and calls refreshComplete on the fragment's swipe
 * layout.
 */
package com.torsavel.hs.view.favorite.post;

import com.torsavel.hs.databinding.FragmentFavPostBinding;

final class FinishLoadTask implements Runnable {
    private final PostFragment fragment;

    private FinishLoadTask(PostFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(PostFragment fragment) {
        return new FinishLoadTask(fragment);
    }

    @Override
    public void run() {
        ((FragmentFavPostBinding) fragment.binding)
                .swipeLayout
                .refreshComplete();
    }
}

/*
 * Runnable posted by PostFragment.onActivityResult when login returns with request code 161 and
 * the user is logged in. It calls refreshComplete on the fragment's swipe layout on the UI thread.
 */
package com.torsavel.hs.view.favorite.post;

import com.torsavel.hs.databinding.FragmentFavPostBinding;

final class FinishRefreshTask implements Runnable {
    private final PostFragment fragment;
    private FinishRefreshTask(PostFragment fragment) {
        this.fragment = fragment;
    }
    public static Runnable create(PostFragment fragment) {
        return new FinishRefreshTask(fragment);
    }
    @Override
    public void run() {
        ((FragmentFavPostBinding)fragment.binding)
                .swipeLayout
                .refreshComplete();
    }
}

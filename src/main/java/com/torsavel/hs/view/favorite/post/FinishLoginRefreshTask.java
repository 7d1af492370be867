/*
 * Runnable posted by refreshLoginState when a logged-in user has no posts loaded. It ends the
 * swipe layout's refresh through refreshComplete, the same action FinishLoadTask and
 * FinishRefreshTask take.
 */
package com.torsavel.hs.view.favorite.post;

import com.torsavel.hs.databinding.FragmentFavPostBinding;

final class FinishLoginRefreshTask implements Runnable {
    private final PostFragment fragment;

    private FinishLoginRefreshTask(PostFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(PostFragment fragment) {
        return new FinishLoginRefreshTask(fragment);
    }

    @Override
    public void run() {
        ((FragmentFavPostBinding) fragment.binding)
                .swipeLayout
                .refreshComplete();
    }
}

package com.torsavel.hs.view.user.mine.post;

/**
 * Runnable posted by postRefresh; when run it calls autoRefresh() on the presenter's refresh layout.
 */
final class PostRefreshTask implements Runnable {

    private final PostListPresenter presenter;

    private PostRefreshTask(PostListPresenter presenter) {
        this.presenter = presenter;
    }

    public static Runnable create(PostListPresenter presenter) {
        return new PostRefreshTask(presenter);
    }

    @Override
    public void run() {
        presenter.binding.refreshLayout.autoRefresh();
    }
}

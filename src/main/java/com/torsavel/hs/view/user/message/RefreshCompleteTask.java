/*
 * Runnable posted by MessagePresenter.postStopRefresh. When it runs, it calls autoRefresh on the
 * presenter's refresh layout through the presenter's binding field.
 */
package com.torsavel.hs.view.user.message;

final class RefreshCompleteTask implements Runnable {
    private final MessagePresenter presenter;

    private RefreshCompleteTask(MessagePresenter presenter) {
        this.presenter = presenter;
    }

    public static Runnable create(MessagePresenter presenter) {
        return new RefreshCompleteTask(presenter);
    }

    @Override
    public void run() {
        presenter.binding.refreshLayout.autoRefresh();
    }
}

package com.torsavel.hs.view.write.review;

import com.torsavel.hs.core.HsView;

/**
 * Contract between the book review screen and ReviewPresenter.
 */
public final class ReviewContract {

    public interface View extends HsView {
        /** Shows the loaded review status. */
        void addDisposable(ReviewViewModel viewModel);

        void hideLoading();

        void closeScreen();
    }
}

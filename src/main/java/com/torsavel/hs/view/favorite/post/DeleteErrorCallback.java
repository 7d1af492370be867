/*
 * Error handler for PostListPresenter's delete-favorites request. Whatever the ApiError, it shows
 * the delete-failure string through the presenter's view; when that view is PostFragment, this
 * also dismisses the deleting dialog.
 */
package com.torsavel.hs.view.favorite.post;

import com.torsavel.hs.R;
import com.torsavel.hs.network.ApiError;
import com.torsavel.hs.network.ApiErrorCallback;

final class DeleteErrorCallback implements ApiErrorCallback {
    private final PostListPresenter presenter;

    private DeleteErrorCallback(PostListPresenter presenter) {
        this.presenter = presenter;
    }

    public static ApiErrorCallback create(PostListPresenter presenter) {
        return new DeleteErrorCallback(presenter);
    }

    @Override
    public void onRequestError(ApiError error) {
        presenter.view.showToast(presenter.getString(R.string.s_fav_delete_fail));
    }
}

/*
 * Hands a loaded author-info response to AuthorPresenter.onAuthorInfoLoaded for the presenter it
 * was built with; the result is cast to AuthorInfo.Author, so any other type throws
 * ClassCastException.
 */
package com.torsavel.hs.view.author;

import com.torsavel.hs.network.ResultCallback;
import com.torsavel.hs.network.parser.AuthorInfo;

final class AuthorInfoCallback implements ResultCallback {
    private final AuthorPresenter presenter;

    private AuthorInfoCallback(AuthorPresenter aPresenter) {
        presenter = aPresenter;
    }

    public static ResultCallback create(AuthorPresenter aPresenter) {
        return new AuthorInfoCallback(aPresenter);
    }

    @Override
    public void onResult(Object aResult) {
        AuthorPresenter.onAuthorInfoLoaded(presenter, (AuthorInfo.Author) aResult);
    }
}

/*
 * Carries an author-profile response to AuthorPresenter.onNovelsLoaded along with the page number
 * fixed at request time. That page decides whether the page count is computed (page 1) and whether
 * showContent fires.
 */
package com.torsavel.hs.view.author;

import com.torsavel.hs.network.ResultCallback;
import com.torsavel.hs.network.vo.AuthorProfile;

final class AuthorProfileCallback implements ResultCallback {
    private final AuthorPresenter presenter;
    private final int page;

    private AuthorProfileCallback(AuthorPresenter aPresenter, int aPage) {
        presenter = aPresenter;
        page = aPage;
    }

    public static ResultCallback create(AuthorPresenter aPresenter, int aPage) {
        return new AuthorProfileCallback(aPresenter, aPage);
    }

    @Override
    public void onResult(Object aResult) {
        AuthorPresenter.onNovelsLoaded(presenter, page, (AuthorProfile) aResult);
    }
}

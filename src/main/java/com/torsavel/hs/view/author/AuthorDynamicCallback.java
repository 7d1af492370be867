/*
 * Carries a dynamics response to AuthorPresenter.onDynamicsLoaded together with the page number
 * captured when the request was made, so the presenter knows which page the rows belong to.
 */
package com.torsavel.hs.view.author;

import com.torsavel.hs.network.ResultCallback;
import com.torsavel.hs.network.vo.AuthorDynamic;

final class AuthorDynamicCallback implements ResultCallback {
    private final AuthorPresenter presenter;
    private final int page;

    private AuthorDynamicCallback(AuthorPresenter aPresenter, int aPage) {
        presenter = aPresenter;
        page = aPage;
    }

    public static ResultCallback create(AuthorPresenter aPresenter, int aPage) {
        return new AuthorDynamicCallback(aPresenter, aPage);
    }

    @Override
    public void onResult(Object aResult) {
        AuthorPresenter.onDynamicsLoaded(presenter, page, (AuthorDynamic) aResult);
    }
}

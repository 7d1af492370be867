/*
 * Result callback that remembers which page was requested. When the response arrives, it passes
 * the response as a SearchAuthorBean, with that page number, to the author presenter's
 * onPageLoaded.
 */
package com.torsavel.hs.view.search.detail;

import com.torsavel.hs.network.ResultCallback;
import com.torsavel.hs.network.vo.SearchAuthorBean;

final class AuthorPageCallback implements ResultCallback{
    private final SearchDetailForAuthorPresenter presenter;
    private final int page;

    private AuthorPageCallback(SearchDetailForAuthorPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onResult(Object object) {
        // The cast throws ClassCastException if the response is of another type.
        presenter.onPageLoaded(page, (SearchAuthorBean) object);
    }
    public static ResultCallback create(SearchDetailForAuthorPresenter presenter, int page){
        return new AuthorPageCallback(presenter,page);
    }
}

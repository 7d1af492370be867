/*
 * Click handler that forwards each click, with the clicked view, to the presenter's hot-recommend
 * action. Because the constructor is private, instances come only from the static factory.
 */
package com.torsavel.hs.view.search;

import android.view.View;

final class SearchMoreClickListener implements View.OnClickListener {
    private final SearchContentView presenter;

    private SearchMoreClickListener(SearchContentView presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(SearchContentView view){
        return new SearchMoreClickListener(view);
    }

    @Override
    public void onClick(View v) {
        presenter.hotRecommend(v);
    }
}

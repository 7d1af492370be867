/*
 * Click handler that asks the presenter to clear the search records on each click, passing along
 * the clicked view. It is built through the static factory.
 */
package com.torsavel.hs.view.search;

import android.view.View;

final class SearchClearClickListener implements View.OnClickListener{
    private final SearchContentView presenter;

    private SearchClearClickListener(SearchContentView presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(SearchContentView presenter){
        return new SearchClearClickListener(presenter);
    }

    @Override
    public void onClick(View v) {
        presenter.clearRecords(v);
    }
}

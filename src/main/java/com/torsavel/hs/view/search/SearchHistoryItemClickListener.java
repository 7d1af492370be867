/*
 * Click handler bound to one stored history entry. Each click runs a search by that entry's name
 * through the presenter. The name is read at click time rather than when the listener is built.
 */
package com.torsavel.hs.view.search;

import android.view.View;

import com.torsavel.hs.database.entity.SearchHistory;

final class SearchHistoryItemClickListener implements View.OnClickListener{
    private final SearchContentView presenter;
    private final SearchHistory history;

    private SearchHistoryItemClickListener(SearchContentView presenter, SearchHistory history) {
        this.presenter = presenter;
        this.history = history;
    }

    public static View.OnClickListener create(SearchContentView presenter, SearchHistory history) {
        return new SearchHistoryItemClickListener(presenter,history);
    }

    @Override
    public void onClick(View v) {
        presenter.searchByKeyword(history.getName());
    }
}

/*
 * Click handler bound to one stored history entry. Each click asks the presenter to clear that
 * single record and hands over the clicked view. The static factory returns it as a plain click
 * listener.
 */
package com.torsavel.hs.view.search;

import android.view.View;

import com.torsavel.hs.database.entity.SearchHistory;

final class SearchHistoryClickListener implements View.OnClickListener{
    private final SearchContentView presenter;
    private final SearchHistory history;

    private SearchHistoryClickListener(SearchContentView presenter, SearchHistory history) {
        this.presenter = presenter;
        this.history = history;
    }

    public static View.OnClickListener create(SearchContentView presenter, SearchHistory history) {
        return new SearchHistoryClickListener(presenter,history);
    }

    @Override
    public void onClick(View v) {
        presenter.clearRecord(history,v);
    }
}

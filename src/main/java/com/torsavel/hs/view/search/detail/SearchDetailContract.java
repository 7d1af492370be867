/*
 * Declares the author-list view, which receives pages of authors or a no-more signal. It also
 * declares the listener through which the list asks for a refresh or the next page.
 */
package com.torsavel.hs.view.search.detail;

import com.torsavel.hs.core.MessageView;

import java.util.List;

class SearchDetailContract {

    public interface SearchDetailView extends MessageView {
        void showAuthors(boolean clean, List<SearchDetailForAuthorModel> items);

        void showNoMore();
    }

    public interface LoadListener {
        void refresh();
        void loadMore();
    }
}

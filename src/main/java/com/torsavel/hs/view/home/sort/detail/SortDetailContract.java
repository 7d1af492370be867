/*
 * Declares the paged book list's view, which receives pages with a refresh flag and an end-of-data
 * signal, and its first-page and next-page actions.
 */
package com.torsavel.hs.view.home.sort.detail;

import com.torsavel.hs.core.MessageView;
import com.torsavel.hs.network.vo.BookInfoBean;

import java.util.List;

public class SortDetailContract {

    interface SortDetailView extends MessageView {
        void showBooks(boolean refresh, List<BookInfoBean> books);

        void loadFinished();
    }

    interface PagingPresenter {
        void loadFirstPage();

        void loadNextPage();
    }

}

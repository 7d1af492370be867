/*
 * Groups the view and callback interfaces that the search screens implement. They cover tag
 * results, history with hot tags, paged results, and the combined all-results view, plus listeners
 * for search start and end and for retry.
 */
package com.torsavel.hs.view.search;

import com.torsavel.hs.core.ExceptionPageView;
import com.torsavel.hs.core.MessageView;
import com.torsavel.hs.database.entity.SearchHistory;
import com.torsavel.hs.network.parser.HotSearch;
import com.torsavel.hs.network.vo.SearchNovel;
import com.torsavel.hs.network.vo.SearchTag;
import com.torsavel.hs.network.vo.SearchUser;

import java.util.List;

public class SearchContracts {

    public interface SearchTagView extends ExceptionPageView {

        /**
         * The payload is untyped, so implementers must cast it to whatever the caller actually
         * passes.
         */
        void showTagData(Object object);

        void showTagCount(int count);

        void showTagError(int code);
    }

    public interface SearchHistoryView extends MessageView {
        void showHistory(List<SearchHistory> result);

        void showHotTags(List<HotSearch.SearchTagInfo> result);
    }

    public interface SearchResultView {

        void showData(Object data);

        void showErrorCode(int code);

        void showLoading();

        void hideLoading();

        void showEmptyView();

        /**
         * Page state lives in the view, so whatever drives paging reads it here and writes it back
         * through setCurrentPage.
         */
        int getCurrentPage();

        void setCurrentPage(int currentPage);

        void setActionListener(SearchActionListener listener);
    }

    public interface SearchAllResultView extends MessageView {

        void showAllError(int errorCode);

        void showNovels(List<SearchNovel.SearchNovelInfo> rows);

        void showNovelCount(int count);

        /**
         * Delivers users, tags and novels in one call; isForward is a boxed Boolean, so
         * implementers may receive null.
         */
        void showSearchResult(SearchUser searchUser,
                              SearchTag searchTag,
                              SearchNovel searchNovel,
                              Boolean isForward);

        void showAllLoading();

        void hideAllLoading();
    }


    public interface SearchActionListener {

        void onSearchStart();

        void onSearchEnd();
    }


    public interface SearchRetryListener {

        void onRetry();
    }
}

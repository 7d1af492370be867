/*
 * Groups the callback interfaces that favorite pages implement: lifecycle and refresh hooks, plus
 * the view sides their presenters call with loaded lists, refresh requests, load failures and
 * delete results.
 */
package com.torsavel.hs.view.favorite;

import com.torsavel.hs.core.ExceptionPageView;
import com.torsavel.hs.core.MessageView;
import com.torsavel.hs.network.vo.BookInfoBean;
import com.torsavel.hs.network.vo.HomeNovelBean;

import java.util.List;

public class FavoriteContracts {
    public interface FavoriteLifecycle {
        void onShow();

        void onHide();
    }

    public interface Refreshable {
        void refresh();
    }

    public interface BookListView extends MessageView {
        /**
         * LightNovelFragment clears its list first when refresh is true and otherwise appends the
         * given books.
         */
        void onBooksLoaded(boolean refresh, List<BookInfoBean> books);

        void stopRefresh();

        void onLoadFailed();
    }

    public interface NovelListView extends ExceptionPageView {
    }

    public interface HomeNovelListView extends MessageView {

        void showNovels(boolean refresh, List<HomeNovelBean.HomeNovel> novels);

        void onNoMoreData();

        void onDeleteSuccess();
    }
}

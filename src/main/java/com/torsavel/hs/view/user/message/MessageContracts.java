/*
 * Declares the contracts between the paged message screens and their presenters. The list UI calls
 * PageListener, and presenters call a view's showItems with refresh true only for page 1 and
 * onLoadFinished once no pages remain.
 */
package com.torsavel.hs.view.user.message;

import java.util.List;

public class MessageContracts {
    public interface PagedView extends com.torsavel.hs.core.MessageView {
        void onLoadFinished();
    }

    public interface PageListener {
        void loadMore();

        void refresh();
    }

    public interface CommentView extends PagedView {
        void onPostSuccess();

        void onDeleteSuccess();

        void showItems(boolean refresh, List<MessageItem> items);
    }

    public interface LikeView extends PagedView {
        void showItems(boolean refresh, List<MessageItem> items);
    }

    public interface FansView extends PagedView {
        void showItems(boolean refresh, List<MessageItem> items);
    }

    public interface PagePresenter {
        void loadPage(int page);
    }
}

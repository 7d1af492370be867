/*
 * Groups the interfaces the feedback screen's parts talk through. The activity receives tab taps
 * via TabListener, and the submit and history fragments act as SubmitView and HistoryView for
 * their presenters. PageListener lets the list controllers ask their fragment to reload or to page
 * forward.
 */
package com.torsavel.hs.view.user.feedback;

import com.torsavel.hs.core.ExceptionPageView;
import com.torsavel.hs.network.parser.FeedBack;
import com.torsavel.hs.network.parser.UserFeedbackList.UserFeedback;

import java.util.List;

public class FeedbackContract {

    public interface TabListener {
        void onFeedbackTabSelected();
        void onHistoryTabSelected();
    }

    public interface SubmitView extends ExceptionPageView {
        void setTotalPage(int totalPage);
        void setCurrentPage(int currentPage);
        void showToast(String message);

        /**
         * The submit fragment appends each page of question-and-answer entries rather than
         * replacing the list.
         */
        void showItems(List<FeedBack.FeedBackItem> items);
        void close();
    }

    public interface HistoryView extends ExceptionPageView {
        void setTotalPage(int totalPage);
        void setCurrentPage(int currentPage);
        void showToast(String message);

        void showHistory(List<UserFeedback> listBeans);
    }

    public interface PageListener {
        void refresh();
        void loadNextPage();
    }
}

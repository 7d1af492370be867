/*
 * Shows the user's feedback history with pull-to-refresh and paging. It loads page 1 as soon as
 * its views exist. Its presenter reports back through setTotalPage, setCurrentPage, and then
 * showHistory or showExceptionPage. The loading flag lets only one refresh or next-page request
 * run at a time, and both result callbacks clear it and stop the spinner.
 */
package com.torsavel.hs.view.user.feedback;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.core.HsFragment;
import com.torsavel.hs.databinding.FeedbackHistoryBinding;
import com.torsavel.hs.network.parser.UserFeedbackList.UserFeedback;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.ToastUtils;

import java.util.List;

public class FeedbackHistoryFragment extends HsFragment implements
        FeedbackContract.HistoryView,
        FeedbackContract.PageListener {

    private FeedbackHistoryController historyController =
            new FeedbackHistoryController();
    /**
     * Changed only by refresh and setCurrentPage; loadNextPage asks for the page after it but does
     * not advance it.
     */
    private int currentPage = 1;
    /**
     * Stays 0 until a total is reported, so loadNextPage does nothing before then.
     */
    private int totalPage = 0;
    private boolean loading = false;

    @Override protected int getLayoutId() {
        return R.layout.fragment_feedback_history;
    }

    @Override protected BasePresenter createPresenter() {
        return createHistoryPresenter();
    }

    protected FeedbackHistoryPresenter createHistoryPresenter() {
        return new FeedbackHistoryPresenter(this);
    }

    @Override public void initViews() {
        super.initViews();

        // The binding is handed over before the first request so that results have an adapter to
        // land in.
        historyController.setBinding((FeedbackHistoryBinding) binding);
        historyController.setListener(this);
        historyController.setRefreshing(true);
        ((FeedbackHistoryPresenter) presenter).getQuestions(1);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        AndroidUtils.hideKeyboard(getActivity().getWindow());
        historyController.refresh();
    }

    @Override public void setCurrentPage(int page) {
        this.currentPage = page;
    }

    @Override public void setTotalPage(int page) {
        this.totalPage = page;
    }

    @Override public void refresh() {
        if (loading) {
            return;
        }
        loading = true;
        // Reset before the request so that showHistory passes 1 to appendHistory and the old rows
        // are replaced.
        currentPage = 1;
        ((FeedbackHistoryPresenter) presenter).getQuestions(currentPage);
    }

    @Override public void showToast(String toast) {
        ToastUtils.showToastMessage(toast);
    }

    @Override public void showHistory(List<UserFeedback> items) {
        historyController.appendHistory(currentPage, items);
        historyController.setRefreshing(false);
        loading = false;
    }

    @Override public void loadNextPage() {
        // With totalPage 3, pages are fetched while currentPage is 1 or 2; at 3 the call returns.
        if (loading || currentPage >= totalPage) {
            return;
        }
        loading = true;
        ((FeedbackHistoryPresenter) presenter).getQuestions(currentPage + 1);
    }

    @Override public void showExceptionPage(int pageState) {
        historyController.setRefreshing(false);
        loading = false;
    }
}

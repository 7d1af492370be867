/*
 * Requests one page of the user's feedback list and passes the result to the history view. Each
 * call builds its query fresh and adds the access token only when a user is logged in. On success
 * the view gets the page number and the rows; on failure it gets an exception page with the error
 * code.
 */
package com.torsavel.hs.view.user.feedback;

import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.network.ApiCallback;
import com.torsavel.hs.network.ApiError;
import com.torsavel.hs.network.parser.UserFeedbackList;
import com.torsavel.hs.utils.UserManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the user's own feedback questions with their answers, a page at a time.
 */
public final class FeedbackHistoryPresenter extends BasePresenter<FeedbackContract.HistoryView> {
    /**
     * Rows per page. It is sent as page_size and also used to work out the total page count.
     */
    private static final int PAGE_SIZE = 10;

    public FeedbackHistoryPresenter(FeedbackContract.HistoryView view) {
        super(view);
    }

    public void getQuestions(final int page) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("page", String.valueOf(page));
        parameters.put("page_size", String.valueOf(PAGE_SIZE));
        if (UserManager.isLogin()) {
            parameters.put("access_token", UserManager.getUser().getAccessToken());
        }
        request(apiService.getUserFeedbackList(parameters), new ApiCallback<UserFeedbackList>() {
            @Override
            public void onError(ApiError error) {
                view.showExceptionPage(error.getErrorCode());
            }

            @Override
            public void onSuccess(UserFeedbackList model) {
                // Only the first page sets the total, rounded up to whole pages: 25 rows give (25
                // + 9) / 10 = 3, and 0 rows give 0.
                if (page == 1) {
                    view.setTotalPage((model.count + PAGE_SIZE - 1) / PAGE_SIZE);
                }
                view.setCurrentPage(page);
                view.showHistory(model.rows);
            }
        });
    }
}

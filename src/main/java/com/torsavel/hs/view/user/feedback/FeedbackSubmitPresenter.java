/*
 * Loads paged FAQ entries for the submit page and sends the user's feedback. getQuestions asks for
 * pages of ten, adding the access token when a user is logged in. It computes the page count from
 * the first page and hands the rows to the view. submitQuestions checks that both fields are
 * filled, then posts them with the access token on an IO thread and reports back on the main
 * thread, closing the view on success. Every submit outcome reaches the user as a toast.
 */
package com.torsavel.hs.view.user.feedback;

import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.network.ApiCallback;
import com.torsavel.hs.network.ApiError;
import com.torsavel.hs.network.parser.FeedBack;
import com.torsavel.hs.network.vo.HttpBase;
import com.torsavel.hs.utils.UserManager;

import java.util.Map;

/**
 * 用户反馈的提交问题的展示
 */
public final class FeedbackSubmitPresenter extends BasePresenter<FeedbackContract.SubmitView> {
    /**
     * Page size sent with each list request and used to turn the total count into a page count.
     */
    private final int S_PAGE_SIZE = 10;

    public FeedbackSubmitPresenter(@NotNull FeedbackContract.SubmitView view) {
        super(view);
    }

    private final boolean checkInformations(String question, String contactInformation) {
        // Fields are checked in order and only the first missing one is reported;
        // TextUtils.isEmpty is true for null or length 0, so text of only spaces passes.
        if (TextUtils.isEmpty(question)) {
            view.showToast(getString(R.string.feedback_send_content_empty));
            return false;
        }

        if (TextUtils.isEmpty(contactInformation)) {
            view.showToast(getString(R.string.feedback_send_contact_empty));
            return false;
        }

        return true;
    }

    private final void submitQuestions2Net(String question, String contactInformation) {
        // Reads the token with no login check, so this must only be reached when a user is logged
        // in, as submitOrLogin ensures.
        Map<String, String> parameters =
                MapsKt.hashMapOf(
                        TuplesKt.to("access_token", UserManager.getUser().getAccessToken()),
                        TuplesKt.to("answer", question),
                        TuplesKt.to("contact", contactInformation));
        // The request runs on an IO thread and both callbacks run on the main thread, where the
        // view can be touched; the subscription is handed to addDisposable.
        addDisposable(apiService.submitFeedback(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HttpBase<Object>>() {
                    @Override
                    public void accept(@NotNull HttpBase<Object> httpBase) {
                        // An error_code of 0 means success; any other code shows the server's
                        // error_msg and leaves the page open.
                        if (httpBase.getError_code() == 0) {
                            view.showToast(getString(R.string.feedback_success));
                            view.close();
                        } else {
                            view.showToast(httpBase.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NotNull Throwable it) {
                        // Any thrown error shows a generic failure message, and the typed form
                        // stays as it is.
                        view.showToast(getString(R.string.feedback_error));
                    }
                }));
    }

    public final void submitQuestions(@NotNull String question, @NotNull String contactInformation) {
        if (checkInformations(question, contactInformation)) {
            submitQuestions2Net(question, contactInformation);
        }
    }

    public final void getQuestions(final int page) {
        Map<String, String> parameters =
                MapsKt.hashMapOf(TuplesKt.to("page", String.valueOf(page)),
                        TuplesKt.to("page_size", String.valueOf(S_PAGE_SIZE)));

        // Logged-in users also send their token and get_update; guests get the list without them.
        if (UserManager.isLogin()) {
            parameters.put("access_token", UserManager.getUser().getAccessToken());
            parameters.put("get_update", "update");
        }

        request(apiService.getFeedbackList(parameters), new ApiCallback<FeedBack>() {
            // Errors reach the view so that it can clear its loading flag.
            @Override
            public void onError(@NotNull ApiError error) {
                view.showExceptionPage(error.getErrorCode());
            }

            @Override
            public void onSuccess(@NotNull FeedBack model) {
                // An empty page returns before touching the view, so page numbers and items stay
                // as they were.
                if (model.getRows().size() == 0) {
                    return;
                }
                if (page == 1) {
                    // Ceiling division, done on page 1 only: a count of 25 gives (25 + 9) / 10 = 3
                    // pages, 20 gives 2, and 1 gives 1.
                    view.setTotalPage((model.getCount() + getS_PAGE_SIZE() - 1) / getS_PAGE_SIZE());
                }
                view.setCurrentPage(page);
                view.showItems(model.getRows());
            }
        });
    }

    public final int getS_PAGE_SIZE() {
        return S_PAGE_SIZE;
    }
}

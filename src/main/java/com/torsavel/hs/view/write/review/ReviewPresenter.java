/*
 * Loads a book's review from the server into one ReviewViewModel and posts the edited review back.
 * run requests the review. A JSON array response means no review exists yet, and the form is
 * opened for submitting. An object response fills the model's fields, and two of its strings
 * decide whether the form is hidden, editable or under review. submit sends the six text fields
 * with the book id and shows a loading message. On success it toasts and closes the screen; either
 * error callback hides the loading and may toast.
 */
package com.torsavel.hs.view.write.review;

import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.torsavel.hs.R;
import com.torsavel.hs.core.HsPresenter;
import com.torsavel.hs.network.ApiError;
import com.torsavel.hs.network.ApiErrorCallback;
import com.torsavel.hs.network.ApiErrorListener;
import com.torsavel.hs.network.ApiRequests;
import com.torsavel.hs.network.ResultCallback;
import com.torsavel.hs.network.vo.ReviewBean;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class ReviewPresenter extends HsPresenter<ReviewContract.View> {

    /**
     * One model for the presenter's whole life. The activity binds this same instance, so the
     * setters here update the screen.
     */
    @NotNull
    private final ReviewViewModel viewModel = new ReviewViewModel();

    public ReviewPresenter(@NotNull ReviewContract.View view) {
        super(( view));
    }

    private void handlerData(JsonElement jsonElement) {
        // Array response: the fields keep their current values and only the status becomes
        // STATE_SUBMIT.
        if (jsonElement.isJsonArray()) {
            LogUtils.d("ReviewPresenter -> handlerData: ", new Object[0]);
            viewModel.setStatus(ReviewViewModel.STATE_SUBMIT);
        } else {
            // Only components 1 to 5 and 8 to 10 of the bean are read.
            ReviewBean review = new Gson().fromJson(jsonElement, ReviewBean.class);
            String intro = review.component1();
            String end = review.component2();
            String meaning = review.component3();
            String activity = review.component4();
            String character = review.component5();
            String contacts = review.component8();
            String mShenHe = review.component9();
            String mFrequency = review.component10();
            viewModel.setIntroduction(intro);
            viewModel.setEnding(end);
            viewModel.setMeaning(meaning);
            viewModel.setActivity(activity);
            viewModel.setCharacter(character);
            viewModel.setContacts(contacts);

            // The two status strings pick the state. "2" with a frequency of "3" or more gives
            // STATE_HIDDEN. "2" with "2" gives STATE_SUBMIT. "1" gives STATE_REVIEWING. Any other
            // value leaves the status unchanged, so a first load keeps -1. parseInt throws
            // NumberFormatException if the frequency is not a decimal integer string.
            if (Intrinsics.areEqual("2", mShenHe) && Integer.parseInt(mFrequency) >= 3 ) {
                viewModel.setStatus(ReviewViewModel.STATE_HIDDEN);

            }else if (Intrinsics.areEqual("2", mShenHe) && Integer.parseInt(mFrequency) < 3) {
                viewModel.setStatus(ReviewViewModel.STATE_SUBMIT);

            }else if (Intrinsics.areEqual("1", mShenHe)) {
                viewModel.setStatus(ReviewViewModel.STATE_REVIEWING);
            }
        }
        // Reached for both response shapes, so every successful load refreshes the view and drops
        // its exception view.
        view.addDisposable(viewModel);
    }

    /**
     * Runs from onCreate and again from the view's retry action, and each call issues a new
     * request.
     */
    public final void run(final long bookId) {
        requestApi(ApiRequests.getBookReview(bookId), new ResultCallback<JsonElement>() {
            @Override
            public final void onResult(JsonElement it) {
                handlerData(it);
            }
        });
    }


    public final void submit(final long bookId, @NotNull ReviewViewModel viewModel) {
        StringBuilder mStringBuilder = (new StringBuilder()).append("ReviewPresenter -> submit: ");
        LogUtils.d((mStringBuilder.append(viewModel)).toString(), new Object[0]);
        // The loading message stays up until one of the callbacks below hides it.
        String message = this.getString(R.string.s_book_review_submiting);
        this.view.showMessage(message);
        // Keys are the server's field names. The book id goes as album_id in decimal, meaning as
        // idea, activity as event, character as feature, and contacts as contact.
        Map params = (Map) (new HashMap());
        params.put("album_id", String.valueOf(bookId));
        params.put("intro", viewModel.getIntroduction().toString());
        params.put("ending", viewModel.getEnding().toString());
        params.put("idea", viewModel.getMeaning().toString());
        params.put("event", viewModel.getActivity().toString());
        params.put("feature", viewModel.getCharacter().toString());
        params.put("contact", viewModel.getContacts().toString());
        this.requestApi(ApiRequests.submitBookReview((Map) params), (ResultCallback) (new ResultCallback<JsonElement>() {
            @Override
            public final void onResult(JsonElement it) {
                // Success hides the loading, shows the success toast, then closes the activity.
                view.hideLoading();
                view.showToast(getString(R.string.s_book_review_submit_success));
                view.closeScreen();
            }
        }), (ApiErrorCallback) (new ApiErrorCallback() {
            @Override
            public final void onRequestError(ApiError it) {
                view.hideLoading();
                // A request error with a null or empty message only hides the loading, with no
                // toast.
                if (it != null && !TextUtils.isEmpty((CharSequence) it.getMessage())) {
                    view.showToast(it.getMessage());
                }
            }
        }), (ApiErrorListener) (new ApiErrorListener() {
            @Override
            public final void onApiError(ApiError it) {
                // An API error is logged and always answered with the generic submit-error string.
                StringBuilder logBuilder = (new StringBuilder()).append("ReviewPresenter -> submit");
                LogUtils.i(logBuilder.append(it).toString(), new Object[0]);
                view.showToast(getString(R.string.s_book_review_submit_error));
                view.hideLoading();
            }
        }));
    }

    @NotNull
    public final ReviewViewModel getViewModel() {
        return this.viewModel;
    }
}

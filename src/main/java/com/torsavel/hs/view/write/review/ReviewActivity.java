/*
 * Screen for reading or writing the review of one book, whose id comes from the launching intent.
 * On create it binds the click handlers and the presenter's view model to the layout, shows the
 * exception view, then asks the presenter to load the review. The presenter calls back here to
 * refresh bindings, show or hide a loading message, and close. Submitting reaches the presenter
 * only when the model is in the submit state and the user is logged in; otherwise the login screen
 * is started for a result.
 */
package com.torsavel.hs.view.write.review;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.apkfuns.logutils.LogUtils;
import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.core.HsActivity;
import com.torsavel.hs.databinding.ReviewBinding;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.UserManager;
import com.torsavel.hs.view.login.login.LoginActivity;

public class ReviewActivity extends HsActivity implements ReviewContract.View {

    /**
     * Request code passed to startActivityForResult when onSubmit opens the login screen.
     */
    private static final int REQUEST_LOGIN = 0x1205;

    public class ViewActions {

        public void close() {
            closeScreen();
        }

        public void onSubmit() {
            // Taps are ignored unless the loaded status is STATE_SUBMIT, so a hidden review, one
            // under review, or one not yet loaded (status -1) cannot be sent.
            if (((ReviewPresenter) presenter).getViewModel().getStatus() == ReviewViewModel.STATE_SUBMIT) {
                // A logged-out user is sent to login instead, and nothing is submitted on this
                // tap.
                if (!UserManager.isLogin()) {
                    Intent intent = new Intent(ReviewActivity.this, LoginActivity.class);
                    startActivityForResult(intent, REQUEST_LOGIN);
                } else {
                    ((ReviewPresenter) presenter).submit(bookId, ((ReviewPresenter) presenter).getViewModel());
                }
            }
        }
    }

    /**
     * Stays -1 when the intent has no book id extra, and that -1 is still passed to the load
     * request.
     */
    private long bookId = -1;

    private void readBookIdFromIntent() {
        bookId = getIntent().getLongExtra("JUMP_BOOK_REVIEW_ACTIVITY_BOOK_ID", -1);
    }

    @Override
    public void addDisposable(@NonNull ReviewViewModel viewModel) {
        // The presenter calls this after filling the model. notifyChange refreshes every binding
        // at once, then the exception view is removed so the loaded form shows.
        viewModel.notifyChange();
        removeExceptionView();
    }

    /**
     * Retry hook: repeats the load request made in onCreate for the same book.
     */
    @Override
    public void onAction() {
        ((ReviewPresenter) presenter).run(bookId);
    }

    @Override
    public void showMessage(@NonNull String s) {
        // The message appears as a loading indicator until hideLoading dismisses it.
        showLoading(s);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createReviewPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_review;
    }

    @Override
    protected int getExceptionContainerId() {
        return R.id.fl_exception_layout;
    }

    protected ReviewPresenter createReviewPresenter() {
        return new ReviewPresenter(this);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void closeScreen() {
        AndroidUtils.hideKeyboard(getWindow());
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidUtils.setSoftInputAdjustResize(this);
        // The id must be read before the load request at the end of onCreate, or -1 would be sent.
        readBookIdFromIntent();
        LogUtils.d((Object) ("ReviewActivity -> onCreate bookid: " + bookId));
        ((ReviewBinding) binding).setListener(new ViewActions());
        ((ReviewBinding) binding).setViewModel(((ReviewPresenter) presenter).getViewModel());
        // The listener and view model are bound before the exception view is shown and the load
        // starts, so the first callback finds the bindings in place.
        getExceptionView().show(getSupportFragmentManager(), getExceptionContainerId(), 4);
        ((ReviewPresenter) presenter).run(bookId);
    }
}

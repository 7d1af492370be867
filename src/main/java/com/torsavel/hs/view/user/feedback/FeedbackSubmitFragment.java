/*
 * Hosts the submit page: a paged FAQ list above a form whose button sends a question and contact
 * details. On creation it wires its controller and button and loads FAQ page 1. The presenter
 * reports back through setTotalPage, setCurrentPage and showItems. A submit tap sends the form
 * when a user is logged in and otherwise opens login, and once login returns the same check runs
 * again. A successful send closes the hosting activity.
 */
package com.torsavel.hs.view.user.feedback;

import android.content.Intent;
import android.view.View;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.core.HsFragment;
import com.torsavel.hs.databinding.FeedbackSubmitBinding;
import com.torsavel.hs.network.parser.FeedBack;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.ToastUtils;
import com.torsavel.hs.utils.UserManager;
import com.torsavel.hs.view.login.login.LoginActivity;

import java.util.List;

public class FeedbackSubmitFragment extends HsFragment implements
        View.OnClickListener,
        FeedbackContract.PageListener,
        FeedbackContract.SubmitView {

    private FeedbackSubmitController submitController =
            new FeedbackSubmitController();
    /**
     * Advanced only through setCurrentPage from the presenter, which happens after a page with
     * rows arrives.
     */
    private int currentPage = 1;
    /**
     * Set from the first page only; while it is 0 the next-page check stops any further request.
     */
    private int totalPage = 0;
    /**
     * Set before a next-page request and cleared in showItems and showExceptionPage.
     */
    private boolean loading = false;

    @Override protected int getLayoutId() {
        return R.layout.fragment_feedback_submit;
    }

    @Override protected BasePresenter createPresenter() {
        return createSubmitPresenter();
    }

    protected FeedbackSubmitPresenter createSubmitPresenter() {
        return new FeedbackSubmitPresenter(this);
    }

    @Override public void initViews() {
        super.initViews();
        submitController.setBinding((FeedbackSubmitBinding) binding);
        submitController.setListener(this);
        ((FeedbackSubmitBinding) binding).submitButton.setOnClickListener(this);
        ((FeedbackSubmitPresenter) presenter).getQuestions(1);
    }

    /**
     * Left empty; the submit page only pages forward.
     */
    @Override public void refresh() {

    }

    @Override public void loadNextPage() {
        // With 25 questions there are 3 pages: requests go out for pages 2 and 3 and stop once
        // currentPage is 3.
        if (loading || currentPage >= totalPage) {
            return;
        }
        loading = true;
        ((FeedbackSubmitPresenter) presenter).getQuestions(currentPage + 1);
    }

    @Override public void setCurrentPage(int page) {
        this.currentPage = page;
    }

    @Override public void showToast(String message) {
        ToastUtils.showToastMessage(message);
    }

    @Override public void showExceptionPage(int pageState) {
        loading = false;
    }

    @Override public void showItems(List<FeedBack.FeedBackItem> items) {
        submitController.appendItems(items);
        loading = false;
    }

    @Override public void close() {
        AndroidUtils.hideKeyboard(getActivity().getWindow());
        getActivity().finish();
    }

    @Override public void setTotalPage(int page) {
        this.totalPage = page;
    }

    private void submitOrLogin() {
        if (!UserManager.isLogin()) {
            // Sets the same LOGIN_FRAGMENT_BACK_INDEX extra of 1 that the activity uses for the
            // history tab, and starts login through the activity with this controller's request
            // code.
            Intent intent = new Intent(((FeedbackSubmitBinding) binding).getRoot()
                    .getContext(), LoginActivity.class);
            intent.putExtra("LOGIN_FRAGMENT_BACK_INDEX", 1);
            getActivity().startActivityForResult(intent,
                    FeedbackSubmitController.LOGIN_REQUEST_CODE);
        } else {
            ((FeedbackSubmitPresenter) presenter).submitQuestions(
                    ((FeedbackSubmitBinding) binding).contentEditText.getText().toString(),
                    ((FeedbackSubmitBinding) binding).informationEditText.getText().toString());
        }
    }

    @Override public void onClick(View v) {
        submitOrLogin();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs the same check again whatever the result code, so the form is sent only if the user
        // is now logged in.
        if (requestCode == FeedbackSubmitController.LOGIN_REQUEST_CODE) {
            submitOrLogin();
        }
    }
}

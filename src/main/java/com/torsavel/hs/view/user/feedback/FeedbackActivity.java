/*
 * Hosts the two-tab feedback screen: a tab controller draws the tab strip and swaps a submit
 * fragment (index 0) and a history fragment (index 1) into one container. The controller reports
 * tab taps back through TabListener, and the activity decides whether the history tab may open. A
 * logged-out user is sent to login first, and history opens only when login returns result code 1.
 * The binding must be handed to the controller before init, because init wires and paints the tab
 * views at once.
 */
package com.torsavel.hs.view.user.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.core.FragmentSwitcher;
import com.torsavel.hs.core.HsActivity;
import com.torsavel.hs.databinding.FeedbackBinding;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.NetworkUtils;
import com.torsavel.hs.utils.UserManager;
import com.torsavel.hs.view.login.login.LoginActivity;

public class FeedbackActivity extends HsActivity<FeedbackBinding, BasePresenter>
        implements FragmentSwitcher.FragmentProvider, FeedbackContract.TabListener {

    private FeedbackTabController tabController = new FeedbackTabController();

    @Override protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override protected BasePresenter createPresenter() {
        // No presenter; the tab switching and the login round trip are handled here directly.
        return null;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        NetworkUtils.init(this);

        tabController.setBinding(binding);
        tabController.init(this, getSupportFragmentManager(),
                R.id.fl_fragment_layout);
        tabController.setTabListener(this);
        tabController.switchTo(0);
    }

    /**
     * Order matters: the array position is the index passed to switchTo, so 0 is the submit page
     * and 1 the history page.
     */
    @Override public Class<? extends Fragment>[] getFragmentClasses() {
        return new Class[] {
                FeedbackSubmitFragment.class, FeedbackHistoryFragment.class
        };
    }

    @Override public void onFeedbackTabSelected() {
        tabController.switchTo(0);
    }

    @Override public void onHistoryTabSelected() {
        if (!UserManager.isLogin()) {
            // Keeps the feedback tab highlighted while login is shown, since the history page has
            // not been opened yet.
            tabController.showFeedbackTab();
            Intent intent = new Intent(FeedbackActivity.this, LoginActivity.class);
            intent.putExtra("LOGIN_FRAGMENT_BACK_INDEX", 1);
            startActivityForResult(intent, FeedbackTabController.LOGIN_REQUEST_CODE);
        } else {
            tabController.showHistoryTab();
            tabController.switchTo(1);
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a login started from the history tab that returns result 1 opens history; any other
        // result leaves the feedback tab in place.
        if (requestCode == FeedbackTabController.LOGIN_REQUEST_CODE &&
                resultCode == 1) {
            tabController.showHistoryTab();
            tabController.switchTo(1);
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        AndroidUtils.hideKeyboard(getWindow());
        tabController.release();
    }
}

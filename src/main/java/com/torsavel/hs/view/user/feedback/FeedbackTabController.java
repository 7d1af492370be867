/*
 * Draws the two-tab header of the feedback screen and switches fragments through FragmentSwitcher.
 * Tab taps go to a TabListener, which decides what actually opens. The controller redraws the
 * feedback tab itself, while the history highlight is left to the listener through showHistoryTab.
 * isFeedbackTab tracks the highlighted tab so that repeat taps on the current tab are ignored.
 * setBinding must be called before init, because init wires and paints the tab views.
 */
package com.torsavel.hs.view.user.feedback;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.core.FragmentSwitcher;
import com.torsavel.hs.databinding.FeedbackBinding;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.image.NightBindingAdapters;

/**
 * 管理反馈的Tab的控制器
 */

public class FeedbackTabController extends FragmentSwitcher implements View.OnClickListener {
    /**
     * Request code the activity uses when the history tab sends a logged-out user to login.
     */
    public static final int LOGIN_REQUEST_CODE = 1125;

    private FeedbackBinding binding;
    FeedbackContract.TabListener listener = null;
    private Activity activity = null;
    /**
     * True while the feedback tab is highlighted; showFeedbackTab and showHistoryTab keep it in
     * step.
     */
    private boolean isFeedbackTab = true;

    private void bindTabs() {
        binding.rippleBackLayout.setOnClickListener(this);
        binding.feedbackText.setOnClickListener(this);
        binding.historyText.setOnClickListener(this);
        isFeedbackTab = true;

        showFeedbackTab();
    }

    private void highlightFeedbackTab() {
        TextView feedbackText = binding.feedbackText;
        NightBindingAdapters.bindDrawable(feedbackText,
                R.drawable.shape_fav_gradient_yellow_left);
        NightBindingAdapters.bindTextColor(feedbackText, R.color.tab_text);
    }

    private void highlightHistoryTab() {
        TextView historyText = binding.historyText;
        NightBindingAdapters.bindDrawable(historyText,
                R.drawable.shape_fav_gradient_yellow_right);
        NightBindingAdapters.bindTextColor(historyText, R.color.tab_text);
        binding.feedbackText.setBackgroundResource(android.R.color.transparent);
    }

    private void dimFeedbackTab() {
        TextView feedbackText = binding.feedbackText;
        // Dim states replace the background with a transparent ColorDrawable and switch the text
        // to the hint color.
        feedbackText.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        NightBindingAdapters.bindTextColor(feedbackText, R.color.tab_hint);
    }

    private void dimHistoryTab() {
        TextView historyText = binding.historyText;
        historyText.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        NightBindingAdapters.bindTextColor(historyText, R.color.tab_hint);
    }

    public void setBinding(FeedbackBinding binding) {
        this.binding = binding;
    }

    public void init(FeedbackActivity activity, FragmentManager fragmentManager,
                     int fragmentContainer) {
        super.init(activity, fragmentManager, fragmentContainer);
        this.activity = activity;
        bindTabs();
    }

    public void setTabListener(FeedbackContract.TabListener listener) {
        this.listener = listener;
    }

    @Override public void release() {
        super.release();
    }

    public void showFeedbackTab() {
        isFeedbackTab = true;
        highlightFeedbackTab();
        dimHistoryTab();
    }

    public void showHistoryTab() {
        isFeedbackTab = false;
        highlightHistoryTab();
        dimFeedbackTab();
    }

    @Override public void onClick(View v) {
        // Taps do nothing until setTabListener has been called, the back button included.
        if (listener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_feedback:
                // A tap on the tab already shown is ignored, so the fragment is not switched
                // again.
                if (isFeedbackTab) {
                    break;
                }
                showFeedbackTab();
                listener.onFeedbackTabSelected();
                break;
            case R.id.tv_history:
                if (!isFeedbackTab) {
                    break;
                }
                // Only hides the keyboard and asks the listener; the listener applies the history
                // highlight, or may refuse and keep the feedback tab.
                AndroidUtils.hideKeyboard(activity.getWindow());
                listener.onHistoryTabSelected();
                break;
            case R.id.rv_back_layout:
                // Back hides the keyboard and then closes the hosting activity.
                AndroidUtils.hideKeyboard(activity.getWindow());
                activity.finish();
                break;
            default:
                break;
        }
    }
}

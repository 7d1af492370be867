/*
 * Screen hosting FeedbackFragment over the whole window; Back finishes it, and the window
 * background follows the current mode.
 */
package com.torsavel.hs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.torsavel.hs.ui.BaseFragmentActivity;
import com.torsavel.hs.ui.fragment.FeedbackFragment;
import com.torsavel.hs.utils.ModeManager;

/**
 * Feedback page: hosts FeedbackFragment (questions and answers, and the feedback form).
 */
public class FeedBackNewActivity extends BaseFragmentActivity {

    public static void launch(FragmentActivity activity) {
        activity.startActivity(new Intent(activity, FeedBackNewActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation; after recreation the fragment manager restores the fragment, and
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FeedbackFragment()).commit();
        }
        // Applied once here for the current mode; later mode changes arrive through the listener
        // the base class registered.
        onModeModifyListener();
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void onModeModifyListener() {
        getWindow().getDecorView().setBackgroundColor(ModeManager.getColor(this, ModeManager.color_window_bg));
    }
}

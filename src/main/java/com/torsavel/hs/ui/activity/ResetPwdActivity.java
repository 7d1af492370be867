/*
 * Hosts the password-reset flow in the activity's content area. A chooser fragment is shown first,
 * and its pick swaps in one of two method fragments, each given the phone number passed to launch.
 * exit() steps back from that swap before it closes the activity, and the window background
 * follows the current mode's colour.
 */
package com.torsavel.hs.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.torsavel.hs.ui.BaseFragmentActivity;
import com.torsavel.hs.ui.fragment.ResetPwdByOldPwdFragment;
import com.torsavel.hs.ui.fragment.ResetPwdByVerificationFragment;
import com.torsavel.hs.ui.fragment.ResetPwdFragment;
import com.torsavel.hs.utils.ModeManager;

/**
 * Reset password for a known phone number: ResetPwdFragment picks the way (1 by verification
 * code, 2 by the old password), then the matching fragment does it and finishes this activity.
 */
public class ResetPwdActivity extends BaseFragmentActivity implements ResetPwdFragment.OnTypePickClickListener {

    /**
     * Used both as the Intent extra key and as the fragment argument key, so the method fragments
     * must read the phone under this same name.
     */
    private static final String PHONE = "PHONE";

    public static void launch(Context context, String phone) {
        Intent intent = new Intent(context, ResetPwdActivity.class);
        intent.putExtra(PHONE, phone);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start: after re-creation the fragment manager restores its fragments
        // itself, and adding here again would stack a second chooser on top.
        if (savedInstanceState == null) {
            ResetPwdFragment fragment = new ResetPwdFragment();
            fragment.setClickListener(this);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
        // Called once here so the window gets the current mode's background from the start, not
        // only after a later mode change.
        onModeModifyListener();
    }

    @Override
    public void onTypePickClickListener(int type) {
        // Any type other than 1 picks the old-password fragment, so 2 and also 0 both lead there.
        Fragment fragment = type == 1 ? new ResetPwdByVerificationFragment() : new ResetPwdByOldPwdFragment();
        Bundle args = new Bundle();
        // The phone is forwarded as given; it is null if the activity was started without the
        // extra.
        args.putString(PHONE, getIntent().getStringExtra(PHONE));
        fragment.setArguments(args);
        // addToBackStack lets exit() and the back key return to the chooser instead of closing the
        // activity.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment)
                .addToBackStack(null).commit();
    }

    @Override
    public void exit() {
        // A count above zero means a method fragment is showing. Popping it brings back the
        // chooser, and only with an empty back stack does the activity finish.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void onModeModifyListener() {
        getWindow().getDecorView().setBackgroundColor(ModeManager.getColor(this, ModeManager.color_window_bg));
    }
}

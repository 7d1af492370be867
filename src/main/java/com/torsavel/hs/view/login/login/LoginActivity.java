/*
 * Hosts the login flow in a single container and picks the first fragment from the LOGIN_FRAGMENT
 * extra. One value opens the phone reset screen and another opens the password reset screen. Any
 * other value, including a missing extra, opens the normal login screen. Activity results are
 * forwarded to that login screen, whose platform login flows consume them.
 */
package com.torsavel.hs.view.login.login;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BaseActivity;
import com.torsavel.hs.view.login.reset.ResetPasswordFragment;
import com.torsavel.hs.view.login.reset.ResetPhoneFragment;

public class LoginActivity extends BaseActivity {

    public static final int LOGIN_REQUEST_CODE = 161;
    
    /**
     * Set only on the default path; while a reset screen is shown it stays null and results are
     * not forwarded.
     */
    private LoginFragment loginFragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (loginFragment != null) {
            loginFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_login);
        // Both reset screens receive the USER_PHONE_NUMBER extra, which is null if the caller
        // omitted it.
        if ("RESET_PHONE_FRAGMENT".equals(getIntent().getStringExtra("LOGIN_FRAGMENT"))) {
            showFragment(R.id.activity_login_layout, ResetPhoneFragment.newInstance(getIntent().getStringExtra("USER_PHONE_NUMBER")));
        } else if ("RESET_PASSWORD_FRAGMENT".equals(getIntent().getStringExtra("LOGIN_FRAGMENT"))) {
            showFragment(R.id.activity_login_layout, ResetPasswordFragment.newInstance(getIntent().getStringExtra("USER_PHONE_NUMBER")));
        } else {
            loginFragment = new LoginFragment();
            showFragment(R.id.activity_login_layout, loginFragment);
        }

        // Default result is Integer.MIN_VALUE; LoginFragment replaces it on successful login with
        // the caller's LOGIN_FRAGMENT_BACK_INDEX extra, which defaults to the same value.
        setResult(Integer.MIN_VALUE);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // While a status listener is set, it consumes every key-up and the default handling is
        // skipped.
        if (statusListener != null) {
            statusListener.onStatusChanged(keyCode);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}

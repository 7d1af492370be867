/*
 * Checks registration and password-reset fields in a fixed order. It returns the first error as a
 * message from the app's resources, or an empty string when the input passes. One shared instance
 * is reached through getInstance.
 */
package com.torsavel.hs.view.login;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;

import com.torsavel.hs.HSApplication;
import com.torsavel.hs.R;

public class InputValidator {

    private InputValidator() {

    }

    private static final InputValidator INSTANCE = new InputValidator();

    public static InputValidator getInstance() {
        return INSTANCE;
    }

    @NonNull
    private String getString(@NonNull int resId) {
        // Messages are read through the application context, so they follow the app's current
        // resource configuration.
        return HSApplication.getAppContext().getResources().getString(resId);
    }

    public String validateAccountInput(Editable phone, Editable password, Editable verificationCode) {
        // Each field is trimmed first, so "  abcdef " counts as a six-character password.
        return validateRegisterForm(phone.toString().trim(), password.toString().trim(),
                verificationCode.toString().trim());
    }

    public String validatePhone(String phone) {
        // Empty or null gives register_error_phone; any length other than 11, for example 10
        // digits, gives register_error_phone_no_exist.
        return TextUtils.isEmpty(phone) ? getString(R.string.register_error_phone) :
                (phone.length() != 11 ? getString(R.string.register_error_phone_no_exist) : "");
    }

    @Nullable
    public String validateResetForm(@NonNull String verificationCode, @NonNull String password,
                                    @NonNull String confirmPassword) {
        // Checked in this order: code empty, code not 6 characters, password empty, password
        // outside 6 to 20 characters, password not equal to confirmPassword; the first failure
        // wins.
        return TextUtils.isEmpty(verificationCode) ?
                getString(R.string.reset_pwd_empty_verification) : (verificationCode.length() != 6 ?
                getString(R.string.reset_pwd_error_verification) :
                (TextUtils.isEmpty(password) ?
                        getString(R.string.reset_pwd_empty_new_pwd) : (password.length() < 6
                        || password.length() > 20 ? getString(R.string.register_error_password_not_require) :
                        (!password.equals(confirmPassword) ? getString(R.string.reset_pwd_error_pwd_diff) : ""))));
    }

    public String validateVerificationCode(String verificationCode) {
        return TextUtils.isEmpty(verificationCode) ? getString(R.string.register_error_verification) :
                (verificationCode.length() != 6 ? getString(R.string.register_error_verification_not_require) : "");
    }

    public String validateRegisterForm(String phone, String password, String verificationCode) {
        // Checks phone, then password, then verification code; a later field is only checked when
        // the earlier ones pass.
        String errorMsg = validatePhone(phone);
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = validatePassword(password);
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = validateVerificationCode(verificationCode);
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = "";
                }
            }
        }
        return errorMsg;
    }

    public String validatePassword(String password) {
        // The length limits are inclusive: 5 fails, 6 and 20 pass, 21 fails.
        return (TextUtils.isEmpty(password) ? getString(R.string.register_error_password) :
                (password.length() < 6 || password.length() > 20 ? getString(R.string.register_error_password_not_require) : ""));
    }
}

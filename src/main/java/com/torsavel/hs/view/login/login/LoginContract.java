package com.torsavel.hs.view.login.login;

import com.torsavel.hs.core.ExceptionPageView;
import com.torsavel.lib.login.vo.LoginUser;

/**
 * Interfaces shared by the login screens and their presenters.
 */
public class LoginContract {

    /**
     * Gets the option index LoginFragment.onOptionSelected switches on.
     */
    public interface LoginOptionListener {

        void onOptionSelected(int index);

    }

    /**
     * Steps of the phone login: validate, log in, load the profile, then finish.
     */
    public interface LoginActions {

        void loadPersonalCenter(String accessToken);

        void validateLogin(String phoneNumber, String password);

        void loginWithPhone(String phoneNumber, String password);

        void onLoginSuccess();
    }

    public interface LoginView extends ExceptionPageView {

        void showLoading();

        void showToast(String s);

        /**
         * shouldBind true opens account binding. False opens registration with the platform user.
         */
        void openBindOrRegister(boolean shouldBind, LoginUser user);

        void hideLoading();

        void setPhone(String newPhone);

        void onLoginSuccess();

        void showMessage(String s);

        void showNetworkError();
    }

    /**
     * Callbacks for the login form widgets: field errors, password visibility and loading.
     */
    public interface LoginFormView extends ExceptionPageView {

        void showPhoneError(String s);

        void showCodeError(String s);

        void showForgotPassword();

        void setPasswordText(String text);

        void setPasswordVisible(boolean newVisible);

        void setPhoneText(String phone);

        void showLoginLoading();

        void hideLoginLoading();

        void showRegister();

        void showPasswordError(String s);

        void setClearable(boolean clearable);
    }

    public interface ForgetPasswordView extends ExceptionPageView {

        void showResetError(String s);

        void onResetSuccess();

        void setResetPhone(String newPhone);

        void showResetLoading();

        void hideResetLoading();

        void setResetEnabled(boolean enabled);

        void onResetFinished();
    }

    /**
     * Callbacks for the phone-change screen, which reuses the register method names.
     */
    public interface ResetPhoneView extends ExceptionPageView {
        void showRegisterError(String s);

        void onRegisterSuccess();

        void setRegisterPhone(String newPhone);

        void showRegisterLoading();

        void hideRegisterLoading();

        void setRegisterEnabled(boolean enabled);
    }
}

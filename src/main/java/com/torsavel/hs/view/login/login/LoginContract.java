/*
 * Groups the login feature's interfaces: the option callback the login view helper fires, the
 * presenter actions, and the view callbacks for the login, account-form, password-reset and
 * phone-reset screens. The presenters call the view interfaces, and the screens implement them.
 */
package com.torsavel.hs.view.login.login;

import com.torsavel.hs.core.ExceptionPageView;
import com.torsavel.lib.login.vo.LoginUser;

public class LoginContract {

    public interface LoginOptionListener {

        /**
         * LoginFragment handles 0 as register, 1 as forgotten password, 2 to 4 as loginByPlatform,
         * bindByPlatform and unbindPlatform, and 5 as phone-and-password login; other values do
         * nothing.
         */
        void onOptionSelected(int index);

    }

    public interface LoginActions {

        /**
         * LoginPresenter runs this after either login path succeeds, to complete the user's
         * profile before reporting success.
         */
        void loadPersonalCenter(String accessToken);

        /**
         * Checks the input locally and calls loginWithPhone only if every check passes.
         */
        void validateLogin(String phoneNumber, String password);

        void loginWithPhone(String phoneNumber, String password);

        void onLoginSuccess();
    }

    public interface LoginView extends ExceptionPageView {

        void showLoading();

        void showToast(String s);

        /**
         * shouldBind true opens the binding screen and false the registration screen; both receive
         * the platform user.
         */
        void openBindOrRegister(boolean shouldBind, LoginUser user);

        void hideLoading();

        /**
         * LoginFragment trims the value before filling the phone field and places the cursor at
         * its end.
         */
        void setPhone(String newPhone);

        void onLoginSuccess();

        void showMessage(String s);

        void showNetworkError();
    }

    /**
     * The registration, binding and password-reset form, driven by RegisterAccountPresenter.
     */
    public interface LoginFormView extends ExceptionPageView {

        void showToast(String s);

        /** true while the phone is free, so the next step verifies the code */
        void setBinding(boolean isBinding);

        /** the phone already belongs to this account: offer to merge */
        void showVerifyDialog(String account);

        void setLoading(boolean loading);

        void setVerifyCodeText(String text);

        void setPhone(String phone);

        void setPassword(String password);

        void showProgress(String content);

        void onLoginSuccess();

        void goToRegisterInfo();

        void showLoadingDialog();

        void dismissLoadingDialog();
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
     * Callbacks for the password reset screen.
     */
    public interface ResetPhoneView extends ExceptionPageView {
        void showToast(String s);

        void showLoading();

        void hideLoading();

        void setCodeButtonEnabled(boolean enabled);

        void setCodeButtonText(String text);

        void showCountdown(int remainingSeconds);

        void onBack();
    }
}

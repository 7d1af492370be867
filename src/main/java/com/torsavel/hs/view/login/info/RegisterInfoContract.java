/*
 * Declares the callbacks the registration-details presenter uses to drive its screen: toasts, a
 * loading indicator and a success hook.
 */
package com.torsavel.hs.view.login.info;

import com.torsavel.hs.core.ExceptionPageView;

public class RegisterInfoContract {

    public interface RegisterInfoView extends ExceptionPageView {

        void showToast(String s);

        void hideLoading();

        void onRegisterSucceeded();

        void showLoading();

    }
}

/*
 * View side of the profile screen, implemented by ProfileActivity: binds the profile model, shows
 * toasts, and shows or dismisses two loading styles.
 */
package com.torsavel.hs.view.setting;

import com.torsavel.hs.core.ExceptionPageView;

public class ProfileContract {

    public interface ProfileView extends ExceptionPageView {
        void bindProfile(ProfileViewModel model);
        void showToast(String message);
        void showLoading();
        void showDefaultLoading();
        void dismissLoading3();
    }
}

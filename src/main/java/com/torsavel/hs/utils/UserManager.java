/*
 * Keeps the signed-in User in memory and treats an empty access token as a signal to reload the
 * user from PreferenceUtils. getUser and isLogin both reload lazily, while logout resets to an
 * empty User and clears the saved copy. All three are static synchronized, so they share the class
 * lock.
 */
package com.torsavel.hs.utils;

import android.text.TextUtils;

import com.torsavel.hs.network.vo.User;

public class UserManager {
    private static volatile User currentUser;
    private static UserManager instance;

    static {
        currentUser = new User();
    }

    private UserManager() {

    }

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    public static synchronized User getUser() {
        // An empty token triggers a reload from preferences on every call until a saved user with
        // a token exists.
        if (TextUtils.isEmpty(currentUser.getAccessToken())){
            currentUser = PreferenceUtils.getInstance().getSavedUser();
        }
        return currentUser;
    }

    public static synchronized boolean isLogin() {
        // Login state is decided only by whether an access token is non-empty; its validity is not
        // checked.
        if (TextUtils.isEmpty(currentUser.getAccessToken())){
            currentUser = PreferenceUtils.getInstance().getSavedUser();
            if (TextUtils.isEmpty(currentUser.getAccessToken())){
                return false;
            }
        }
        return true;
    }

    public static synchronized void logout() {
        currentUser = null;
        currentUser = new User();
        // The cast selects the saveUser overload taking a User, so the saved user is cleared.
        PreferenceUtils.getInstance().saveUser((User) null);
    }

}

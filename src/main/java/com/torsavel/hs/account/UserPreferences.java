/*
 * Stores and reads the signed-in user and the personal-center profile as string pairs in one
 * preferences file. saveUser writes the login result and saveUserCenter writes the profile. Both
 * write the nickname, profile, cover and gender keys, so whichever runs last decides those values.
 * Readers rebuild fresh objects from the keys, isLoggedIn tests three of them, and clearUser wipes
 * the whole file at once.
 */
package com.torsavel.hs.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.torsavel.hs.network.parser.PersonalCenter;
import com.torsavel.hs.network.parser.User;
import com.torsavel.hs.utils.PreferenceHelper;

/**
 * User state lives in the "com.torsavel.hs_user" file. The bind-phone and bind-weibo flags live in
 * PreferenceHelper instead. Getters return null for a null context and a default for a missing
 * key.
 */
public class UserPreferences {

    /** Saves user data */
    public static void saveUser(Context context, User user, String partner) {
        // Null input writes nothing, leaving the previous user in place.
        if (context == null || user == null) return;
        // Sets the weibo flag when any bound partner is "weibo". This method only ever sets it to
        // true, so a later user without weibo keeps an earlier true.
        if (user.getBind_partners() != null) {
            for (User.ThirdPartner partner1 : user.getBind_partners()) {
                if (partner1.partner.equals("weibo")) {
                    PreferenceHelper.putBoolean("PREFERENCE_KEY_USER_BIND_WEIBO", true);
                    break;
                }
            }
        }
        // All fields go into one editor, and commit writes them together before returning.
        SharedPreferences.Editor editor = context.getSharedPreferences("com.torsavel.hs_user", Context.MODE_APPEND).edit();
        editor.putString("nickname", user.getNickname());
        editor.putString("profile", user.getAvatar());
        editor.putString("cover", user.getCover());
        editor.putString("gender", user.getGender());
        editor.putString("user_uid", user.getUid());
        editor.putString("user_token", user.getAccess_token());
        // The partner comes from the argument, not from the user object.
        editor.putString("user_partner", partner);
        editor.putString("user_load_url", user.getLoad_url());
        editor.commit();
    }

    public static String getUserToken(Context context) {
        if (context == null) return null;
        SharedPreferences sp = context.getSharedPreferences("com.torsavel.hs_user", Context.MODE_PRIVATE);
        // A missing token reads as an empty string, while a null context gives null, so callers
        // must handle both.
        return sp.getString("user_token", "");
    }

    public static String getUserProfile(Context context) {
        if (context == null) return null;
        SharedPreferences sp = context.getSharedPreferences("com.torsavel.hs_user", Context.MODE_PRIVATE);
        return sp.getString("profile", "");
    }

    public static String getUserCover(Context context) {
        if (context == null) return null;
        SharedPreferences sp = context.getSharedPreferences("com.torsavel.hs_user", Context.MODE_PRIVATE);
        return sp.getString("cover", "");
    }

    public static User loadUser(Context context) {
        if (context == null) return null;
        // The User is built even when nothing is stored; its fields then hold defaults, such as ""
        // for uid and "1" for gender. Use isLoggedIn to tell a real user apart. The partner is not
        // loaded.
        User user = new User();
        SharedPreferences sp = context.getSharedPreferences("com.torsavel.hs_user", Context.MODE_PRIVATE);
        user.setNickname(sp.getString("nickname", ""));
        user.setAvatar(sp.getString("profile", ""));
        user.setCover(sp.getString("cover", ""));
        user.setGender(sp.getString("gender", "1"));
        user.setUid(sp.getString("user_uid", ""));
        user.setAccess_token(sp.getString("user_token", ""));
        user.setLoad_url(sp.getString("user_load_url", ""));
        return user;
    }

    public static String getUserPartner(Context context) {
        if (context == null) return null;
        SharedPreferences sp = context.getSharedPreferences("com.torsavel.hs_user", Context.MODE_PRIVATE);
        return sp.getString("user_partner", "");
    }

    /** Saves personal center data */
    public static void saveUserCenter(Context context, PersonalCenter center) {
        // The same null rule as saveUser applies. The counts, verified type and intro are written
        // only here.
        if (context == null || center == null) return;
        SharedPreferences.Editor editor = context.getSharedPreferences("com.torsavel.hs_user", Context.MODE_APPEND).edit();
        editor.putString("follow_count", center.getFollow_count());
        editor.putString("story_count", center.getStory_count());
        editor.putString("nickname", center.getNickname());
        editor.putString("profile", center.getAvatar());
        editor.putString("cover", center.getCover());
        editor.putString("gender", center.getGender());
        editor.putString("weibo_verified_type", center.getWeibo_verified_type());
        editor.putString("KEY_USER_INTRO", center.getDescription());
        editor.commit();
    }

    public static PersonalCenter loadPersonalCenter(Context context) {
        if (context == null) return null;
        PersonalCenter center = new PersonalCenter();
        SharedPreferences sp = context.getSharedPreferences("com.torsavel.hs_user", Context.MODE_PRIVATE);
        // Defaults when never saved: counts are "0", gender is "1", verified type is "none", and
        // text fields are "".
        center.setFollow_count(sp.getString("follow_count", "0"));
        center.setStory_count(sp.getString("story_count", "0"));
        center.setNickname(sp.getString("nickname", ""));
        center.setAvatar(sp.getString("profile", ""));
        center.setCover(sp.getString("cover", ""));
        center.setGender(sp.getString("gender", "1"));
        center.setWeibo_verified_type(sp.getString("weibo_verified_type", "none"));
        center.setDescription(sp.getString("KEY_USER_INTRO", ""));
        return center;
    }

    public static boolean isLoggedIn(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences("com.torsavel.hs_user", Context.MODE_PRIVATE);
            String nickname = sp.getString("nickname", "");
            String userId = sp.getString("user_uid", "");
            String userToken = sp.getString("user_token", "");
            // All three values must be non-empty. For example, a stored uid and token with an
            // empty nickname counts as logged out.
            if (!TextUtils.isEmpty(nickname) && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userToken))
                return true;
        }
        return false;
    }

    /** Clears user data */
    public static void clearUser(Context context) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("com.torsavel.hs_user", Context.MODE_APPEND).edit();
            // Removes every key in the file, including the personal-center counts. The bind flags
            // kept in PreferenceHelper are left as they are.
            editor.clear();
            editor.commit();
        }
    }
}

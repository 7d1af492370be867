/*
 * Click handler that dismisses a guide overlay: it removes the given layout from its parent frame
 * and records the user-story guide flag in preferences.
 */
package com.torsavel.hs.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import com.torsavel.hs.utils.PreferenceHelper;

class UserStorySortActivity$21 implements View.OnClickListener {
    private final FrameLayout frameLayout;
    private final FrameLayout layout;
    UserStorySortActivity$21(UserStorySortActivity this$0, FrameLayout frameLayout, FrameLayout layout) {
        this.frameLayout = frameLayout;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        frameLayout.removeView(layout);
        // The flag is written only after the overlay has been removed from the frame, so it marks
        // the guide as already shown.
        PreferenceHelper.putBoolean("PREFERENCE_KEY_USER_STORY_GUIDE", true);
        System.gc();
    }
}

/*
 * Click listener that finishes the MessageOfficialActivity it was created for. It holds that
 * activity for its whole lifetime, so it belongs to that screen's back button.
 */
package com.torsavel.hs.view.user.message;

import android.view.View;

final class OfficialClickListener implements View.OnClickListener {
    private final MessageOfficialActivity activity;

    private OfficialClickListener(MessageOfficialActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MessageOfficialActivity activity) {
        return new OfficialClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Click handler for the series list's empty-state button: it opens the editor with only the
 * adapter's context and no existing story.
 */
package com.torsavel.hs.ui.activity;

import android.view.View;

import com.torsavel.hs.ui.EditorActivity;

class UserStorySortActivity$7$1 implements View.OnClickListener {
    final UserStorySortActivity$7 adapter;

    UserStorySortActivity$7$1(UserStorySortActivity$7 this$1) {
        this.adapter = this$1;
    }

    @Override
    public void onClick(View v) {
        EditorActivity.launch(adapter.mContext);
    }
}

/*
 * Opens the author page for the user of a post row. The adapter sets one on the avatar and on the
 * subtitle or summary text of each row, and a click sends the captured user id to AuthorActivity.
 */
package com.torsavel.hs.view.user.mine.post;

import android.os.Bundle;
import android.view.View;

import com.torsavel.hs.utils.IntentUtils;
import com.torsavel.hs.view.author.AuthorActivity;

final class AuthorClickListener implements View.OnClickListener{

    private final String userId;
    private final View view;

    private AuthorClickListener(String userId, View view) {
        this.userId = userId;
        this.view = view;
    }
    //AuthorClickListener 进行转场
    public static View.OnClickListener create(String userId, View view) {
        return new AuthorClickListener(userId, view);
    }

    /**
     * The view argument is ignored. The context is taken from the view captured at creation, which
     * is the same view this listener was set on.
     */
    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("ESSENCE_PAGE_JUMP_PARAMS_USERID", userId);
        IntentUtils.startActivity(this.view.getContext(), AuthorActivity.class, bundle);
    }
}

/*
 * Click handler for the need-login overlay. It keeps the owning LightNovelFavoriteView and, on
 * click, starts LoginActivity for a result from that view's activity field.
 */
package com.torsavel.hs.view.favorite.lightnovel;

import android.view.View;

import com.torsavel.hs.utils.IntentUtils;
import com.torsavel.hs.view.login.login.LoginActivity;

final class LoginClickListener implements View.OnClickListener{
    private final LightNovelFavoriteView owner;
    private LoginClickListener(LightNovelFavoriteView lightNovelView) {
        this.owner = lightNovelView;
    }
    public static View.OnClickListener create(LightNovelFavoriteView lightNovelView) {
        return new LoginClickListener(lightNovelView);
    }
    @Override
    public void onClick(View view) {
        // Request code 161 is the value PostFragment.onActivityResult checks. The owner's
        // setActivity must already have been called.
        IntentUtils.startActivityForResult(owner.activity, LoginActivity.class, 161);
    }
}

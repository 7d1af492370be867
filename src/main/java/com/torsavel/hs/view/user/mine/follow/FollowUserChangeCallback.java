/*
 * Shared stateless callback for follow actions on the followed-users screen: it casts the reply to
 * JsonElement and calls FollowPresenter.onFollowResult, which posts an S_CHANGE_USER event.
 */
package com.torsavel.hs.view.user.mine.follow;

import com.google.gson.JsonElement;
import com.torsavel.hs.network.ResultCallback;

final class FollowUserChangeCallback implements ResultCallback {

    private static final FollowUserChangeCallback INSTANCE = new FollowUserChangeCallback();
    private FollowUserChangeCallback(){

    }

    public static ResultCallback getInstance(){
        return INSTANCE;
    }
    @Override
    public void onResult(Object t) {
        FollowPresenter.onFollowResult((JsonElement) t);
    }

}

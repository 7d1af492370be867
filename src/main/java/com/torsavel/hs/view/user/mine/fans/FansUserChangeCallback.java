/*
 * Shared stateless callback for follow actions on the fans screen: it casts the reply to
 * JsonElement and calls FansPresenter.onFollowResult, which posts an S_CHANGE_USER event on RxBus.
 */
package com.torsavel.hs.view.user.mine.fans;

import com.google.gson.JsonElement;
import com.torsavel.hs.network.ResultCallback;

final class FansUserChangeCallback implements ResultCallback {

    private static final FansUserChangeCallback INSTANCE = new FansUserChangeCallback();
    private FansUserChangeCallback(){

    }

    public static ResultCallback getInstance(){
        return INSTANCE;
    }

    @Override
    public void onResult(Object t) {
        FansPresenter.onFollowResult((JsonElement) t);
    }

}

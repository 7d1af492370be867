/*
 * Holds the follow count that AuthorPresenter.followAuthor computed before sending the request,
 * and passes it to onFollowResult to store on the user once the request answers.
 */
package com.torsavel.hs.view.author;

import com.google.gson.JsonElement;
import com.torsavel.hs.network.ResultCallback;

final class FollowCountCallback implements ResultCallback {
    private final int followCount;

    private FollowCountCallback(int aFollowCount) {
        followCount = aFollowCount;
    }

    public static ResultCallback create(int aFollowCount) {
        return new FollowCountCallback(aFollowCount);
    }

    @Override
    public void onResult(Object aResult) {
        AuthorPresenter.onFollowResult(followCount, (JsonElement) aResult);
    }
}

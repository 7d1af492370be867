/*
 * Caches a fetched personal-center profile into user preferences. A null reply is ignored and
 * errors are dropped silently, so the cached values stay as they were.
 */
package com.torsavel.hs.account;

import android.content.Context;

import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.PersonalCenter;

final class PersonalCenterListener implements DataListener<PersonalCenter> {

    final Context context;

    PersonalCenterListener(Context context) {
        this.context = context;
    }

    @Override
    public void onDataChanged(PersonalCenter data, ApiRequest<PersonalCenter> request) {
        savePersonalCenter(data, request);
    }

    public void savePersonalCenter(PersonalCenter data, ApiRequest<PersonalCenter> request) {
        if (data != null) {
            UserPreferences.saveUserCenter(context, data);
        }
    }

    /**
     * There is no retry or callback, so a failed fetch leaves no trace.
     */
    @Override
    public void onErrorHappened(int queryType, int errorCode, String errorMessage, ApiRequest<PersonalCenter> request) {}
}

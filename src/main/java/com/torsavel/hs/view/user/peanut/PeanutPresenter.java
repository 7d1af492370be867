/*
 * Issues the two peanut requests: loadTasks fetches the "peanut" level tasks with only a success
 * callback, while signIn shows loading and passes a success callback plus two error callbacks.
 */
package com.torsavel.hs.view.user.peanut;

import com.torsavel.hs.core.ApiPresenter;

class PeanutPresenter extends ApiPresenter<PeanutContract.PeanutView> {

    PeanutPresenter(PeanutContract.PeanutView view) {
        super(view);
    }

    void loadTasks() {
        requestApi(apiService.getLevelTask("peanut"), TaskCallback.create(this));
    }

    void signIn() {
        view.showLoading();
        requestApi(apiService.sign(), SignCallback.create(this), TaskErrorCallback.create(this), LoadErrorCallback.create(this));
    }
}

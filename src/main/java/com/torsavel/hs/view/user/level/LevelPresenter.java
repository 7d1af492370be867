/*
 * Runs the screen's network requests. Loading is chained: the task request's callback stores its
 * result and only then starts the grade-info request, so the view receives both at once. Check-in
 * shows a loading indicator, and each of its callbacks hides it.
 */
package com.torsavel.hs.view.user.level;

import com.torsavel.hs.core.ApiPresenter;
import com.torsavel.hs.network.ApiRequests;
import com.torsavel.hs.network.vo.LevelTaskBean;

class LevelPresenter extends ApiPresenter<LevelContract.LevelView> {
    /**
     * Holds the task result between the two chained requests; it is null until the first request
     * succeeds.
     */
    LevelTaskBean task = null;

    LevelPresenter(LevelContract.LevelView view) {
        super(view);
    }

    private void loadExperience() {
        requestApi(
                ApiRequests.getLevelTask("experience"),
                LevelTaskCallback.create(this)
        );
    }

    final void loadLevelInfo() {
        requestApi(ApiRequests.getLevelInfo(), LevelInfoCallback.create(this));
    }

    void loadData() {
        loadExperience();
    }

    void checkIn() {
        view.showLoading();
        requestApi(ApiRequests.sign(), SignCallback.create(this), SignErrorCallback.create(this), LoadErrorCallback.create(this));
    }
}

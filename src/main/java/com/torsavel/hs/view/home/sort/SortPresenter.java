/*
 * Fetches sort categories through requestApi and passes each result to the view's onSortLoaded.
 * Nothing in this class changes page, so every loadSorts call asks for page 1 with 20 entries.
 */
package com.torsavel.hs.view.home.sort;

import com.torsavel.hs.core.ApiPresenter;
import com.torsavel.hs.network.ApiRequests;
import com.torsavel.hs.network.ResultCallback;
import com.torsavel.hs.network.vo.Sort;

class SortPresenter extends ApiPresenter<SortContract.SortView> {

    private static final int PAGE_SIZE = 20;

    private int page = 1;

    SortPresenter(SortContract.SortView view) {
        super(view);
    }

    void loadSorts() {

        requestApi(ApiRequests.getSorts(page, PAGE_SIZE), new ResultCallback<Sort>() {
            @Override
            public void onResult(Sort sort) {
                view.onSortLoaded(sort);
            }
        });
    }

}

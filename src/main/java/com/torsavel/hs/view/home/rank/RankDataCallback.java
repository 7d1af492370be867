/*
 * Adapts an untyped network result into a call on RankPresenter.onRanksLoaded, casting the result
 * to a raw List.
 */
package com.torsavel.hs.view.home.rank;

import com.torsavel.hs.network.ResultCallback;

import java.util.List;

/**
 *  排行榜模块.
 */
final class RankDataCallback implements ResultCallback {
    private final RankPresenter presenter;

    private RankDataCallback(RankPresenter presenter) {
        this.presenter = presenter;
    }

    public static ResultCallback create(RankPresenter presenter) {
        return new RankDataCallback(presenter);
    }

    @Override
    public void onResult(Object data) {
        // The raw cast is unchecked: each element's type is only checked when convertRanks reads
        // it as a RankBean, inside the presenter's try block.
        presenter.onRanksLoaded((List) data);
    }
}

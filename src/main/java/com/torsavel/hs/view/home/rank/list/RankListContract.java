/*
 * Pairs the paging events the activity handles (refresh and load more) with the callbacks
 * RankListPresenter uses to deliver pages or report the end.
 */
package com.torsavel.hs.view.home.rank.list;

import com.torsavel.hs.core.MessageView;

import java.util.List;

class RankListContract {
    public interface RankListListener {
        void onLoadMore();
        void onRefresh();
    }

    public interface RankListView extends MessageView {
        void showRankList(boolean refresh, List<RankListItem> items);
        void onNoMoreData();
    }
}

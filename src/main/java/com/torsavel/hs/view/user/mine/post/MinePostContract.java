/*
 * Pairs the two sides of the post list. MinePostView takes results from MinePostPresenter, and
 * ListEventListener carries refresh and load-more events from the list to MinePostActivity.
 */
package com.torsavel.hs.view.user.mine.post;

import com.torsavel.hs.core.MessageView;
import com.torsavel.hs.view.home.recommend.RecommendItem;

import java.util.List;

class MinePostContract {

      public interface MinePostView extends MessageView {

        ///设置帖子列表信息
        void showPosts(boolean refreshing, List<RecommendItem> posts);

        ///没有更多帖子信息
        void showEmpty();
    }

     public interface ListEventListener {

        ///加载更多数据的监听
        void onLoadMore();

        ///刷新数据的监听
        void onRefresh();
    }

}

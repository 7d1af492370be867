/*
 * Declares the contracts of the followed-users screen: the view that gets pages of MineFollowItem,
 * the listener for follow toggles and the paging listener for refresh and load more.
 */
package com.torsavel.hs.view.user.mine.follow;

import com.torsavel.hs.core.MessageView;

import java.util.List;

public class FollowContract {

    public interface FollowView extends MessageView {
        void showData(boolean reFresh,List<MineFollowItem> items);

        void showLoadEnd();

    }

    public interface FollowToggleListener {
        void onFollowChanged(String uid, boolean isFollow);

    }

    public interface FollowPagingListener {
        /** 加载更多时的回调 */
        void onLoadMore();
        void onRefresh();
    }
}

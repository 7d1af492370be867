/*
 * Declares the contracts of the fans list screen: the view that the presenter feeds with pages of
 * items, and the listeners that the adapter calls back for follow toggles and paging.
 */
package com.torsavel.hs.view.user.mine.fans;

import com.torsavel.hs.core.MessageView;

import java.util.List;

public class FansContract {

    public interface FansView extends MessageView {
        /**
         * refresh-> firstPage
         */
        void showData(boolean refresh,List<MineFansItem> items);

        void showLoadEnd();

    }

    public interface FansFollowListener{
        void onFollowChanged(String uid, boolean isFollow);
    }

    public interface FansPagingListener{
        void onLoadMore();
        void onRefresh();
    }
}

/*
 * Groups the callbacks of the recommend screen: the view that presents items, counts, like state,
 * read records and banners, plus the listeners that carry clicks and show/hide events.
 */
package com.torsavel.hs.view.home.recommend;

import com.torsavel.hs.core.MessageView;
import com.torsavel.hs.database.entity.ReadRecord;
import com.torsavel.hs.network.vo.BannerBean;

import java.util.List;

public class RecommendContract {
    public interface RecommendView extends MessageView {
        void showItems(List<RecommendItem> items);

        void showRefreshedItems(List<RecommendItem> subList, List<RecommendItem> allItems);

        void showCount(int count);

        void updateLikeState(String albumId, int position, int state);

        void showReadRecord(boolean isRead, ReadRecord record);

        void showBanners(List<BannerBean> banners);

        void showTotal(int size);
    }

    public interface OnStateListener {
        void onShow();

        void onHide();
    }

    /**
     * RecommendAdapter passes 0 or 1 from its layouts for types 2 to 5 and 2 or 3 from the common
     * layouts. An odd state means a like and an even state an un-like.
     */
    public interface OnLikeClickListener {
        void onLikeClick(int position, String albumId, int state);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, RecommendItem albumId);
    }
}

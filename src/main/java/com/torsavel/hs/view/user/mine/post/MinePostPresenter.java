/*
 * Loads the user's posts page by page and turns each response into RecommendItem rows for
 * MinePostView. loadFirstPage and loadNextPage set currentPage and request that page.
 * PostPageCallback hands each response, tagged with its page, to onPageLoaded. On page 1,
 * onPageLoaded also records the total page count that later stops loadNextPage.
 */
package com.torsavel.hs.view.user.mine.post;

import com.torsavel.hs.core.ApiPresenter;
import com.torsavel.hs.network.vo.MinePostBean;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.view.home.recommend.RecommendItem;

import java.util.ArrayList;
import java.util.List;

/**
 *  个人中心帖子获取
 */
class MinePostPresenter extends ApiPresenter<MinePostContract.MinePostView> {

    /**
     * Rows requested per page. It is also passed with the total count to divideRoundUp to get
     * totalPages.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Set to 1 by loadFirstPage, then holds the last page requested.
     */
    private int currentPage;

    //总页数
    private int totalPages;

    MinePostPresenter(MinePostContract.MinePostView view) {
        super(view);
        // -1 marks that page 1 has not returned yet, so loadNextPage keeps requesting until a
        // total is known.
        this.totalPages = -1;
        this.currentPage = -1;
    }

    ///将获取到的网络 JSON 转化为帖子列表
    private List<RecommendItem> toPostItems(MinePostBean api) {

        List<RecommendItem> recommendItems = new ArrayList<>();

        // Image counts 0, 1, 2, and 3 or more map to view types 9, 6, 7 and 8. Null images add
        // an item with no fields set.
        for (MinePostBean.MinePostInfo alumBean : api.getRows()) {

            RecommendItem item = new RecommendItem();

            if(alumBean.getImages() != null) {

                if (alumBean.getImages().size() == 0) {
                    item.setViewType(9);

                } else if (alumBean.getImages().size() == 1) {
                    item.setViewType(6);

                } else if (alumBean.getImages().size() == 2) {
                    item.setViewType(7);

                } else if (alumBean.getImages().size() >= 3) {
                    item.setViewType(8);
                }
                // Several fields carry data their names do not describe, and MinePostAdapter reads
                // them back the same way. The album-id field holds the post id, title holds the
                // trimmed avatar, subtitle the trimmed nickname, cover the read count, resourceId
                // the album title and commentCount the album id.
                item.setAlbumId(alumBean.getPostId());
                item.setUserId(alumBean.getUser().getUid());
                item.setTitle(alumBean.getUser().getAvatar().trim());
                item.setSubtitle(alumBean.getUser().getNickName().trim());
                item.setLikeCount(alumBean.getLikeCount());
                item.setCover(alumBean.getReadCount());
                item.setAlbumTitle(alumBean.getTitle());
                item.setDescription(alumBean.getSummary());
                item.setResourceId(alumBean.getAlbum().getTitle());
                item.setBanners(alumBean.getImages());
                item.setCommentCount(alumBean.getAlbum().getAlbumId());
                item.setExpanded(alumBean.getFine());
                item.setFavored(alumBean.getTop());
            }

            recommendItems.add(item);
        }
        return recommendItems;
    }

    //一页帖子加载完成，第 1 页时计算总页数
    void onPageLoaded(int page, MinePostBean api) {
        // Only page 1 sets totalPages. page == 1 is also passed to the view as the refreshing
        // flag.
        if (page == 1) {
            computeTotalPages(String.valueOf(api.getCount()));
        }
        List<RecommendItem> posts = toPostItems(api);
        view.showPosts(page == 1, posts);
    }

    private void computeTotalPages(String totalString){
        int total = Integer.parseInt(totalString);
        this.totalPages = AndroidUtils.divideRoundUp( PAGE_SIZE, total);
    }

    //根据页数（ page ）加载更多我的帖子网络请求，每页 PAGE_SIZE 个数据
    private void loadPage(int page) {
        this.requestApi(apiService.getMinePosts( PAGE_SIZE, page), PostPageCallback.create(this, page), 1000);
    }

    void loadFirstPage() {
        this.currentPage = 1;
        this.loadPage(this.currentPage);
    }

    /**
     * Example: with totalPages 3, a currentPage of 3 shows the empty state without a request,
     * while 2 moves to 3 and loads it. While totalPages is still -1, a request is always made.
     */
    void loadNextPage() {
        if ((this.totalPages != -1) && (this.currentPage == this.totalPages)) {
            view.showEmpty();
        } else {
            this.currentPage += 1;
            this.loadPage(this.currentPage);
        }
    }
}

/*
 * Loads the list in pages of PAGE_SIZE. loadFirstPage resets the page to 1. For page 1,
 * MineDragenRequestCallback reads the total count into pageCount, and loadNextPage compares
 * against pageCount to decide between requesting the next page and telling the view there is no
 * more.
 */
package com.torsavel.hs.view.user.mine.dragen;

import com.torsavel.hs.core.ApiPresenter;
import com.torsavel.hs.network.ApiRequests;
import com.torsavel.hs.network.vo.MineDragenBean;
import com.torsavel.hs.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

class MineDragenPresenter extends ApiPresenter<MineDragenContract.MineDragenListView> {
    private static final int PAGE_SIZE = 10;
    /**
     * 总页数，-1表示尚未获取
     */
    private int pageCount = -1;
    /**
     * 当前页码
     */
    private int currentPage = -1;

    MineDragenPresenter(MineDragenContract.MineDragenListView view) {
        super(view);
    }

    /**
     * Each row becomes one item with its image trimmed. A row with a null image or user would
     * throw here.
     */
    List<MineDragenItem> convertToItems(MineDragenBean mineDragenBean){
        List<MineDragenItem> items = new ArrayList<>();
        for (MineDragenBean.DragenInfo dragenInfo: mineDragenBean.getRows()) {
            MineDragenItem dragenItem = new MineDragenItem();
            dragenItem.setImage(dragenInfo.getImage().trim());
            dragenItem.setTitle(dragenInfo.getTitle());
            dragenItem.setLink(dragenInfo.getLink());
            dragenItem.setNickname(dragenInfo.getUser().getNickname());
            dragenItem.setContent(dragenInfo.getContent());
            items.add(dragenItem);
        }
        return items;
    }


    /**
     * 解析页码
     *
     * @param numStr 总数
     */
    void parsePageCount(String numStr) {
        // Integer.parseInt throws NumberFormatException if numStr is not an integer.
        pageCount = AndroidUtils.divideRoundUp(PAGE_SIZE, Integer.parseInt(numStr));
    }

    /**
     * 请求指定页码
     *
     * @param act 页码
     */
    void requestPage(final int act) {
        // The callback carries the requested page number, so the response can tell whether it is
        // page 1.
        requestApi(ApiRequests.pageRequest(PAGE_SIZE, act), MineDragenRequestCallback.create(this, act), 1000);
    }

    /**
     * 获取第一页
     */
    void loadFirstPage() {
        currentPage = 1;
        requestPage(currentPage);
    }

    /***
     * 加载下一页
     */
    void loadNextPage() {
        // While pageCount is still -1, the page always advances. For example, with pageCount 3, a
        // currentPage of 2 requests page 3, and a currentPage of 3 shows no more.
        if (this.pageCount != -1 && currentPage == pageCount) {
            view.showNoMore();
        } else {
            currentPage++;
            requestPage(currentPage);
        }
    }
}

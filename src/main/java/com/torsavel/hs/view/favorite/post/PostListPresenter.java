/*
 * Pages through the user's favorite posts PAGE_SIZE at a time and deletes selected favorites. page
 * and lastPage start at -1. loadFirstPage sets page to 1, LoadSuccessCallback fills lastPage from
 * that first response, and loadNextPage advances page until it equals lastPage.
 */
package com.torsavel.hs.view.favorite.post;

import com.torsavel.hs.core.ApiPresenter;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.view.favorite.FavoriteContracts;

import java.util.Set;

class PostListPresenter extends ApiPresenter<FavoriteContracts.HomeNovelListView> {
    private static final int PAGE_SIZE = 20;

    int page = -1;
    int lastPage = -1;

    PostListPresenter(FavoriteContracts.HomeNovelListView view) {
        super(view);
    }

    final void setTotalCount(int count) {
        lastPage = AndroidUtils.divideRoundUp(PAGE_SIZE, count);
    }

    /**
     * Joins the ids with commas and drops the trailing one, so {a, b} becomes "a,b" in the set's
     * iteration order. An empty set sends nothing.
     */
    void deleteFavorites(Set<String> ids) {
        if (ids.size() != 0) {
            StringBuilder tmp = new StringBuilder();
            for (String string : ids) {
                tmp.append(string);
                tmp.append(",");
            }
            tmp.deleteCharAt(tmp.length() - 1);
            requestApi(
                    apiService.deleteFavorites(tmp.toString(), "post"),
                    DeleteSuccessCallback.create(this),
                    DeleteErrorCallback.create(this)
            );
        }
    }

    private void requestPage() {
        requestApi(
                apiService.getFavorites(page, PAGE_SIZE, "post"),
                LoadSuccessCallback.create(this),
                1000
        );
    }

    void loadFirstPage() {
        page = 1;

        requestPage();
    }

    void loadNextPage() {
        // Before any load, page and lastPage are both -1, so this reports no more data instead of
        // requesting a page.
        if (page == lastPage) {
            view.onNoMoreData();
        } else {
            page = page + 1;

            requestPage();
        }
    }
}

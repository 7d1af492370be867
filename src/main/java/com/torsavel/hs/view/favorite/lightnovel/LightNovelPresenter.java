/*
 * Pages through the user's favorited albums 20 at a time and deletes selected ones, reporting to a
 * BookListView. Page one's response carries a count that sets totalPages; loadNextPage stops once
 * page equals totalPages, and the response for that last page also triggers the view's
 * onLoadFailed.
 */
package com.torsavel.hs.view.favorite.lightnovel;

import com.google.gson.JsonElement;
import com.torsavel.hs.R;
import com.torsavel.hs.core.ApiPresenter;
import com.torsavel.hs.network.ApiError;
import com.torsavel.hs.network.ApiRequests;
import com.torsavel.hs.network.vo.FaverateNovel;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.view.favorite.FavoriteContracts;

import java.util.Set;

class LightNovelPresenter extends ApiPresenter<FavoriteContracts.BookListView> {
    private static final int PAGE_SIZE = 20;
    int page = 1;
    /**
     * -1 means no total is known yet, so loadNextPage keeps advancing.
     */
    int totalPages = -1;

    final void setTotal(int total) {
        totalPages = AndroidUtils.divideRoundUp(PAGE_SIZE, total);
    }

    LightNovelPresenter(FavoriteContracts.BookListView view) {
        super(view);
    }

    static void onDeleteSuccess(LightNovelPresenter presenter, JsonElement element) {
        presenter.view.stopRefresh();
    }

    static void onDeleteError(LightNovelPresenter presenter, ApiError error) {
        presenter.view.showToast(presenter.getString(R.string.s_fav_delete_fail));
    }

    /**
     * With page at 1 the result replaces the list and sets the total; later pages append.
     */
    static void onFavoritesLoaded(LightNovelPresenter presenter, FaverateNovel response) {
        if (presenter.page == 1) {
            presenter.setTotal(response.getCount());
        }
        presenter.view.onBooksLoaded(presenter.page == 1, response.getRows());
        if (presenter.totalPages != -1 && presenter.page == presenter.totalPages) {
            presenter.view.onLoadFailed();
        }
    }

    void deleteNovels(Set<String> novelIds) {
        // The empty check matters because deleteCharAt below would get index -1. Example: ids a
        // and b become "a,b" once the trailing comma is removed, in the set's iteration order.
        if (novelIds.size() == 0) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (String id : novelIds) {
            builder.append(id).append(",");
        }
        builder.deleteCharAt(builder.length() - 1);
        requestApi(ApiRequests.deleteFavorites(builder.toString(), "album"),
                DeleteSuccessCallback.create(this), DeleteErrorCallback.create(this));
    }

    void reload() {
        this.page = 1;
        requestPage();
    }

    void loadNextPage() {
        // page is incremented before the request, so from a fresh presenter at page 1 the first
        // call fetches page 2.
        if (totalPages == -1 || page != totalPages) {
            page += 1;
            requestPage();
        }
    }

    private void requestPage() {
        requestApi(ApiRequests.getFavoriteList(page, PAGE_SIZE, "album"),
                FavoriteNovelCallback.create(this), 1000);
    }
}

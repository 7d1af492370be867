/*
 * Declares the contracts of the author page. AuthorView is what AuthorPresenter calls to deliver
 * author info, list items and paging numbers, and PageListener carries refresh and load-more
 * requests back to AuthorActivity, which implements both. The remaining interfaces declare list,
 * paging, retry and back callbacks.
 */
package com.torsavel.hs.view.author;

import com.torsavel.hs.core.MessageView;

import java.util.List;

/**
 * 作者主页相关接口
 */
public class AuthorContracts {

    public interface AuthorView extends MessageView {
        void setNovelPage(int aPage);

        void showAuthorInfo(AuthorViewModel authorInfo);

        void showNovels(List<NovelViewModel> novels);

        void showDynamics(List<AuthorIconViewModel> dynamics);

        void setDynamicPage(int aPage);

        void setNovelPageCount(int aPageCount);

        void setDynamicPageCount(int aPageCount);

        void showContent();
    }

    public interface PageListener {
        void onLoadMore();

        void onRefresh();
    }

    public interface DynamicView extends MessageView {
        void showList(List<AuthorIconViewModel> aItems);

        void setPage(int aPage);

        void setPageCount(int aPageCount);
    }

    public interface NovelView extends MessageView {
        void showList(List<AuthorIconViewModel> aItems);

        void setPage(int aPage);

        void setPageCount(int aPageCount);
    }


    public interface RetryListener {
        void onRetry();
    }

    public interface BackListener {
        void onBack();
    }


}

/*
 * Shows an author's home page: a header with author info and a follow button, and two tabs, novels
 * and dynamics, managed by AuthorTabHelper. The activity asks AuthorPresenter for data, and the
 * presenter answers through the AuthorView methods, reporting the loaded page and, for page 1, the
 * page count of each tab. Each tab keeps its own page and page count, so refresh and load-more act
 * on whichever tab is current. Errors show inline when the tab already has data and as the full
 * exception page otherwise.
 */
package com.torsavel.hs.view.author;

import android.os.Bundle;
import android.view.View;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.core.HsActivity;
import com.torsavel.hs.databinding.AuthorActivityBinding;
import com.torsavel.hs.utils.IntentUtils;
import com.torsavel.hs.utils.UserManager;
import com.torsavel.hs.view.login.login.LoginActivity;

import java.util.List;

/**
 * 作者主页
 * activity_author
 */

public class AuthorActivity extends HsActivity implements View.OnClickListener, AuthorContracts.PageListener, AuthorContracts.AuthorView {


    private AuthorTabHelper tabState = new AuthorTabHelper();
    /**
     * Author id read from the launch intent and passed to every presenter request; a missing extra
     * leaves it null.
     */
    private String userId = "";
    private int novelPage = 1;
    private int dynamicPage = 1;
    /**
     * Stays zero until the presenter reports a count after a page-1 load.
     */
    private int novelPageCount = 0;
    private int dynamicPageCount = 0;
    private boolean loading = false;
    private AuthorViewModel author = null;

    @Override
    protected BasePresenter createPresenter() {
        return createAuthorPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_author;
    }

    @Override
    protected int getExceptionContainerId() {
        return R.id.fl_exception_layout;
    }

    protected AuthorPresenter createAuthorPresenter() {
        return new AuthorPresenter(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userId = getIntent().getStringExtra("ESSENCE_PAGE_JUMP_PARAMS_USERID");

        ((AuthorActivityBinding) binding).headerBinding.setClickHandler(new FinishListener());//finish
        ((AuthorActivityBinding) binding).headerBinding.tvFollow.setOnClickListener(this);

        // The tab helper gets the binding first, then builds its tabs, then receives this activity
        // as the PageListener for refresh and load-more.
        tabState.bind(binding);
        tabState.initTabs();
        tabState.setPageListener(this);
        ((AuthorPresenter) presenter).loadAuthorInfo(userId, "");
        tabState.showLoading();
        // Requests page 1 of whichever tab is current, together with the author info requested
        // above.
        loadFirstPage();
    }

    private void loadFirstPage() {
        switch (tabState.getCurrentTab()) {
            case novel:
                ((AuthorPresenter) presenter).loadNovels(1, userId);
                break;
            case dynamic:
                ((AuthorPresenter) presenter).loadDynamics(1, userId);
                break;
        }
    }

    @Override
    public void showExceptionPage(int errorCode) {
        loading = false;
        tabState.stopRefresh();
        // Load-more stays off after an error; showContent, onLoadMore and onRefresh turn it back
        // on.
        tabState.setLoadMoreEnabled(false);

        // If items are already shown, a failed load keeps them and shows an inline error;
        // otherwise the content is cleared and hidden and the full-page exception view takes over.
        if (tabState.hasData()) {
            tabState.showLoadError();
        } else {
            tabState.resetContent();
            tabState.setContentVisible(false);
            super.showExceptionPage(errorCode);
        }
    }

    @Override
    public void setNovelPage(int aPage) {
        // The presenter sets this to the page a result belongs to, overwriting the value
        // loadNextNovelPage advanced.
        novelPage = aPage;
    }

    @Override
    public void showAuthorInfo(AuthorViewModel authorInfo) {
        ((AuthorActivityBinding) binding).headerBinding.setAuthorInfo(authorInfo);
        author = authorInfo;
        tabState.setAuthor(authorInfo);
    }

    @Override
    public void showNovels(List<NovelViewModel> novels) {
        tabState.showNovels(novelPage, novels);
    }

    @Override
    public void showDynamics(List<AuthorIconViewModel> dynamics) {
        tabState.showDynamics(dynamicPage, dynamics);
        // A successful dynamics load clears any exception view left by an earlier failure.
        removeExceptionView();
    }

    @Override
    public void showContent() {
        tabState.finishLoadMore();
        tabState.setLoadMoreEnabled(true);
    }

    @Override
    public void onAction() {
        // Retry reloads the author info and page 1 of both tabs, not only the current one.
        super.onAction();
        //重试
        ((AuthorPresenter) presenter).loadNovels(1, userId);
        ((AuthorPresenter) presenter).loadAuthorInfo(userId, "");
        ((AuthorPresenter) presenter).loadDynamics(1, userId);
    }

    @Override
    public void onLoadMore() {
        tabState.setLoadMoreEnabled(true);
        switch (tabState.getCurrentTab()) {
            case novel:
                loadNextNovelPage();
                break;
            case dynamic:
                loadNextDynamicPage();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Refresh reloads page 1 of the current tab only; the presenter then resets that tab's
        // page and page count through the setters below.
        tabState.setLoadMoreEnabled(true);
        switch (tabState.getCurrentTab()) {
            case novel:
                ((AuthorPresenter) presenter).loadNovels(1, userId);
                break;
            case dynamic:
                ((AuthorPresenter) presenter).loadDynamics(1, userId);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_follow:
                //关注
                if (!UserManager.isLogin()){
                    IntentUtils.startActivity(((AuthorActivityBinding) binding).getRoot().getContext(), LoginActivity.class);
                    return;
                }
                // Before the author info arrives there is nothing to follow, so the tap is
                // ignored.
                if (author == null) {
                    return;
                }
                // The follow state is flipped and shown before the request is sent, and the
                // presenter receives the new state; for example, a followed author becomes false
                // and the request sends action "remove".
                author.setFollowed(!author.getFollowed());
                tabState.setFollowed(author.getFollowed());
                ((AuthorPresenter) presenter).followAuthor(author.getFollowed());
                break;
        }
    }

    private void loadNextNovelPage() {
        // Stops when the last page is loaded and otherwise advances before requesting; with a page
        // count of 3, page 1 requests 2, page 2 requests 3, and at page 3 load-more just finishes.
        if (novelPage == novelPageCount) {
            tabState.finishLoadMore();
            return;
        }

        ((AuthorPresenter) presenter).loadNovels(++novelPage, userId);
    }

    private void loadNextDynamicPage() {
        // Same paging rule as loadNextNovelPage, applied to the dynamics counters.
        if (dynamicPage == dynamicPageCount) {
            tabState.finishLoadMore();
            return;
        }

        ((AuthorPresenter) presenter).loadDynamics(++dynamicPage, userId);
    }

    @Override
    public void setDynamicPage(int aPage) {
        dynamicPage = aPage;
    }

    @Override
    public void setNovelPageCount(int aPageCount) {
        novelPageCount = aPageCount;
    }

    @Override
    public void setDynamicPageCount(int aPageCount) {
        dynamicPageCount = aPageCount;
    }

    /**
     * Click handler given to the header binding; its close() ends this activity.
     */
    public class FinishListener {
        public void close() {
            finish();
        }
    }

}

/*
 * Fragment listing the user's favorited posts, coordinating a FavoritePostFragment helper, a
 * PostListPresenter and RxBus login events. Pull-to-refresh and scroll-to-end arrive as onHide and
 * onShow, which ask the presenter for the first or next page. Results come back through
 * showNovels, onNoMoreData, showExceptionPage and showToast. Edit-mode commands from the favorites
 * screen go to the helper, and deletion goes to the presenter with the checked ids.
 */
package com.torsavel.hs.view.favorite.post;

import android.content.Intent;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.core.HsFragment;
import com.torsavel.hs.databinding.FragmentFavPostBinding;
import com.torsavel.hs.network.vo.EventBus;
import com.torsavel.hs.network.vo.HomeNovelBean;
import com.torsavel.hs.utils.RxBus;
import com.torsavel.hs.utils.ToastUtils;
import com.torsavel.hs.utils.UserManager;
import com.torsavel.hs.utils.image.NightModeManager;
import com.torsavel.hs.view.favorite.FavoriteContracts;
import com.torsavel.hs.view.favorite.FavoriteViewWrapper;
import com.torsavel.hs.view.home.recommend.RecommendContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PostFragment extends HsFragment
        implements FavoriteContracts.Refreshable, FavoriteContracts.HomeNovelListView,
        FavoriteViewWrapper.FavoriteManageable, RecommendContract.OnStateListener {
    /**
     * Created with the fragment but usable only after initViews has given it the binding, the
     * novels list and this fragment as its callback.
     */
    private FavoritePostFragment view = new FavoritePostFragment();
    /**
     * Accumulates every loaded page. It is emptied on logout and whenever showNovels receives
     * reset set to true.
     */
    private ArrayList<HomeNovelBean.HomeNovel> novels = new ArrayList<>();
    private io.reactivex.disposables.Disposable busSubscription = null;
    private boolean pending = false;
    protected boolean autoRefresh = false;

    /**
     * When logged out, it drops all loaded posts, redraws, disables pull-to-refresh, resets the
     * footer and shows the login prompt. When logged in with nothing loaded, it posts
     * FinishLoginRefreshTask.
     */
    final void refreshLoginState() {
        if (UserManager.isLogin()) {
            view.hideNeedLoginView();
            view.setRefreshEnabled(true);
            if (novels.size() == 0) {
                ((FragmentFavPostBinding) binding).swipeLayout.post(FinishLoginRefreshTask.create(this));
            }
        } else {
            novels.clear();
            view.notifyDataChanged();
            view.setRefreshEnabled(false);
            view.showFooterReset();
            view.showNeedLoginView();
        }
    }

    /**
     * Disposing any earlier subscription first means repeated calls never leave two consumers
     * reacting to the same login event.
     */
    private void subscribeLoginEvents() {
        unsubscribeLoginEvents();

        busSubscription = RxBus.getInstance()
                .toObservable(EventBus.class)
                .subscribe(EventBusConsumer.create(this));
    }

    private void unsubscribeLoginEvents() {
        if (busSubscription != null) {
            busSubscription.dispose();
        }
    }

    /**
     * Does nothing while logged out; otherwise it reuses the pull-to-refresh path in onHide.
     */
    @Override
    public void refresh() {
        if (UserManager.isLogin()) {
            onHide();
        }
    }

    /**
     * Also dismisses the loading dialog, so a failure reported through DeleteErrorCallback ends
     * the deleting progress started by deleteSelected.
     */
    @Override
    public void showToast(String msg) {
        super.showToast(msg);
        dismissLoading();
        ToastUtils.showToastMessage(msg);
    }

    /**
     * Acts only when positive is false. A null id set, meaning no list yet, does nothing; an empty
     * set shows the nothing-selected toast; a non-empty set shows the deleting dialog and asks the
     * presenter to delete.
     */
    @Override
    public void deleteSelected(boolean positive) {
        if (!positive) {
            Set<String> ids = view.getCheckedPostIds();
            if (ids != null) {
                if (ids.size() != 0) {
                    showLoading(binding.getRoot().getContext().getResources().getString(R.string.s_deleteing));
                    if (presenter != null) {
                        ((PostListPresenter) presenter).deleteFavorites(ids);
                    }
                } else {
                    ToastUtils.showToastMessage(binding.getRoot().getContext().getResources().getString(R.string.s_select_no_post_delete));
                }
            }
        }
    }

    /**
     * reset is true only for page 1, so a first page replaces the list and later pages append.
     * Pull-to-refresh stays enabled only while something is listed; for example, an empty first
     * page shows the no-collect view and disables refresh.
     */
    @Override public void showNovels(boolean reset, List<HomeNovelBean.HomeNovel> novels) {
        dismissLoading();
        if (reset) {
            this.novels.clear();
            ((FragmentFavPostBinding) binding).swipeLayout.showSuccess();
        }
        this.novels.addAll(novels);
        if(this.novels.size() == 0 ) {
            view.showNoCollectView();
        } else {
            view.hideNoCollectView();
        }
        view.setRefreshEnabled(this.novels.size() != 0);
        view.notifyDataChanged();
        // Clearing the helper's loading flag lets the next scroll near the end request another
        // page.
        view.setLoading(false);
        view.showFooterReset();
        removeExceptionViewOnUiThread();
    }

    @Override
    public void showExceptionPage(int type) {
        view.setLoading(false);
        // Type 100097 always shows the need-login view and clears the no-data container. Other
        // types get the full exception page only when nothing is loaded; otherwise only the swipe
        // layout's error state is shown.
        if (type == 100097) {
            ((FragmentFavPostBinding) binding).swipeLayout.showError();
            ((FragmentFavPostBinding) binding).noDataLayout.removeAllViews();
            view.showNeedLoginView();
        } else {
            if (novels.size() == 0) {
                super.showExceptionPage(type);
            } else {
                ((FragmentFavPostBinding) binding).swipeLayout.showError();
            }
        }
    }

    @Override
    public void onNoMoreData() {
        view.showFooterEnd();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createListPresenter();
    }

    /**
     * createPresenter only forwards here, so a subclass can override this method to supply its own
     * PostListPresenter.
     */
    protected PostListPresenter createListPresenter() {
        return new PostListPresenter(this);
    }

    @Override
    public void enterEditMode() {
        view.enterEditMode();
    }

    @Override
    public void exitEditMode() {
        view.exitEditMode();
    }

    @Override
    public void selectAll() {
        view.selectAll();
    }

    @Override
    public void deselectAll() {
        view.deselectAll();
    }

    /**
     * Scroll-to-end callback. The presenter either loads the next page or, when the last page is
     * already loaded, calls onNoMoreData.
     */
    @Override
    public void onShow() {
        ((PostListPresenter) presenter).loadNextPage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 161 is the request code LoginClickListener passes. This branch hides the prompt and ends
        // the refresh indicator but does not load any data itself.
        if (requestCode == 161 && UserManager.isLogin()) {
            view.hideNeedLoginView();
            ((FragmentFavPostBinding) binding).swipeLayout.post(FinishRefreshTask.create(this));
        }
    }

    @Override
    protected int getExceptionContainerId() {
        return R.id.fl_exception_layout;
    }

    @Override
    public void onNightModeChanged() {
        NightModeManager.getInstance().clearNight(((FragmentFavPostBinding) binding).listView);
    }

    /**
     * Skipped until both binding and presenter exist. It posts FinishLoadTask so the refresh
     * animation ends on the UI thread, then reloads from page 1.
     */
    @Override
    public void onHide() {
        if (binding != null && presenter != null) {
            ((FragmentFavPostBinding) binding).swipeLayout.post(FinishLoadTask.create(this));
            ((PostListPresenter) presenter).loadFirstPage();
        }
    }

    /**
     * Reloads and then stops listening for login events; in this code only initViews subscribes
     * again.
     */
    @Override
    public void onAction() {
        onHide();
        unsubscribeLoginEvents();
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_fav_post;
    }

    /**
     * The helper receives the binding and list before refreshLoginState uses them, and the
     * subscription is made before that check.
     */
    @Override public void initViews() {
        super.initViews();
        view.setBinding((FragmentFavPostBinding) binding);
        view.setNovels(novels);
        view.setCallback(this);
        view.setActivity(getActivity());
        subscribeLoginEvents();
        refreshLoginState();
    }

    /**
     * Disposes the bus subscription before the base teardown so no event reaches this fragment
     * afterwards.
     */
    @Override public void onDestroy() {
        unsubscribeLoginEvents();
        super.onDestroy();
    }

    /**
     * Only calls refreshComplete on the swipe layout; novels changes only on a later load.
     */
    @Override public void onDeleteSuccess() {
        ((FragmentFavPostBinding) binding).swipeLayout.refreshComplete();
    }
}

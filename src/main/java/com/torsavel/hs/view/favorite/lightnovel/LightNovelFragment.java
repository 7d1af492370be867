/*
 * Shows the user's favorited albums as a paged, pull-to-refresh list with an edit mode for
 * deleting them. View work sits in a LightNovelFavoriteView helper, while a LightNovelPresenter
 * fetches pages and deletions and calls back into onBooksLoaded, onLoadFailed, stopRefresh and
 * showToast. Login and logout events from the RxBus, and request-code 161 results, switch between
 * the need-login state and an automatic refresh. A loading flag set in onShow and onHide keeps
 * those two entry points from stacking page requests.
 */
package com.torsavel.hs.view.favorite.lightnovel;

import android.content.Intent;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.databinding.FragmentRecommendBinding;
import com.torsavel.hs.core.HsFragment;
import com.torsavel.hs.network.vo.BookInfoBean;
import com.torsavel.hs.network.vo.EventBus;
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

public class LightNovelFragment extends HsFragment
        implements FavoriteContracts.Refreshable, FavoriteContracts.BookListView,
        FavoriteViewWrapper.FavoriteManageable, RecommendContract.OnStateListener {

    private boolean loading = false;
    private boolean loaded = false;

    /**
     * The list the helper displays; it is handed over once in initViews and then changed in place,
     * with notifyBooksChanged after each change.
     */
    private ArrayList<BookInfoBean> novels = new ArrayList<>();
    private LightNovelFavoriteView adapterHelper = new LightNovelFavoriteView();
    private io.reactivex.disposables.Disposable busSubscription = null;

    /**
     * Both login and logout refresh data; on logout the no-data container is also emptied.
     */
    static void handleBusEvent(LightNovelFragment fragment, EventBus event) throws Exception {
        if (event.getMessage().equals(EventBus.MESSAGE.S_LOGIN_SUCCESS)) {
            fragment.refreshData();
        } else if (event.getMessage().equals(EventBus.MESSAGE.S_LOGOUT_SUCCESS)) {
            fragment.refreshData();
            ((FragmentRecommendBinding) fragment.binding).noDataLayout.removeAllViews();
        }
    }

    /**
     * Logged in: hides the login prompt, enables pull-to-refresh and, only when the list is empty,
     * posts an autoRefresh so it runs later on the UI thread. Logged out: clears the list and
     * shows the login prompt with refresh disabled.
     */
    final void refreshData() {
        boolean logIn = UserManager.isLogin();
        if (logIn) {
            adapterHelper.hideNeedLogin();
            adapterHelper.setRefreshEnabled(true);
            if (novels.size() == 0) {
                ((FragmentRecommendBinding) binding).swipeLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        ((FragmentRecommendBinding) binding).swipeLayout.autoRefresh();
                    }
                });
            }
        } else {
            novels.clear();
            adapterHelper.notifyBooksChanged();
            adapterHelper.resetLoadFooter();
            adapterHelper.setRefreshEnabled(false);
            adapterHelper.showNeedLogin();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 161 result with the user now logged in hides the prompt and refreshes.
        if (requestCode == 161 && UserManager.isLogin()) {
            adapterHelper.hideNeedLogin();
            ((FragmentRecommendBinding) binding).swipeLayout.post(new Runnable() {
                @Override
                public void run() {
                    ((FragmentRecommendBinding) binding).swipeLayout.autoRefresh();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops login events reaching this fragment after destruction.
        unsubscribeBus();
    }

    private void subscribeBus() {
        // Disposing first keeps a single consumer across repeated initViews calls.
        unsubscribeBus();
        busSubscription = RxBus.getInstance().toObservable(EventBus.class).subscribe(LoginEventConsumer.create(this));
    }

    private void unsubscribeBus() {
        if (busSubscription != null) {
            busSubscription.dispose();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected int getExceptionContainerId() {
        return R.id.fl_exception_layout;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected LightNovelPresenter newPresenter() {
        return new LightNovelPresenter(this);
    }

    /**
     * Edit-mode calls from FavoriteViewWrapper are all delegated to the adapter helper.
     */
    @Override
    public void enterEditMode() {
        adapterHelper.enterEditMode();

    }

    @Override
    public void exitEditMode() {
        adapterHelper.exitEditMode();

    }

    @Override
    public void selectAll() {
        adapterHelper.selectAll();

    }

    @Override
    public void deselectAll() {
        adapterHelper.deselectAll();

    }

    @Override
    public void onBooksLoaded(boolean refresh, List<BookInfoBean> novels) {
        // The loading flag is cleared here and in onLoadFailed. Until then, onHide and
        // onLoadMore ignore new requests.
        dismissLoading();
        // A refresh result replaces the list; otherwise the page is appended. Pull-to-refresh is
        // disabled while the list is empty, and the no-favorites view shows instead.
        if (refresh) {
            this.novels.clear();
            ((FragmentRecommendBinding) binding).swipeLayout.showSuccess();
        }
        this.novels.addAll(novels);
        adapterHelper.setRefreshEnabled(this.novels.size() != 0);

        if (this.novels.size() == 0) {
            adapterHelper.showNoCollect();
        } else {
            adapterHelper.hideNoCollect();
        }
        loading = false;
        adapterHelper.notifyBooksChanged();
        adapterHelper.setLoading(false);
        adapterHelper.resetLoadFooter();
        removeExceptionViewOnUiThread();

    }

    /**
     * The presenter also calls this after the last page arrives; here the helper is told loading
     * is true, the opposite of onBooksLoaded.
     */
    @Override
    public void onLoadFailed() {
        loading = false;
        adapterHelper.showLoadError();
        adapterHelper.setLoading(true);

    }

    @Override
    public void showToast(String msg) {
        super.showToast(msg);
        // Any progress dialog from deleteSelected is dismissed with the message, since delete
        // failures arrive here.
        dismissLoading();
        ToastUtils.showToastMessage(msg);
    }

    /**
     * Runs once the binding exists: the helper is wired to the binding, list, listener and
     * activity, then the bus subscription starts and refreshData picks the login-dependent state.
     */
    @Override
    public void initViews() {

        adapterHelper.setBinding((FragmentRecommendBinding) binding);
        adapterHelper.showBooks(novels);
        adapterHelper.setRecommendListener(this);
        adapterHelper.setActivity(getActivity());
        subscribeBus();
        refreshData();
    }

    /**
     * Called after a successful delete; starting an auto-refresh fetches the list again.
     */
    @Override
    public void stopRefresh() {
        ((FragmentRecommendBinding) binding).swipeLayout.autoRefresh();

    }

    /**
     * Retry from the exception page reloads from page one without checking the loading flag.
     */
    @Override
    public void onAction() {
        ((LightNovelPresenter) this.presenter).reload();
    }

    /**
     * Asks for the next page; calls while a request is pending do nothing.
     */
    @Override
    public void onShow() {
        if (!loading) {
            loading = true;
            ((LightNovelPresenter) this.presenter).loadNextPage();
        }
    }

    /**
     * Restarts from page one only when a presenter exists and nothing is loading.
     */
    @Override
    public void onHide() {
        if (presenter != null && !loading) {
            loading = true;
            ((LightNovelPresenter) this.presenter).reload();
        }
    }

    @Override
    public void showExceptionPage(int errorCode) {
        adapterHelper.setLoading(false);
        // Code 100097 shows the need-login view; other errors show the exception page only when
        // the list is empty, and otherwise just reset the swipe layout so existing items stay
        // visible.
        if (errorCode == 100097) {
            ((FragmentRecommendBinding) binding).swipeLayout.reset();
            adapterHelper.showNeedLogin();
        } else if (novels.size() == 0) {
            super.showExceptionPage(errorCode);
        } else {
            ((FragmentRecommendBinding) binding).swipeLayout.reset();
        }

    }

    @Override
    public void onNightModeChanged() {
        NightModeManager.getInstance().applyNightToGroup(((FragmentRecommendBinding) binding).exceptionLayout);
    }

    @Override
    public void refresh() {
        // Skipped when logged out or before the binding exists. onHide's loading guard makes
        // repeated triggers issue a single reload.
        if (UserManager.isLogin() && binding != null) {
            ((FragmentRecommendBinding) binding).swipeLayout.post(new Runnable() {
                @Override
                public void run() {
                    ((FragmentRecommendBinding) binding).swipeLayout.autoRefresh();
                }
            });
            onHide();
        }
    }

    @Override
    public void deleteSelected(boolean leftSelected) {
        // Acts only when the left tab is selected: a null id set ends silently, an empty one shows
        // a toast, and otherwise a deleting dialog appears before the presenter sends the ids.
        if (leftSelected) {
            Set<String> ids = adapterHelper.getCheckedAlbumIds();
            if (ids == null) {
                return;
            }
            if (ids.size() == 0) {
                ToastUtils.showToastMessage(((FragmentRecommendBinding) binding).getRoot().getContext().getResources().getString(R.string.s_select_no_novel_delete));
            } else {
                showLoading(((FragmentRecommendBinding) binding).getRoot().getContext().getResources().getString(R.string.s_deleteing));
                if (presenter != null) {
                    ((LightNovelPresenter) presenter).deleteNovels(ids);
                }
            }
        }
    }
}

/*
 * Drives the home recommend list by wiring a RecommendView wrapper around the layout binding and
 * asking RecommendPresenter for pages. Presenter callbacks then update the list, banners and
 * continue-read entry. Paging runs on shared fields: onHide reloads page 1 through
 * selectRecommendTab, onShow asks selectMixTab for the next page, and the loading flag stops
 * either from starting while a request is open. Opening a book goes through
 * SyncManager.loadChapter, and the static on* helpers, which take the fragment as a parameter,
 * handle check and download results. They may start a download with start2 before opening the
 * reader. RxBus subscriptions and banner autoplay follow the fragment's lifecycle and visibility.
 */
package com.torsavel.hs.view.home.recommend;

import android.content.Intent;

import com.apkfuns.logutils.LogUtils;

import io.reactivex.disposables.Disposable;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.database.entity.ReadRecord;
import com.torsavel.hs.databinding.FragmentRecommendHomeBinding;
import com.torsavel.hs.network.vo.BannerBean;
import com.torsavel.hs.network.vo.EventBus;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.IntentUtils;
import com.torsavel.hs.utils.RxBus;
import com.torsavel.hs.utils.UserManager;
import com.torsavel.hs.view.home.LastingViewFragment;
import com.torsavel.hs.view.login.login.LoginActivity;
import com.torsavel.hs.view.read.callback.ChapterLoader;
import com.torsavel.hs.view.read.callback.SyncManager;
import com.torsavel.hs.view.widget.HsFloatingButton;

import java.util.List;

/**
 * 首页 - 推荐页面。
 */
public class RecommendFragment extends LastingViewFragment
        implements RecommendContract.RecommendView,
        RecommendContract.OnItemClickListener,
        RecommendContract.OnLikeClickListener,
        RecommendContract.OnStateListener {
    /**
     * Widget wrapper through which the fragment updates the list, banners, refresh header and
     * footer; it is configured in setupRecommendView.
     */
    RecommendView recommendView = new RecommendView();

    /**
     * Current page, set by the presenter through showCount and reset to 1 by onHide; onShow
     * compares it with totalPage.
     */
    private int page = 1;
    /**
     * Set by showTotal and starting at 0, so before the first showTotal onShow never sees the last
     * page and keeps requesting page + 1.
     */
    private int totalPage = 0;
    /**
     * True while a page request is open. onShow and onHide set it. It is cleared by showItems,
     * showRefreshedItems, showExceptionPage or the last-page branch of onShow, so each request
     * must be answered through one of these before another can start.
     */
    private boolean loading = false;
    /**
     * Like target saved by onLikeClick so that onActivityResult can replay loadByType after the
     * user logs in.
     */
    private String pendingId = "";
    private int pendingPosition = -1;
    private Disposable floatingButtonSubscription;
    private Disposable eventSubscription;
    /**
     * Lets onStart skip loadContinueRead on the very first start only.
     */
    private boolean firstStart = true;

    /**
     * Same reader call as the no-download branch of onContinueReadLoaded, except that the last
     * argument is true.
     */
    static void onDeferredLoad(RecommendFragment fragment, int bookId, String bookName) {
        fragment.hideLoading();
        IntentUtils.openReader(fragment.getActivity(), bookId, -1, -1, bookName, true);
    }

    //检查结果需要下载时先下载，否则直接打开阅读页
    static void onContinueReadLoaded(RecommendFragment fragment, int bookId, String bookName,
                            ChapterLoader.LoadResult result) {
        // On the download branch hideLoading is not called here; start2 fetches from
        // result.getLoadUrl(), keyed by the book id as a string.
        if (result.isNeedLoad()) {
            SyncManager.getInstance()
                    .setListeners(DeferredLoadCallback.create(fragment, bookId, bookName),
                            DeferredLoadErrorCallback.create(fragment))
                    .start2(result.getLoadUrl(), "" + bookId);
        } else {
            fragment.hideLoading();
            IntentUtils.openReader(fragment.getActivity(), bookId, -1, -1, bookName, false);
        }
    }

    /**
     * Opens at result.getChapterIndex2() from the check result captured before the download, with
     * true as the last argument.
     */
    static void onDeferredRead(RecommendFragment fragment, long bookId, ChapterLoader.LoadResult result,
                            String bookName) {
        fragment.hideLoading();
        IntentUtils.openReader(fragment.getActivity(), bookId, result.getChapterIndex2(), -1, bookName, true);
    }

    //检查结果需要下载时先下载，否则直接打开阅读页
    static void onReadRecordLoaded(RecommendFragment fragment, long bookId, String bookName,
                            ChapterLoader.LoadResult result) {
        LogUtils.d("RecommendFragment -> onJumpBook result:  " + result);
        // Same split as onContinueReadLoaded, but the reader opens at result.getChapterIndex2()
        // instead of -1. A failed download goes to ContinueReadErrorCallback2.
        if (result.isNeedLoad()) {
            SyncManager.getInstance()
                    .setListeners(DeferredReadCallback.create(fragment, bookId, result, bookName),
                            ContinueReadErrorCallback2.create(fragment))
                    .start2(result.getLoadUrl(), "" + bookId);
        } else {
            fragment.hideLoading();
            IntentUtils.openReader(fragment.getActivity(), bookId, result.getChapterIndex2(), -1, bookName, false);
        }
    }

    static void onEventBus(RecommendFragment fragment, EventBus bus) throws Exception {
        // Login or logout success scrolls to the top and reloads page 1 through onHide. A
        // read-record change only refreshes the continue-read entry, and only once a presenter
        // exists. Any other message is ignored.
        if (!bus.getMessage().equals(EventBus.MESSAGE.S_LOGIN_SUCCESS)
                && !bus.getMessage().equals(EventBus.MESSAGE.S_LOGOUT_SUCCESS)) {
            if (bus.getMessage().equals(EventBus.MESSAGE.S_CHANGE_READ_RECORD) && fragment.presenter != null) {
                ((RecommendPresenter) fragment.presenter).loadContinueRead();
            }
        } else {
            fragment.recommendView.scrollToTop();
            fragment.onHide();
        }
    }

    static void onFloatingButtonEvent(RecommendFragment fragment, HsFloatingButton.ButtonEvent event) throws Exception {
        // Only scroll_to_top from the floating button is acted on; other actions are ignored.
        if (event.getAction() == HsFloatingButton.ButtonAction.scroll_to_top) {
            fragment.recommendView.scrollToTop();
        }
    }

    /**
     * The four error handlers all hide the loading dialog and log the error. They differ only in
     * the log label, check or download.
     */
    static void onFavError(RecommendFragment fragment, Throwable e) {
        fragment.hideLoading();
        LogUtils.i("RecommendFragment -> jumpReader check: " + e);
    }

    static void onDeferredLoadError(RecommendFragment fragment, Throwable e) {
        fragment.hideLoading();
        LogUtils.i("RecommendFragment -> jumpReader download: " + e);
    }

    static void onContinueReadError(RecommendFragment fragment, Throwable e) {
        fragment.hideLoading();
        LogUtils.i("RecommendFragment -> jumpReader check: " + e);
    }

    static void onContinueReadError2(RecommendFragment fragment, Throwable e) {
        fragment.hideLoading();
        LogUtils.i("RecommendFragment -> jumpReader download: " + e);
    }

    //初始化RecommendView
    //RecommendView是对控件的一个封装
    private void setupRecommendView(){
        // The fragment itself serves as page, header and footer listener, and all of these are set
        // before init. Exception pages go into rl_exception_layout through the activity's fragment
        // manager.
        recommendView.setBinding((FragmentRecommendHomeBinding) binding);
        recommendView.setPageListener(this);
        recommendView.setHeaderListener(this);
        recommendView.setFooterListener(this);
        recommendView.init(this);
        recommendView.attachFragmentManager(getActivity().getSupportFragmentManager(),
                R.id.rl_exception_layout);
    }

    @Override
    public void showCount(int count) {
        // Whatever count the presenter reports becomes the current page that onShow advances from.
        page = count;
    }

    /**
     * 点击作品封面 跳转到 阅读页
     */
    @Override
    public void onItemClick(int position, RecommendItem item) {
        // Drops a click that follows another too quickly, so SyncManager is not restarted twice
        // for one tap.
        if (AndroidUtils.isRapidClick()) {
            return;
        }
        // The item's timestamp is passed as the chapter argument and the album id as the book id.
        // parseLong throws NumberFormatException if the album id is not numeric.
        long cid = item.getTimestamp();
        long bid = Long.parseLong(item.getAlbumId());
        String bookName = item.getAlbumTitle();
        LogUtils.d("RecommendFragment -> onJumpBook: " + cid);
        LogUtils.d("RecommendFragment -> onJumpBook: " + bid);
        showLoading(getResources().getString(R.string.loadinfo_loadmoreing));
        SyncManager.getInstance().stop();
        // Success goes to ReadRecordCallback with this book's id and name, and failure goes to
        // ContinueReadErrorCallback.
        SyncManager.getInstance().loadChapter(bid, cid,
                ReadRecordCallback.create(this, bid, bookName),
                ContinueReadErrorCallback.create(this));
    }

    /*
    点击点赞按钮

    index： 第几部小说
    id：    小说id
     */
    @Override
    public void onLikeClick(int index, String id, int position) {
        // Saved before the login check, so a like made while logged out can be replayed by
        // onActivityResult.
        pendingId = id;
        pendingPosition = position;
        if (UserManager.isLogin()) {
            ((RecommendPresenter) presenter).loadByType(id, position);
        } else {
            //未登录时先登录，登录结果在 onActivityResult 中处理
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            // Request code 1125 and this extra's value 1638 are the two values onActivityResult
            // checks before replaying the like.
            intent.putExtra("LOGIN_FRAGMENT_BACK_INDEX", 1638);
            startActivityForResult(intent, 1125);
        }
    }

    @Override
    public void updateLikeState(String state, int id, int position) {
        // Same rapid-click guard and SyncManager restart as onItemClick, but with chapter -1 and a
        // RecommendDialogListener built with the like state.
        if (AndroidUtils.isRapidClick()) {
            return;
        }
        showLoading(getResources().getString(R.string.loadinfo_loadmoreing));
        SyncManager.getInstance().stop();
        SyncManager.getInstance().loadChapter(id, -1L,
                RecommendDialogListener.create(this, id, state),
                FavErrorCallback.create(this));
    }

    /**
     * 开始动态加载数据
     */
    @Override
    public void showItems(List<RecommendItem> items) {
        // Next-page result; unlike showRefreshedItems it passes null as the first-items list and
        // does not reload continue-read.
        loading = false;
        recommendView.onDataLoaded(page, null, items);
        recommendView.finishRefreshing();
    }

    /**
     * 下拉刷新数据
     *
     * firstItems：网络请求回来的数据
     * items：新加进去的数据
     */
    @Override
    public void showRefreshedItems(List<RecommendItem> firstItems, List<RecommendItem> items) {
        // Clearing loading lets the next onShow or onHide start a request.
        loading = false;
        //recommendview中notify控件
        recommendView.onDataLoaded(page, firstItems, items);
        //结束并刷新头部下拉布局。
        recommendView.finishRefreshing();
        //发出加载继续读取请求
        ((RecommendPresenter) presenter).loadContinueRead();
    }

    /**
     * @param show        是否显示继续阅读
     * @param readRecord 要继续阅读的小说
     */
    @Override
    public void showReadRecord(boolean show, ReadRecord readRecord) {
        recommendView.showContinueRead(show, readRecord);
    }

    /**
     * @param errorCode 404 或者其他一些错误码
     */
    @Override
    public void showExceptionPage(int errorCode) {
        loading = false;
        recommendView.setLoading(false);
        // With items already on screen, the list stays and only the footer shows its end state.
        // With none, pull-to-refresh is turned off and the base class's full exception page is
        // shown.
        if (recommendView.hasItems()) {
            recommendView.resetRefreshing();
            recommendView.showFooterEnd();
        } else {
            recommendView.setRefreshEnabled(false);
            recommendView.stopRefreshing();
            super.showExceptionPage(errorCode);
        }
    }

    /**
     * 显示banner
     */
    @Override
    public void showBanners(List<BannerBean> banners) {
        recommendView.updateBanners(banners);
    }

    /**
     * 请求失败页面的一个dialog上的确定按钮
     */
    @Override
    public void onAction() {
        ((RecommendPresenter) presenter).selectRecommendTab(1);
    }

    /**
     * @param total 掉用接口接收返回的totalPage
     */
    @Override
    public void showTotal(int total) {
        totalPage = total;
    }

    @Override
    public void initView() {
        // Widgets and listeners come first, then the event subscription, then the header's auto
        // refresh. Last, onHide sets loading and requests page 1.
        setupRecommendView();
        subscribeEvents();
        recommendView.autoRefresh();
        onHide();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend_home;
    }

    @Override
    public void onNightModeChanged() {
        // Rebinding the adapter redraws rows for the new mode, and cached images are recycled
        // afterwards.
        recommendView.notifyAdapterChanged();
        recommendView.recycleImages();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getExceptionLayoutId() {
        return R.id.rl_exception_layout;
    }

    protected RecommendPresenter newPresenter() {
        return new RecommendPresenter(this);
    }

    void subscribeFloatingButton() {
        // Disposing first keeps repeated onStart calls from stacking subscriptions on the RxBus.
        unsubscribeFloatingButton();
        floatingButtonSubscription = RxBus.getInstance().toObservable(HsFloatingButton.ButtonEvent.class)
                .subscribe(FloatingButtonEventCallback.create(this));
    }

    void unsubscribeFloatingButton() {
        if (floatingButtonSubscription != null) {
            // The reference is kept, and disposing an already disposed Disposable again does
            // nothing in RxJava.
            floatingButtonSubscription.dispose();
        }
    }

    void subscribeEvents() {
        // Same dispose-then-resubscribe pattern, so calling subscribeEvents twice leaves one
        // subscription.
        if (eventSubscription != null) {
            eventSubscription.dispose();
        }
        eventSubscription = RxBus.getInstance().toObservable(EventBus.class)
                .subscribe(EventBusCallback.create(this));
    }

    @Override
    public void onShow() {
        // Example: with page 2 and totalPage 5 this asks selectMixTab(3). With page 5 and
        // totalPage 5 it shows the end footer and clears loading at once, since no request is
        // made.
        if (!loading) {
            loading = true;
            if (totalPage != page) {
                ((RecommendPresenter) presenter).selectMixTab(page + 1);
            } else {
                recommendView.showFooterEnd();
                loading = false;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a login started by onLikeClick with request 1125 that returns 1638 replays the
        // saved like; page 1 is then reloaded.
        if (requestCode == 1125 &&
                resultCode == 1638) {
            ((RecommendPresenter) presenter).loadByType(pendingId, pendingPosition);
            onHide();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The event subscription is disposed here, while the floating-button subscription is
        // disposed in onStop.
        recommendView.refresh();
        SyncManager.getInstance().stop();
        if (eventSubscription != null) {
            eventSubscription.dispose();
        }
    }

    @Override
    public void onHiddenChanged(boolean hide) {
        // Banner autoplay runs only while the fragment is shown; hiding it pauses the banner.
        if (!hide) {
            recommendView.startBanner();
        } else {
            recommendView.pauseBanner();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        recommendView.startBanner();
        subscribeFloatingButton();
        // Continue-read is refreshed on every start except the first.
        if (!firstStart) {
            ((RecommendPresenter) presenter).loadContinueRead();
        }
        firstStart = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        recommendView.pauseBanner();
        unsubscribeFloatingButton();
    }

    @Override
    public void onHide() {
        LogUtils.d("RecommendFragment -> onRefresh: " + loading);
        // Refreshes from page 1 unless a request is already open; a skipped call does not queue a
        // later refresh.
        if (!loading) {
            loading = true;
            page = 1;
            ((RecommendPresenter) presenter).selectRecommendTab(page);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Same banner rule as onHiddenChanged, driven by the user-visible hint.
        if (isVisibleToUser) {
            recommendView.startBanner();
        } else {
            recommendView.pauseBanner();
        }
    }
}

/*
 * Runs the album detail screen: the header, a paged and filterable list of sections, and the
 * actions for reading, collecting, sharing, sending peanuts and opening roles or the discussion.
 * Data flows from the SectionContract presenter back through the listener callbacks into
 * AlbumSectionPresenter, which owns the views. The shared SyncManager singleton loads chapters,
 * and small handler classes in this package report its results back to this activity. Two RxBus
 * subscriptions live from onCreate to onDestroy and forward events to the presenter.
 */
package com.torsavel.hs.view.read.section;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.apkfuns.logutils.LogUtils;
import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.core.HsActivity;
import com.torsavel.hs.databinding.ActivityAlbumSectionBinding;
import com.torsavel.hs.network.vo.EventBus;
import com.torsavel.hs.network.vo.SectionBean;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.IntentUtils;
import com.torsavel.hs.utils.RxBus;
import com.torsavel.hs.utils.ToastUtils;
import com.torsavel.hs.utils.UserManager;
import com.torsavel.hs.utils.image.NightModeManager;
import com.torsavel.hs.view.common.share.ShareViewDialog;
import com.torsavel.hs.view.login.login.LoginActivity;
import com.torsavel.hs.view.read.ReaderPeanutFragment;
import com.torsavel.hs.view.read.callback.SyncManager;
import com.torsavel.hs.view.widget.HsFloatingButton;
import com.torsavel.lib.share.HsShare;

import java.util.ArrayList;

public class AlbumSectionActivity extends HsActivity implements
		View.OnClickListener, SectionContract.SectionLoadListener,
		SectionContract.SectionSelectListener {
	/**
	 * Package-visible because the bus consumers in this package call it directly.
	 */
	AlbumSectionPresenter albumPresenter = new AlbumSectionPresenter();

	/**
	 * Every network call parses this id as a number, so it must hold digits once onCreate passes
	 * its empty check.
	 */
	String albumId = "";
	String albumTitle = "";
	private boolean scrollToSection = false;

	/**
	 * Paging starts at 1; totalPage stays -1 until the presenter reports it, and while it is -1
	 * scroll-end loading never stops.
	 */
	private int currentPage = 1;
	private int totalPage = -1;

	private io.reactivex.disposables.Disposable floatingButtonSubscription = null;
	private io.reactivex.disposables.Disposable eventBusSubscription = null;
	private ShareViewDialog shareDialog = null;
	private ReaderPeanutFragment peanutFragment = null;

	/**
	 * Guards against a second load-more request while one is running; success and exception
	 * callbacks clear it.
	 */
	private boolean loadingMore = false;

	/**
	 * Disposes any earlier subscription first, so calling this twice never leaves two consumers
	 * attached.
	 */
	private void subscribeEventBus() {
		unsubscribeEventBus();
		eventBusSubscription = RxBus.getInstance().toObservable(EventBus.class)
				.subscribe(EventBusConsumer.create(this));
	}

	private void unsubscribeEventBus() {
		if (eventBusSubscription != null) {
			eventBusSubscription.dispose();
		}
	}

	/**
	 * getStringExtra can return null; onCreate catches that with TextUtils.isEmpty before any
	 * parsing.
	 */
	private void readIntentExtras() {
		albumId = getIntent().getStringExtra("ALUBM_ID_KEY");
		albumTitle = getIntent().getStringExtra(
				"JUMP_ALUBM_ACTIVITY_TITLE");
		scrollToSection = getIntent().getBooleanExtra(
				"JUMP_ALUBM_IS_SCROLL", false);
	}

	/**
	 * Needs binding and albumTitle to be set, so onCreate calls it after readIntentExtras.
	 */
	private void initViews() {
		((ActivityAlbumSectionBinding) binding).tvTitle.setText(albumTitle);
		albumPresenter.setBinding((ActivityAlbumSectionBinding) binding);
		albumPresenter.initView();
		albumPresenter.setSectionListener(this);
		albumPresenter.setLoadListener(this);
		albumPresenter.setClickListener(this);
	}

	@Override
	public void setCurrentPage(int page) {
		currentPage = page;
	}

	/**
	 * The header title is taken from the model's author field. The header scroll is posted only
	 * when the launching intent asked for it.
	 */
	@Override
	public void showAlbumInfo(@org.jetbrains.annotations.NotNull AlbumSectionViewModel albumInfo) {
		albumTitle = albumInfo.getAuthor();
		((ActivityAlbumSectionBinding) binding).tvTitle.setText(albumTitle);
		albumPresenter.bindHeaderModel(albumInfo);
		removeExceptionView();
		albumPresenter.postHeaderScroll(scrollToSection);
	}

	/**
	 * Stops the shared sync, then loads the chapter for the given page. RoleResultListener opens
	 * the reader, and LoadErrorHandler only hides the loading indicator.
	 */
	@Override
	public void loadSection(@NonNull String filter, int page) {
		showLoading(getResources().getString(R.string.loadinfo_loadmoreing));
		SyncManager.getInstance().stop();
		SyncManager.getInstance()
				.loadChapter(Long.parseLong(albumId), page,
						RoleResultListener.create(this), LoadErrorHandler.create(this));
	}

	/**
	 * Appends under currentPage and clears loadingMore, so the next scroll end can fetch the
	 * following page.
	 */
	@Override
	public void onSectionsLoaded(@org.jetbrains.annotations.NotNull ArrayList<SectionBean> sectionBeen, int totalPage) {
		albumPresenter.appendSections(currentPage, sectionBeen, totalPage);
		removeExceptionView();
		dismissLoading();
		loadingMore = false;
	}

	@Override
	public void setCollectState(boolean collect) {
		albumPresenter.changeSortPage(collect);
	}

	/**
	 * A failed load-more rolls the page back: currentPage 3 becomes 2, so the next scroll end asks
	 * for page 3 again. The full exception page replaces the list only when it holds no sections
	 * yet.
	 */
	@Override
	public void showExceptionPage(int state) {
		dismissLoading();
		if (loadingMore) {
			currentPage--;
		}
		loadingMore = false;
		if (!albumPresenter.hasSections())
			super.showExceptionPage(state);
	}

	/**
	 * Resets paging and reloads from the first page.
	 */
	@Override
	public void onAction() {
		currentPage = 1;
		((SectionContract.SectionPresenter)presenter).loadPage(currentPage, Long.parseLong(albumId));
	}

	@Override
	public void setTotalPage(int totalPage) {
			this.totalPage = totalPage;
	}

	@Override
	public void setFilter(@org.jetbrains.annotations.NotNull String filter) {
		albumPresenter.highlightSortOrder(filter);
	}

	/**
	 * Reloads only when the filter differs from the presenter's current one, so tapping the active
	 * filter does nothing. Paging restarts at 1.
	 */
	@Override
	public void onFilterSelected(@org.jetbrains.annotations.NotNull String filter) {
		if (!AndroidUtils.isNetworkConnected()) {
			ToastUtils.showToastMessage(getResources().getString(R.string.request_no_network));
			return;
		}
		if (!((SectionContract.SectionPresenter) presenter).getFilter().equals(filter)) {
			showLoading("");
			currentPage = 1;
			((SectionContract.SectionPresenter) presenter).loadPageWithFilter(currentPage, Long.parseLong(albumId), filter);
		}
	}

	@Override
	protected BasePresenter createPresenter() {
		return createSectionPresenter();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_album_section;
	}

	@Override
	protected int getExceptionContainerId() {
		return R.id.fl_exception_layout;
	}

	@Override
	public void onNightModeChanged() {
		NightModeManager.getInstance().applyNightToGroup(((ActivityAlbumSectionBinding) binding).rlTitleBackground);
	}

	protected SectionContract.SectionPresenter createSectionPresenter() {
		return new SectionContract.SectionPresenter(this);
	}

	/**
	 * Example: with totalPage 3 and currentPage 2, the page is bumped to 3 and requested; the next
	 * scroll end sees 3 == 3 and shows the end footer instead.
	 */
	@Override
	public void onScrollEnd() {
		LogUtils.d("AlbumSectionActivity -> onScroll isloading: " + loadingMore);
		LogUtils.d("AlbumSectionActivity -> onScroll page: " + currentPage);
		if (currentPage == totalPage) {
			albumPresenter.showErrorFooter();
		} else if (!loadingMore) {
			loadingMore = true;
			int page = ++currentPage;
			((SectionContract.SectionPresenter) presenter).loadPage(page, Integer.parseInt(albumId));
		}
	}

	/**
	 * Reached both from onClick and, after a login round trip, from onActivityResult.
	 */
	private void handleViewClick(int viewId) {
		if (viewId == R.id.rv_back_layout) {
			finish();
			return;
		}
		// Back works offline; every other action needs a connection.
		if (!AndroidUtils.isNetworkConnected()) {
			ToastUtils.showToastMessage(getResources().getString(R.string.request_no_network));
			return;
		}

		switch (viewId) {
			// Page -1 is passed in place of a list page. SectionResultListener and
			// ThrowableHandler handle the outcome.
			case R.id.btn_read:
				showLoading(getResources().getString(R.string.loadinfo_loadmoreing));
				SyncManager.getInstance().stop();
				SyncManager.getInstance()
						.loadChapter(Long.parseLong(albumId), -1, SectionResultListener.create(this), ThrowableHandler.create(this));
				break;
			case R.id.ll_send_peanut:
				// Created once with the album id, then reused on later taps.
				if (peanutFragment == null) {
					peanutFragment = ReaderPeanutFragment.newInstance(Integer.parseInt(albumId));
				}
				peanutFragment.show(getSupportFragmentManager(), peanutFragment
						.getClass().getSimpleName());
				break;
			// The presenter receives whether the header has loaded along with the album id.
			case R.id.ll_collect:
				((SectionContract.SectionPresenter) presenter).toggleCollect(
						albumPresenter.isHeaderReady(), Long.parseLong(albumId));
				break;
			case R.id.ll_share:
				// Built from the share info present at the first tap and reused afterward.
				if (shareDialog == null) {
					shareDialog = ShareViewDialog.newInstance(((SectionContract.SectionPresenter) presenter).getShareInfo());
				}
				shareDialog.show(
						getSupportFragmentManager(),
						shareDialog.getClass().getSimpleName());
				break;
			case R.id.ll_role_title:
				IntentUtils.startRoleWebview(this, albumId, "");
				break;
			// The role buttons map to positions 0, 1 and 2 of the presenter's role list.
			case R.id.ll_first_role:
				IntentUtils.startRoleWebview(this, albumId, albumPresenter.getRoleId(0));
				break;
			case R.id.ll_second_role:
				IntentUtils.startRoleWebview(this, albumId, albumPresenter.getRoleId(1));
				break;
			case R.id.ll_third_role:
				IntentUtils.startRoleWebview(this, albumId, albumPresenter.getRoleId(2));
				break;
			case R.id.rl_post_layout:
				IntentUtils.startDiscussionActivity(this,
						Long.parseLong(albumId), albumTitle);
				break;
			default:
				break;

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.i("AlbumSectionActivity -> onActivityResult " + data);
		// Returning from login: the result code carries the id of the clicked view
		if (requestCode == 1125) {
			handleViewClick(resultCode);
		} else {
			if (shareDialog != null) {
				shareDialog.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	/**
	 * Collect and send-peanut go to login first when no user is logged in; the view id travels
	 * with the login intent.
	 */
	@Override
	public void onClick(View v) {
		if ((!UserManager.isLogin() && v.getId() == R.id.ll_collect) ||
				(!UserManager.isLogin() && v.getId() == R.id.ll_send_peanut)) {
			Intent i = new Intent(this, LoginActivity.class);
			i.putExtra("LOGIN_FRAGMENT_BACK_INDEX", v.getId());
			startActivityForResult(i, 1125);
		} else {
			handleViewClick(v.getId());
		}
	}

	/**
	 * Order matters: extras come first because initViews reads albumTitle, and the exception view
	 * is shown before anything loads.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readIntentExtras();
		getExceptionView().show(getSupportFragmentManager(), getExceptionContainerId(), 4);
		subscribeFloatingButton();
		subscribeEventBus();
		initViews();
		// A null or empty id would make Long.parseLong throw, so a different exception view is
		// shown and nothing loads.
		if (TextUtils.isEmpty(albumId)) {
			removeExceptionView();
			getExceptionView().show(getSupportFragmentManager(), getExceptionContainerId(), 3);
		} else {
			((SectionContract.SectionPresenter) presenter).loadPage(1, Long.parseLong(albumId));
		}
	}

	/**
	 * Disposes both bus subscriptions and stops the shared sync, so no load started here keeps
	 * reporting to this activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		albumPresenter.refresh();
		unsubscribeFloatingButton();
		unsubscribeEventBus();
		SyncManager.getInstance().stop();
	}

	/**
	 * Disposes any previous subscription before attaching FloatingButtonConsumer.
	 */
	private void subscribeFloatingButton() {
		unsubscribeFloatingButton();
		floatingButtonSubscription = RxBus.getInstance().toObservable(HsFloatingButton.ButtonEvent.class).subscribe(FloatingButtonConsumer.create(this));
	}

	private void unsubscribeFloatingButton() {
		if (floatingButtonSubscription != null) {
			floatingButtonSubscription.dispose();
		}
	}


	/**
	 * Passes the new intent to HsShare with zero request and result codes.
	 */
	@Override
	protected void onNewIntent(Intent intent) {

		super.onNewIntent(intent);
		HsShare.onActivityResult(0, 0, intent);
	}
}

/*
 * Hosts the reader screen on top of FBReader and wires its menus to reading actions. onCreate
 * reads the book id, title and chapter from the intent extras and saves a read record, then builds
 * the presenter and the panels through ReaderPanelController. Menu clicks arrive in onClick, which
 * drops rapid clicks. For the collect, peanut and comment rows, a user who is not logged in goes
 * to the login screen, whose result replays the same view id through handleClick. The FbReaderView
 * methods store what they are given and update the menu icons.
 */
package com.torsavel.hs.view.read.fbreader;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.SeekBar;

import com.torsavel.hs.R;
import com.torsavel.hs.database.entity.ReadRecord;
import com.torsavel.hs.network.vo.EventBus;
import com.torsavel.hs.network.parser.Share;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.IntentUtils;
import com.torsavel.hs.utils.PreferenceUtils;
import com.torsavel.hs.utils.RxBus;
import com.torsavel.hs.utils.ToastUtils;
import com.torsavel.hs.utils.UserManager;
import com.torsavel.hs.utils.image.NightBindingAdapters;
import com.torsavel.hs.utils.image.NightModeManager;
import com.torsavel.hs.view.common.share.ShareViewDialog;
import com.torsavel.hs.view.login.login.LoginActivity;
import com.torsavel.hs.view.read.ReaderPeanutFragment;
import com.torsavel.hs.view.read.section.AlbumSectionActivity;
import com.torsavel.hs.view.widget.dialog.NetProgressDialog;
import com.torsavel.lib.share.HsShare;
import com.torsavel.lib.statusbar.StatusBarUtils;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.core.view.ZLView;

public class ReaderActivity extends FBReader implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        ShareViewDialog.DismissListener, ReaderPeanutFragment.SendResultListener, FbReaderContract.FbReaderView {
    /*字号上下限*/
    private static final int TEXT_SIZE_MIN = 32;
    private static final int TEXT_SIZE_MAX = 68;

    /**
     * Owns the action bar, bottom menu, popups and dialogs; every menu action in this class goes
     * through it.
     */
    ReaderPanelController menuManager = new ReaderPanelController();
    private ReaderPresenter progressTracker = null;
    private NetProgressDialog loadingDialog = null;
    /**
     * -1 is the value when the intent carries no book id extra.
     */
    private int bookId = -1;
    private String bookTitle = "";
    /**
     * -1 means no chapter was requested: b() jumps to a chapter only when this is 0 or more.
     */
    private int chapterIndex = -1;

    /**
     * Starts at -1 so that the first page a(Message) sees always counts as a change and gets
     * reported.
     */
    private int lastPageIndex = -1;

    /*分享的信息*/
    private Share share = null;
    /**
     * Set only in setFavorite. Until then the peanut dialog stays closed and collect
     * clicks change only the icon.
     */
    private boolean isLoaded = false;
    private boolean isCollected = false;

    /**
     * Reached from onClick once the login check passes, and from onActivityResult with the view id
     * the login screen returns.
     */
    private void handleClick(int viewId) {
        switch (viewId) {
            case R.id.rv_back_layout:
                menuManager.dismissMenu();
                finish();
                break;
            case R.id.rv_more_layout:
                menuManager.showMorePopup();
                break;
            case R.id.btn_pre_section:
                // A value of 0 or less from i.e() counts as the first position, so a toast shows
                // instead of calling i.f().
                if (i.e() <= 0) {
                    showToast(getResources().getString(R.string.s_reader_first_page));
                } else {
                    i.f();
                }
                break;
            case R.id.rl_show_menu_layout:
                Bundle bundle = new Bundle();
                // The id goes as a string under these exact keys, which the section screen reads.
                bundle.putString("ALUBM_ID_KEY", bookId+"");
                bundle.putString("JUMP_ALUBM_ACTIVITY_TITLE", bookTitle);
                bundle.putBoolean("JUMP_ALUBM_IS_SCROLL", true);
                IntentUtils.startActivity(ReaderActivity.this, AlbumSectionActivity.class, bundle);
                break;
            case R.id.btn_next_section:
                com.apkfuns.logutils.LogUtils.d("ReaderActivity -> " + "jumpFunction: " + i.e() + " : " + i.d());

                // With i.d() at 10, i.e() at 9 gives 9 + 1 >= 10, so the last-page toast shows; at
                // 8 the code calls i.g().
                if (i.e() + 1 >= i.d()) {
                    showToast(getResources().getString(R.string.s_reader_last_page));
                } else {
                    i.g();
                }
                break;
            case R.id.rl_setting:
                menuManager.toggleSettingPanel();
                break;
            case R.id.rl_night:
                menuManager.fadeOutScreenshot(ReaderActivityCallback.create(this));
                break;
            case R.id.rl_comment:
                menuManager.openDiscussion(bookId);
                break;
            case R.id.rl_peanut:
                // Before setFavorite has run once, a peanut tap does nothing.
                if (isLoaded) {
                    menuManager.showPeanut(getSupportFragmentManager());
                }
                break;
            case R.id.rl_collect: {
                // The flag and icon flip at once. The server is called only after the collect
                // state has loaded, and a later setFavorite overwrites the local flag.
                boolean tempLollected = !isCollected;
                isCollected = tempLollected;
                menuManager.setStarIcon(isCollected);
                if (isLoaded) {
                    if (isCollected) {
                        progressTracker.favoriteAlbum((long) bookId);
                    } else {
                        progressTracker.unfavoriteAlbum(bookId);
                    }
                }
                break;
            }
            case R.id.rl_share:
                menuManager.showShare(getSupportFragmentManager(), share);
                break;
            case R.id.rl_report:
                // Both the book id and the value of i.e() go to the web page as strings.
                menuManager.openAlbumWebview(String.valueOf(bookId), String.valueOf(i.e()));
                break;
            case R.id.rl_text_size_down:
                // The bound is checked before each single step. If i.l() is 34, one tap calls
                // i.k(); after that, taps stop once i.l() is no longer above 32. The upper step
                // stops the same way once i.l() reaches 68.
                if (i.l() > TEXT_SIZE_MIN) {
                    i.k();
                }
                break;
            case R.id.rl_text_size_up:
                if (i.l() < TEXT_SIZE_MAX) {
                    i.j();
                }
                break;
            case R.id.iv_layout_boarden:
                // Each layout and background choice is applied only when it differs from the
                // current value, so tapping the current choice does nothing.
                if (i.m() != 20) {
                    i.e(20);
                }
                break;
            case R.id.iv_layout_middle:
                if (i.m() != 16) {
                    i.e(16);
                }
                break;

            case R.id.iv_layout_norrow:
                if (i.m() != 12) {
                    i.e(12);
                }
                break;
            case R.id.iv_bg_green:
                if (i.h() != ReaderSettings.BACKGROUND_1) {
                    i.b(ReaderSettings.BACKGROUND_1);
                }
                break;
            case R.id.iv_bg_blue:
                if (i.h() != ReaderSettings.BACKGROUND_2) {
                    i.b(ReaderSettings.BACKGROUND_2);
                }
                break;
            case R.id.iv_bg_yellow:
                if (i.h() != ReaderSettings.BACKGROUND_3) {
                    i.b(ReaderSettings.BACKGROUND_3);
                }
                break;
            case R.id.iv_bg_white:
                if (i.h() != ReaderSettings.BACKGROUND_4) {
                    i.b(ReaderSettings.BACKGROUND_4);
                }
                break;
        }
    }

    /**
     * Both accessors reapply the system UI flags on the panel controller for code outside this
     * class.
     */
    static void access$2100(ReaderActivity activity) {
        activity.menuManager.applySystemUiFlags();
    }

    static void access$2200(ReaderActivity activity) {
        activity.menuManager.applySystemUiFlags();
    }

    /**
     * Lets a posted runnable run the real exit.
     */
    static void access$2300(ReaderActivity activity) {
        activity.exitReader();
    }

    static void access$2400(ReaderActivity activity) {
        activity.toggleNightMode();
    }

    /**
     * Calls FBReader's own back handling directly, skipping this class's onBackPressed menu check.
     */
    final void exitReader() {
        super.onBackPressed();
    }

    @Override
    public void showExceptionPage(int errorCode) {
        showError(errorCode);
    }

    // 切换日间/夜间模式并保存
    private void toggleNightMode() {
        // The stored flag is read and inverted, so stored false gives true. Both theme managers
        // switch before the flag is saved. The panels are re-themed last, so they read the new
        // colours.
        boolean isNight = !PreferenceUtils.getInstance().getBoolean("PREFERENCE_KEY_ISNIGHT", false);
        ThemeManager.getInstance().setNightMode(isNight);
        NightModeManager.getInstance().setNight(isNight, NightModeManager.getInstance().getCurrentMode());
        PreferenceUtils.getInstance().putBoolean2("PREFERENCE_KEY_ISNIGHT", isNight);
        menuManager.applyTheme();
    }

    /**
     * Runs after super.onCreate. A stored brightness of -1
     * means none is saved, so j() runs instead of a(). The loading dialog stays up until b() hides
     * it.
     */
    private void initViews() {
        // Status bar styling is done before the tint manager is built and handed to the panels.
        initStorage();
        com.readystatesoftware.systembartint.SystemBarTintManager tint = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
        tint.setStatusBarTintEnabled(true);
        tint.setNavigationBarTintEnabled(true);
        // The panels are created here. The setters after this line attach this activity as
        // listener for clicks, the seek bar, share dismissal and peanut results.
        menuManager.init(this, tint, bookTitle, bookId);
        menuManager.setClickListener((View.OnClickListener) this);
        menuManager.setSeekBarListener((SeekBar.OnSeekBarChangeListener) this);
        menuManager.setShareDismissListener((ShareViewDialog.DismissListener) this);
        menuManager.setPeanutSendListener((ReaderPeanutFragment.SendResultListener) this);
        menuManager.setProgress(ReaderSettings.getInstance().getBrightnessPercentage());
        int brightness = ReaderSettings.getInstance().getBrightnessPercentage();
        if (brightness == -1) {
            j();
        } else {
            a(brightness);
        }
        // The dialog is cancelable, so the user can dismiss it before b() does.
        showLoading(getResources().getString(R.string.loadinfo_loadmoreing), true);
    }

    /**
     * Called before super.onCreate and again in onStop. Each call writes a fresh record with the
     * current time, page 1 and the current chapterIndex. It then posts S_CHANGE_READ_RECORD on the
     * RxBus so subscribers can refresh.
     */
    private void saveRecord() {
        com.apkfuns.logutils.LogUtils.d("ReaderActivity -> " + "saveRecord id: " + bookId);
        com.apkfuns.logutils.LogUtils.d("ReaderActivity -> " + "saveRecord title: " + bookTitle);
        PreferenceUtils.getInstance().putInt2("PREFERENCE_KEY_LAST_READ_ID_TEMP", bookId);
        ReadRecord readRecord = new ReadRecord();
        readRecord.setId((long) bookId);
        readRecord.setTimestamp(System.currentTimeMillis());
        readRecord.setBookName(bookTitle);
        readRecord.setPage(1);
        readRecord.setChapterIndex(chapterIndex);
        readRecord.save();
        RxBus.getInstance().post(new EventBus(EventBus.MESSAGE.S_CHANGE_READ_RECORD));
    }

    private void initStorage() {
        // The status bar colour is set only when setDarkStatusBar returns a nonzero result.
        if (StatusBarUtils.setDarkStatusBar(this) != 0)
            NightBindingAdapters.setStatusBarColor(this);
    }

    /**
     * Runs only while the guide preference is still set, and clears it at the end. After one pass,
     * later calls change nothing.
     */
    private void applyGuideSettings() {
        if (PreferenceUtils.getInstance().isShowReaderGuide()) {//首次进入阅读器：白色背景，中等排版
            if (i.h() != ReaderSettings.BACKGROUND_4) {
                i.b(ReaderSettings.BACKGROUND_4);//白色
            }
            if (i.m() != 16) {
                i.e(16);
            }
            PreferenceUtils.getInstance().putBoolean2("PREFERENCE_KEY_SHOW_READER_GUIDE", false);
        }
    }

    private void showLastPageToast() {
        // i.a(next) returning false counts as having no next page.
        boolean isLastPage = !i.a(ZLView.PageIndex.next);
        if (isLastPage) {
            ToastUtils.showToastFromRes(R.string.s_reader_last_one);
        }
    }

    @Override
    public void a() {
        super.a();
    }

    @Override
    protected void a(Message message) {
        if (UserManager.isLogin()) {
            int currentPage = i.e();
            if (currentPage != lastPageIndex) { //if page is changed
                lastPageIndex = currentPage;
                progressTracker.loadReader(lastPageIndex, bookId);
            }
            showLastPageToast();
        }
    }

    @Override
    public void showShare(Share share) {
        this.share = share;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToastMessage(msg);
    }

    protected final void showLoading(String tag, boolean cancelable) {
        // The dialog is created once and reused, so each call only updates tag and cancelable
        // before showing it.
        if (loadingDialog == null) {
            loadingDialog = NetProgressDialog.create(this);
        }
        loadingDialog.withTag(tag).withCancelable(cancelable).show();
    }

    @Override
    public void onSendResult(boolean isSuccess) {
        // Only a success sets the icon; a failure leaves it as it was. The runnable is posted 200
        // ms later either way.
        if (isSuccess) {
            menuManager.setPeanutIcon(isSuccess);
        }
        getWindow().getDecorView().postDelayed(ReaderActivityRunnableC.create(this), 200);
    }

    @Override
    public void b() {
        // The chapter jump, and then the first-run guide settings, come before super.b().
        if (chapterIndex >= 0)
            i.a(chapterIndex);
        applyGuideSettings();
        super.b();
        // The loading dialog from initViews is dismissed here. The current value of i.e() is then
        // reported once, without touching lastPageIndex.
        hideLoading();
        int currentPage = i.e();
        progressTracker.loadReader(currentPage, bookId);
        showLastPageToast();
    }

    @Override
    public void showError(int errorCode) {
        String msg;
        // Code 0 gives the data error text; every other code gives the network error text.
        if (errorCode == 0) {
            msg = getResources().getString(R.string.s_data_error);
        } else {
            msg = getResources().getString(R.string.s_network_error);
        }
        ToastUtils.showToastMessage(msg);
    }

    @Override
    public void setSendEnabled(boolean isSent) {
        menuManager.setPeanutIcon(isSent);
    }

    @Override
    public void setFavorite(boolean isCollected) {
        // This overwrites any local flip from an rl_collect tap, and opens the peanut and collect
        // server paths in handleClick.
        this.isCollected = isCollected;
        isLoaded = true;
        menuManager.setStarIcon(isCollected);
    }

    public void refreshMenus() {
        // The menus are toggled first, then the system UI flags are reapplied.
        menuManager.toggleMenu();
        menuManager.applySystemUiFlags();
    }

    protected final void hideLoading() {
        // Safe to call before showLoading has ever run, because the dialog is null then.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        // The runnable goes on the decor view with a 500 ms delay after the share dialog closes.
        getWindow().getDecorView().postDelayed(ReaderActivityRunnableB.create(this), 500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Panels are re-themed on every result, since the returning screen may have changed the
        // mode.
        menuManager.applyTheme();
        menuManager.applySystemUiFlags();
        // 登录页以结果码返回登录前点击的控件 id
        if (requestCode == 1125 && resultCode != Integer.MIN_VALUE) {
            handleClick(resultCode);
        }
        // Results are also passed to the share fragment, if one exists, so it can finish its flow.
        Fragment fragment = menuManager.getShareFragment();
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /*Override the on pressed action*/
    @Override
    public void onBackPressed() {
        // dismissMenu returns false when nothing was open. Only then does the exit run, 120 ms
        // after the status bar is shown again.
        if (!menuManager.dismissMenu()) {
            menuManager.showStatusBar();
            new Handler().postDelayed(ReaderActivityRunnableA.create(this), 120);
        }
    }

    @Override
    public void onClick(View view) {
        // A rapid second click is dropped before any check.
        if (!AndroidUtils.isRapidClick()) {
            int vId = view.getId();
            if (!UserManager.isLogin() &&
                    (vId == R.id.rl_collect ||
                            vId == R.id.rl_peanut ||
                            vId == R.id.rl_comment)) {
                Intent loginIntent = new Intent(ReaderActivity.this, LoginActivity.class);
                // The clicked id travels to the login screen and comes back as the result code for
                // onActivityResult.
                loginIntent.putExtra("LOGIN_FRAGMENT_BACK_INDEX", vId);
                startActivityForResult(loginIntent, 1125);
            } else {
                handleClick(vId);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read and the record saved before super.onCreate, so saveRecord already
        // has the id, title and chapter.
        bookTitle = getIntent().getStringExtra("READER_ACTIVITY_JUMP_PARAMS_TITLE_NAME");
        bookId = getIntent().getIntExtra("READER_ACTIVITY_JUMP_PARAMS_BOOK_ID", -1);
        chapterIndex = getIntent().getIntExtra("READER_ACTIVITY_JUMP_PARAMS_CHAPTER_INDEX", -1);
        saveRecord();
        super.onCreate(savedInstanceState);

        // The presenter is built after super.onCreate and before initViews.
        progressTracker = new ReaderPresenter(this);
        initViews();
        com.apkfuns.logutils.LogUtils.d("ReaderActivity -> " + "onCreate init: " + i.l());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that comes before onCreate reached the presenter.
        if (progressTracker != null) {
            progressTracker.detachView();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The fields are reread from getIntent() after super.onNewIntent, and the passed intent
        // goes to HsShare with codes 0.
        bookTitle = getIntent().getStringExtra("READER_ACTIVITY_JUMP_PARAMS_TITLE_NAME");
        bookId = getIntent().getIntExtra("READER_ACTIVITY_JUMP_PARAMS_BOOK_ID", -1);
        chapterIndex = getIntent().getIntExtra("READER_ACTIVITY_JUMP_PARAMS_CHAPTER_INDEX", -1);
        HsShare.onActivityResult(0, 0, intent);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Every progress change, including ones set from code, goes straight to a(i). The value is
        // saved only when tracking stops.
        a(i);
    }

    @Override
    protected void onResume() {
        super.onResume();
        menuManager.applyTheme();
        menuManager.applySystemUiFlags();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    protected void onStop() {
        // The record is saved before super.onStop.
        saveRecord();
        super.onStop();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The final seek bar position becomes the stored brightness percentage, which initViews
        // reads on the next start.
        ReaderSettings.getInstance().setBrightnessPercentage(seekBar.getProgress());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

}

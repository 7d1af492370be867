package com.torsavel.hs.view.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torsavel.hs.R;
import com.torsavel.hs.core.FragmentSwitcher;
import com.torsavel.hs.core.HsActivity;
import com.torsavel.hs.databinding.MainBinding;
import com.torsavel.hs.network.parser.UpdateVersion;
import com.torsavel.hs.utils.ExtraKeys;
import com.torsavel.hs.view.favorite.FavoriteFragment;
import com.torsavel.hs.view.find.FindFragment;
import com.torsavel.hs.view.home.HomeFragment;
import com.torsavel.hs.view.read.section.AlbumSectionActivity;
import com.torsavel.hs.view.service.HeartBeatService;
import com.torsavel.hs.view.user.UserFragment;
import com.torsavel.hs.view.user.message.MessageActivity;
import com.torsavel.hs.view.write.CreateFragment;

/**
 * 主页面：底部五个标签（首页、收藏、写作、发现、我的），版本更新，心跳服务和推送跳转。
 */
public class MainActivity extends HsActivity<MainBinding, UpdatePresenter>
        implements UpdateContract.UpdateView, FragmentSwitcher.FragmentProvider,
        FragmentSwitcher.OnIndexChangedListener, MaterialDialog.SingleButtonCallback {

    private final MainTabFragment mainTab = new MainTabFragment();
    private UpdateVersion update = null;

    @Override
    protected UpdatePresenter createPresenter() {
        return new UpdatePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainTab.init(binding, this, getSupportFragmentManager());
        mainTab.setTabListener(this);
        mainTab.registerHeartbeat(this);
        mainTab.selectTab(0);
        mainTab.switchTo(0);
        startService(new Intent(this, HeartBeatService.class));
        presenter.checkVersion();
        openJumpTarget(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openJumpTarget(intent);
    }

    /**
     * 推送点击带来的跳转：消息页或专辑目录页
     */
    private void openJumpTarget(Intent intent) {
        String target = intent.getStringExtra(ExtraKeys.jumpActivityKeyExtra);
        if (ExtraKeys.messageType.equals(target)) {
            startActivity(new Intent(this, MessageActivity.class));
        } else if (ExtraKeys.albumSectionType.equals(target)) {
            Intent album = new Intent(this, AlbumSectionActivity.class);
            album.putExtra(ExtraKeys.albumIdExtra, intent.getStringExtra(ExtraKeys.albumSectionBookIdExtra));
            album.putExtra(ExtraKeys.albumTitleExtra, intent.getStringExtra(ExtraKeys.albumSectionBookTitleExtra));
            startActivity(album);
        }
        intent.removeExtra(ExtraKeys.jumpActivityKeyExtra);
    }

    @Override
    public Class<? extends Fragment>[] getFragmentClasses() {
        return new Class[]{
                HomeFragment.class,
                FavoriteFragment.class,
                CreateFragment.class,
                FindFragment.class,
                UserFragment.class
        };
    }

    @Override
    public void onIndexChanged(int index) {
        mainTab.switchTo(index);
    }

    @Override
    public void onUpdateAvailable(UpdateVersion update) {
        this.update = update;
        mainTab.showUpdateDialog(this, update);
    }

    @Override
    public void showTab(int progress) {
        mainTab.setUpdateProgress(progress);
    }

    @Override
    public void onAlbumRefreshError() {
        mainTab.dismissUpdateDialog();
    }

    @Override
    public void onUserRefresh() {
        mainTab.dismissUpdateDialog();
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        if (which == DialogAction.POSITIVE) {
            presenter.startDownload(this, update);
        } else {
            dialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment current = mainTab.getCurrentFragment();
        if (current instanceof HomeFragment && ((HomeFragment) current).canGoBack()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mainTab.dispatchHidden(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mainTab.dispatchHidden(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mainTab.unregisterHeartbeat(this);
        mainTab.release();
        stopService(new Intent(this, HeartBeatService.class));
    }
}

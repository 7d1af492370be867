/*
 * Hosts the favorites screen and hands its UI work to a FavoriteViewWrapper. The fragment supplies
 * the two child page classes and binds the wrapper to its child fragment manager before giving it
 * the binding. It then forwards lifecycle moments to the wrapper: becoming visible, resuming,
 * activity results and destruction. No presenter is created.
 */
package com.torsavel.hs.view.favorite;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.apkfuns.logutils.LogUtils;
import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.core.FragmentSwitcher;
import com.torsavel.hs.databinding.FragmentFavoriteBinding;
import com.torsavel.hs.core.HsFragment;
import com.torsavel.hs.utils.image.NightModeManager;
import com.torsavel.hs.view.favorite.lightnovel.LightNovelFragment;
import com.torsavel.hs.view.favorite.post.PostFragment;

public class FavoriteFragment extends HsFragment<FragmentFavoriteBinding, BasePresenter>
        implements FragmentSwitcher.FragmentProvider {
    private FavoriteViewWrapper wrapper = new FavoriteViewWrapper();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_favorite;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public Class<? extends Fragment>[] getFragmentClasses() {
        return new Class[]{
                LightNovelFragment.class,
                PostFragment.class
        };
    }

    @Override
    public void initViews() {
        super.initViews();
        // bind must come before setBinding, because setBinding builds the pager adapter from the
        // provider and manager set here.
        wrapper.bind(getChildFragmentManager(), this);
        wrapper.setBinding(binding);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 161 is forwarded to the child pages.
        if (requestCode == 161) {
            wrapper.dispatchActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onNightModeChanged() {
        NightModeManager.getInstance().applyNightToGroup(binding.titleLayout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the wrapper's page list and disposes its button-event subscription.
        wrapper.refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.i((Object) ("FavoriteFragment -> onHiddenChanged ~~>" + hidden));
        if (!hidden) {
            wrapper.notifyVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies selected and unselected tab styling from the wrapper's stored left-tab flag.
        wrapper.refreshTabs();
    }

}

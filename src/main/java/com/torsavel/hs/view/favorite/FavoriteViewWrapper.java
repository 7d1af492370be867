/*
 * Drives the favorites screen's two-tab pager and its manage mode. After bind supplies a fragment
 * manager and page provider, setBinding instantiates the pages, wires tab and title-bar clicks,
 * styles the tabs, subscribes to floating-button events and adds a hidden delete button. Tab
 * clicks and the manage button switch pages and put every page that implements FavoriteManageable
 * into or out of edit mode, while check-all acts only on the current page. The pager adapter and
 * leftTabSelected are also read by DeleteSelectedConsumer.
 */
package com.torsavel.hs.view.favorite;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.torsavel.hs.R;
import com.torsavel.hs.core.BindingHolder;
import com.torsavel.hs.core.FragmentSwitcher;
import com.torsavel.hs.databinding.FragmentFavoriteBinding;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.IntentUtils;
import com.torsavel.hs.utils.RxBus;
import com.torsavel.hs.utils.UserManager;
import com.torsavel.hs.utils.image.NightBindingAdapters;
import com.torsavel.hs.view.login.login.LoginActivity;
import com.torsavel.hs.view.widget.HsFloatingButton;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FavoriteViewWrapper extends BindingHolder<FragmentFavoriteBinding>
        implements View.OnClickListener {
    private FragmentSwitcher.FragmentProvider listener = null;
    private FragmentManager fragmentManager = null;
    /**
     * Package-visible so DeleteSelectedConsumer can walk the pages; stays null if no provider was
     * bound before setBinding.
     */
    FavoritePagerAdapter pagerAdapter = null;

    private Boolean managing = false;
    private Boolean allChecked = false;
    /**
     * Backing list for the pager adapter, filled by initAdapter and emptied by refresh.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * True while the left tab is styled as selected; passed to each page's deleteSelected.
     */
    boolean leftTabSelected = false;
    /**
     * Page at the pager's current index as of the last collectFragments call; while null,
     * toggleManage and toggleCheckAll do nothing.
     */
    FavoriteManageable currentFragment = null;
    /**
     * A set, so repeated collection calls do not add the same page twice.
     */
    Set<FavoriteManageable> managedFragments = new HashSet<>();
    HsFloatingButton floatingButton = null;

    private io.reactivex.disposables.Disposable subscription;

    /**
     * Sets managing to true and then calls toggleManage, which flips it back, so when a current
     * page exists this ends with every page leaving edit mode and the title reset; with no current
     * page, managing stays true.
     */
    private void startManage() {
        collectFragments();
        managing = true;
        toggleManage();
    }

    /**
     * Both title-bar buttons share this object's onClick, which tells them apart by view id.
     */
    private void initViews() {
        bindTabClicks();
        initAdapter();
        binding.managerButton.setOnClickListener(this);
        binding.checkAllButton.setOnClickListener(this);
    }

    private void initAdapter() {
        // Without a provider no pages or adapter are created and pagerAdapter stays null.
        if (listener != null) {
            for (Class<? extends Fragment> clazz : listener.getFragmentClasses()) {
                // Each page class is created through its no-argument constructor; a class that
                // cannot be instantiated is logged and skipped, leaving fewer pages.
                try {
                    fragments.add(clazz.newInstance());
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            pagerAdapter = new FavoritePagerAdapter(fragmentManager);
            binding.viewPager.setAdapter(pagerAdapter);
        }
    }

    @Override
    public void refresh() {
        fragments.clear();
        unsubscribe();
    }

    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        int count = pagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // The mask keeps only the low 16 bits of the request code, so a code such as 161
            // reaches every page unchanged.
            pagerAdapter.getItem(i).onActivityResult(requestCode & 0x0000ffff, resultCode, data);
        }
    }

    private void selectLeftTab() {
        leftTabSelected = true;
        NightBindingAdapters.bindDrawable(binding.lightNovelTabText, R.drawable.shape_fav_gradient_yellow_left);
        NightBindingAdapters.bindTextColor(binding.lightNovelTabText, R.color.tab_text);
    }

    private void selectRightTab() {
        leftTabSelected = false;
        NightBindingAdapters.bindDrawable(binding.postTabText, R.drawable.shape_fav_gradient_yellow_right);
        NightBindingAdapters.bindTextColor(binding.postTabText, R.color.tab_text);
    }

    private void unselectLeftTab() {
        TextView leftTab = binding.lightNovelTabText;
        leftTab.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        NightBindingAdapters.bindTextColor(leftTab, R.color.tab_hint);
    }

    private void unselectRightTab() {
        TextView rightTab = binding.postTabText;
        rightTab.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        NightBindingAdapters.bindTextColor(rightTab, R.color.tab_hint);
    }

    private void collectFragments() {
        // Pages come from the adapter's list rather than the fragment manager. If the current
        // index holds no manageable page, currentFragment keeps its earlier value.
        int currentItem = binding.viewPager.getCurrentItem();
        int count = pagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            Fragment fragment = pagerAdapter.getItem(i);
            if (fragment instanceof FavoriteManageable) {
                managedFragments.add((FavoriteManageable) fragment);
                if (i == currentItem) {
                    currentFragment = (FavoriteManageable) fragment;
                }
            }
        }
    }

    private void toggleManage() {
        if (currentFragment == null) {
            return;
        }
        managing = !managing;

        if (managing) {
            binding.secondTitleView.setText(binding.getRoot().getResources().getString(R.string.s_done));
            binding.checkAllButton.setVisibility(View.VISIBLE);
            floatingButton.setVisibility(View.VISIBLE);
        } else {
            binding.secondTitleView.setText(binding.getRoot().getResources().getString(R.string.s_management));
            binding.checkAllButton.setVisibility(View.GONE);
            floatingButton.setVisibility(View.INVISIBLE);
        }

        // Every collected page follows the new mode, while check-all is reset and the current page
        // deselected once per page in the set.
        for (FavoriteManageable fragment : managedFragments) {
            if (managing) {
                fragment.enterEditMode();
            } else {
                fragment.exitEditMode();
            }
            allChecked = false;
            binding.titleView.setText(binding.getRoot().getResources().getString(R.string.s_check_all));
            currentFragment.deselectAll();
        }
    }

    private void toggleCheckAll() {
        LogUtils.i((Object) ("FavoriteViewWrapper -> checkAll ~~>" + allChecked));
        if (currentFragment == null) {
            return;
        }
        allChecked = !allChecked;

        // The button label switches with the state, and only the current page's selection changes.
        if (allChecked) {
            binding.titleView.setText("取消");
            currentFragment.selectAll();
        } else {
            binding.titleView.setText("全选");
            currentFragment.deselectAll();
        }
    }

    public void bind(FragmentManager fragmentManager, FragmentSwitcher.FragmentProvider fragmentProvider) {
        this.fragmentManager = fragmentManager;
        this.listener = fragmentProvider;
    }

    @Override
    public void setBinding(@NonNull FragmentFavoriteBinding binding) {
        // Setup runs in order: views and pages, then tab styling with the left tab selected, then
        // the bus subscription, and last the floating button.
        super.setBinding(binding);
        Context context = binding.getRoot().getContext();
        initViews();
        selectLeftTab();
        unselectRightTab();
        subscribeButtonEvents();

        floatingButton = new HsFloatingButton(binding.getRoot().getContext());
        floatingButton.setButtonState(2);
        // The button is a 62 dp square anchored to the bottom-right corner with 16 dp margins,
        // hidden until manage mode shows it.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AndroidUtils.dipToPx(context, 62.0F),
                AndroidUtils.dipToPx(context, 62.0F));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.rightMargin = AndroidUtils.dpToPx(binding.getRoot().getContext(), 16);
        params.bottomMargin = AndroidUtils.dpToPx(binding.getRoot().getContext(), 16);

        floatingButton.setLayoutParams(params);
        floatingButton.setVisibility(View.INVISIBLE);
        binding.rootLayout.addView(floatingButton);

    }

    void refreshTabs() {
        if (leftTabSelected) {
            selectLeftTab();
            unselectRightTab();
        } else {
            selectRightTab();
            unselectLeftTab();
        }
    }

    /**
     * Asks every refreshable page to reload, then runs startManage.
     */
    void notifyVisible() {
        for (Fragment f : fragments) {
            if (f instanceof FavoriteContracts.Refreshable) {
                ((FavoriteContracts.Refreshable) f).refresh();
            }
        }
        startManage();
    }

    /**
     * Edit-mode operations a page must support to take part in manage mode and bus-driven
     * deletion; deleteSelected receives whether the left tab is selected.
     */
    public interface FavoriteManageable {
        void enterEditMode();

        void exitEditMode();

        void selectAll();

        void deselectAll();

        void deleteSelected(boolean leftSelected);
    }

    @Override
    public void onClick(View view) {
        // Pages are collected before every click so currentFragment matches the page shown now.
        collectFragments();
        switch (view.getId()) {
            case R.id.hrv_check_all:
                toggleCheckAll();
                break;
            case R.id.hrv_manager:
                // A logged-out user is sent to the login screen instead of toggling manage mode.
                if (!UserManager.isLogin()) {
                    IntentUtils.startActivity(binding.getRoot().getContext(), LoginActivity.class);
                } else {
                    toggleManage();
                }
                break;
            default:
                break;
        }
    }

    public void bindTabClicks() {
        binding.postTabText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectRightTab();
                unselectLeftTab();
                // Pager index 1 holds the second page class from the provider; index 0 holds the
                // first.
                binding.viewPager.setCurrentItem(1);
                startManage();
            }
        });

        binding.lightNovelTabText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectLeftTab();
                unselectRightTab();
                binding.viewPager.setCurrentItem(0);
                startManage();
            }
        });
    }

    public Boolean isManaging() {
        return managing;
    }

    void subscribeButtonEvents() {
        // Disposing first keeps at most one live consumer, so each delete event is handled once.
        unsubscribe();
        subscription = RxBus.getInstance().toObservable(HsFloatingButton.ButtonEvent.class).subscribe(DeleteSelectedConsumer.create(this));
    }

    void unsubscribe() {
        if (subscription != null) {
            subscription.dispose();
        }
    }

    /**
     * Serves pages straight from the shared list, so its count and items follow that list as it is
     * filled or cleared.
     */
    class FavoritePagerAdapter extends FragmentPagerAdapter {
        FavoritePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}

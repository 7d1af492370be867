/*
 * Home screen holding a ViewPager of four page fragments, a tab strip bound to that pager, and a
 * search bar that opens SearchActivity. The pages array starts with new instances, but
 * instantiateItem overwrites each slot with the fragment the child FragmentManager actually
 * attached, so the array holds the live pages. canGoBack then asks the page on screen whether it
 * can handle back itself, and onNightModeChanged re-themes only the title bar.
 */
package com.torsavel.hs.view.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.core.HsFragment;
import com.torsavel.hs.databinding.HomeBinding;
import com.torsavel.hs.utils.image.NightModeManager;
import com.torsavel.hs.view.home.energy.EnergyFragment;
import com.torsavel.hs.view.home.rank.RankFragment;
import com.torsavel.hs.view.home.recommend.RecommendFragment;
import com.torsavel.hs.view.home.sort.SortFragment;
import com.torsavel.hs.view.search.SearchActivity;

import java.util.Arrays;

/**
 * 首页：标题栏、搜索栏和推荐、排行、分类、能量四个分页。
 */
public class HomeFragment extends HsFragment<HomeBinding, BasePresenter> {

    /**
     * The order must match the tab titles set in initViews: recommend, rank, sort, energy.
     */
    private final LastingViewFragment[] pages = {
            new RecommendFragment(), new RankFragment(), new SortFragment(), new EnergyFragment()
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        super.initViews();
        // With the limit equal to the page count, all four pages stay loaded while swiping between
        // them.
        binding.viewPager.setOffscreenPageLimit(pages.length);
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The pager calls this only when the manager holds no fragment for the position
                // yet.
                return pages[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object item = super.instantiateItem(container, position);
                // Keeps the array pointing at the attached fragment, which may differ from the one
                // created in the field initializer.
                pages[position] = (LastingViewFragment) item;
                return item;
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        binding.tabLayout.setDatas(Arrays.asList(
                getString(R.string.home_tab_recommend), getString(R.string.home_tab_rank),
                getString(R.string.home_tab_sort), getString(R.string.home_tab_energy)));
        binding.tabLayout.setViewPager(binding.viewPager);
        binding.searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
    }

    /**
     * 当前分页内还能回退时由它处理返回键
     */
    public boolean canGoBack() {
        // False before the views exist; the current item always indexes the array, since the
        // adapter reports exactly pages.length items.
        return binding != null && pages[binding.viewPager.getCurrentItem()].canGoBack();
    }

    @Override
    public void onNightModeChanged() {
        // Only the title layout is re-themed here.
        NightModeManager.getInstance().applyNightToGroup(binding.titleLayout);
    }
}

/*
 * Pager with two fixed pages, the recommended-follows page and the user's own follows page, whose
 * order is set by mIsUserFavoriteFirst. Titles follow the same order, and the fragment the pager
 * last made primary is kept for getCurrentFragment.
 */
package com.torsavel.hs.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.torsavel.hs.ui.fragment.FavoriteMyFragment;
import com.torsavel.hs.ui.fragment.FavoriteRecommendFragment;

public class FavoritPagerAdapter extends CustomPageAdapter {

    public static final String[] TITLES = new String[] { "推荐关注", "我的关注" };

    /**
     * 是否把“我的关注”放在第一页
     */
    public boolean mIsUserFavoriteFirst = false;

    /**
     * Handed only to FavoriteRecommendFragment.
     */
    private FavoriteRecommendFragment.AnimationListener mAnimationListener;
    private Fragment mFragment;

    public FavoritPagerAdapter(FragmentManager fm, Context context, boolean isUserFavoriteFirst,
            FavoriteRecommendFragment.AnimationListener listener) {
        super(fm, context);
        mIsUserFavoriteFirst = isUserFavoriteFirst;
        mAnimationListener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // With the flag true, position 0 gives FavoriteMyFragment and position 1 gives
        // FavoriteRecommendFragment created with position 1. With the flag false, the recommended
        // page is created with position 0.
        if (mIsUserFavoriteFirst) {
            fragment = position == 0 ? FavoriteMyFragment.newInstance()
                    : FavoriteRecommendFragment.newInstance(mAnimationListener,
                            position);
        } else {
            fragment = position == 0 ? FavoriteRecommendFragment.newInstance(
                    mAnimationListener, position)
                    : FavoriteMyFragment.newInstance();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // 1 - position swaps the two titles. With the flag set, position 0 gets TITLES[1] and
        // position 1 gets TITLES[0].
        return mIsUserFavoriteFirst ? TITLES[1 - position] : TITLES[position];
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager calls setPrimaryItem for the page being shown. The cast assumes that object is
        // a Fragment, and the field stays null until the first call.
        mFragment = (Fragment) object;
    }

    public Fragment getCurrentFragment() {
        return mFragment;
    }
}

package com.torsavel.hs.ui.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Fragment pages kept by the FragmentManager, for a ViewPager or for a plain container driven
 * through instantiateItem/setPrimaryItem/finishUpdate (the pages then show or hide themselves in
 * setMenuVisibility).
 */
public abstract class CustomPageAdapter extends FragmentPagerAdapter {

    protected final Context mContext;

    public CustomPageAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }
}

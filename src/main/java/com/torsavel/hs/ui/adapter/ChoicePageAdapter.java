/*
 * A pager that creates one ChanelItemFragment per entry in the TabList's data list and titles each
 * page with that entry's tabs_name. Until setTabList supplies a list, getCount catches the failed
 * access and reports zero pages.
 */
package com.torsavel.hs.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.torsavel.hs.network.parser.TabList;
import com.torsavel.hs.network.parser.TabList.TabCate;
import com.torsavel.hs.ui.fragment.ChanelItemFragment;

public class ChoicePageAdapter extends FragmentStatePagerAdapter {

    public TabList mTabList;

    public ChoicePageAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    public void setTabList(TabList tabList) {
        // Only stores the list. The pager picks up the new page count once notifyDataSetChanged is
        // called.
        mTabList = tabList;
    }

    @Override
    public Fragment getItem(int position) {
        TabCate tableCate = null;
        // If the lookup throws, tableCate stays null and the fragment is still created with null.
        try {
            tableCate = mTabList.data.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ChanelItemFragment fragment = ChanelItemFragment.newInstance(tableCate);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabList.data.get(position).tabs_name;
    }

    @Override
    public int getCount() {
        // Any exception here, such as a missing list, is logged and the count falls back to 0.
        try {
            return mTabList.data.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

}

/*
 * Supplies five top-level tab fragments to a pager. The three-argument constructor builds them
 * once in a fixed order and passes the tab list only to the first. getItem and getFragment then
 * hand out those same instances, so each tab keeps one fragment object.
 */
package com.torsavel.hs.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.torsavel.hs.network.parser.TabList;
import com.torsavel.hs.ui.fragment.BaseFragment;
import com.torsavel.hs.ui.fragment.CreativeFragment;
import com.torsavel.hs.ui.fragment.EssenceFragment;
import com.torsavel.hs.ui.fragment.FavoriteFragment;
import com.torsavel.hs.ui.fragment.FindFragment;
import com.torsavel.hs.ui.fragment.UserFragment;

import java.util.ArrayList;
import java.util.List;

public class MainPageAdapter extends CustomPageAdapter {

	/**
	 * getCount and getFragment's bounds rely on this matching the number of fragments added in the
	 * constructor.
	 */
	public static int TAB_COUNT = 5;

	private List<BaseFragment> mFragments = new ArrayList<BaseFragment>();
	
	private TabList mTabList;
	
	public void setmTabList(TabList mTabList) {
		this.mTabList = mTabList;
	}

	/**
	 * This constructor leaves the fragment list empty, so getItem for positions 0 to 4 and any
	 * getFragment call throw IndexOutOfBoundsException.
	 */
	public MainPageAdapter(final FragmentManager fm, final Context context){
		super(fm,context);
	}

	public MainPageAdapter(final FragmentManager fm, final Context ctx,final TabList pTabList){
		super(fm,ctx);
		this.mFragments.add(new EssenceFragment(pTabList));
		this.mFragments.add(new FavoriteFragment());
		this.mFragments.add(new CreativeFragment());
		this.mFragments.add(new FindFragment());
		this.mFragments.add(new UserFragment());	
		
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		switch (position) {
		case 0:
			fragment = mFragments.get(0);
			break;
		case 1:
			fragment = mFragments.get(1);
			break;
		case 2:
			fragment = mFragments.get(2);
			break;
		case 3:
			fragment = mFragments.get(3);
			break;
		case 4:
			fragment = mFragments.get(4);
			break;
		default:
			break;
		}
		
		return fragment;
	}

	@Override
	public long getItemId(int position) {
		return super.getItemId(position);
	}

	@Override
	public void destroyItem(final ViewGroup container, final int position, final Object object){
		super.destroyItem(container, position, object);
	}

	@Override
	public int getCount() {
		return TAB_COUNT;
	}

	/**
	 * Out-of-range positions fall back to the first fragment; for example, -1 or 5 both return
	 * index 0.
	 */
	public BaseFragment getFragment(int position){
		if(position < 0 || position >= TAB_COUNT) {
			return this.mFragments.get(0);
		}
		
		return this.mFragments.get(position);
	}
}

/*
 * A MagicIndicator tab strip whose titles come from a list it owns and whose pages come from a
 * bound ViewPager. init builds a CommonNavigator in adjust and skim-over mode, with an adapter
 * that reads that list whenever it is asked. setDatas refills the list and tells the navigator to
 * rebuild. Tapping a title goes through a click listener to onTabClicked, which moves the pager,
 * and setViewPager ties the strip to the pager's scrolling.
 */
package com.torsavel.hs.view.widget;

import android.content.Context;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.torsavel.hs.utils.image.NightModeListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class HsTabLayout extends MagicIndicator implements NightModeListener{

    ViewPager viewPager;

    /**
     * The adapter reads this list for both the count and the title text; change it through
     * setDatas so the navigator gets notified.
     */
    List<String> titles = new ArrayList<>();
    private CommonNavigator navigator;

    public HsTabLayout(Context context) {
        super(context);
        init(context);
    }

    public HsTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        setBackgroundColor(context.getResources().getColor(android.R.color.transparent));

        navigator = new CommonNavigator(context);
        navigator.setSkimOver(true);
        navigator.setAdjustMode(true);

        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is built for this strip.
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ThemedTitleView titleView = new ThemedTitleView(context);
                titleView.setText(titles.get(index));
                // Each view gets the index it was built for.
                titleView.setOnClickListener(TabClickListener.create(HsTabLayout.this, index));
                return titleView;
            }
        });
        setNavigator(navigator);
    }

    /** A tapped title selects its page. */
    void onTabClicked(int position, View view) {
        // A tap made before setViewPager is ignored.
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onNightModeChanged() {
    }

    /**
     * Copies the elements, so later changes to the caller's list do not reach the tabs until
     * setDatas runs again; a null list throws at addAll.
     */
    public void setDatas(List<String> titles){
        this.titles.clear();
        this.titles.addAll(titles);
        navigator.notifyDataSetChanged();
    }

    public void setViewPager(ViewPager viewPager){
        this.viewPager = viewPager;
        // ViewPagerHelper passes the pager's scroll and selection changes to this indicator.
        ViewPagerHelper.bind(this, this.viewPager);
    }
}

/*
 * Hosts the channel tabs: a scrollable TabLayout bound to a ViewPager whose ChoicePageAdapter
 * creates a child fragment per category. The tab list comes from the constructor, from setTabList
 * or, failing both, from MainActivity. requestTabList then fetches the current list, and
 * TabListDataListener rebuilds the adapter when the response differs.
 */
package com.torsavel.hs.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsavel.hs.R;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.parser.TabList;
import com.torsavel.hs.stats.Event;
import com.torsavel.hs.ui.MainActivity;
import com.torsavel.hs.ui.adapter.ChoicePageAdapter;
import com.torsavel.hs.utils.ApiUrls;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.PushHelper;

public class EssenceFragment extends BaseFragment {
    public static int index = 0;
    TabLayout mTabLayout;
    ViewPager mViewPager;
    ChoicePageAdapter mAdapter;
    private ApiRequest<TabList> mRequestTabListHelper;
    TabList mTabList;
    private int mTabSelectIndex;

    public EssenceFragment() {
    }

    /**
     * The framework recreates fragments through the empty constructor, so a list passed here is
     * lost then, and onCreateView falls back to MainActivity's list.
     */
    @SuppressLint("ValidFragment")
    public EssenceFragment(TabList mTabList) {
        this.mTabList = mTabList;
    }

    /**
     * 预加在数据
     */
    public void setTabList(TabList mTabList) {
        this.mTabList = mTabList;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The cast assumes the host activity is MainActivity.
        if (mTabList == null) {
            mTabList = ((MainActivity) getActivity()).mTabList;
        }
        View root = inflater.inflate(R.layout.fragment_essence, null);
        mTabLayout = findView(root, R.id.pager_title);
        mViewPager = findView(root, R.id.layout_viewPager);
        // The child fragment manager nests the channel fragments, which is how ItemListener
        // reaches this fragment through getParentFragment.
        mAdapter = new ChoicePageAdapter(getChildFragmentManager(), getActivity());
        mAdapter.setTabList(mTabList);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setupWithViewPager(mViewPager); //将ViewPager加入

        onModeModifyListener();
        // Called after mAdapter is set, because requestTabList does nothing while the adapter is
        // null.
        requestTabList();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

    }



    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    public void requestTabList() {
        if (mAdapter != null) {
            // Fetches the top_tab list, cached and persisted under "home_list";
            // TabListDataListener receives the result.
            String url = ApiUrls.operationShowUrl + "?position=top_tab";
            mRequestTabListHelper = new ApiRequest<>(getActivity(), TabList.class, new TabListDataListener(this));
            mRequestTabListHelper.setShouldCache(true);
            mRequestTabListHelper.setPersistResponse(true);
            mRequestTabListHelper.setCacheKey("home_list");
            mRequestTabListHelper.get(url, null);
        }
    }

    /**
     * Precondition: data.data is no longer than mTabList.data, which TabListDataListener ensures
     * by checking equal sizes first. Compares id and name position by position and stops at the
     * first difference; for example, old [A,B] against new [A,C] differs at index 1 and returns
     * true.
     */
    final boolean checkData(TabList data) {
        boolean changed = false;
        final int size = data.data.size();
        for (int index = 0; index < size; index++) {
            TabList.TabCate aNew = data.data.get(index);
            TabList.TabCate old = mTabList.data.get(index);
            if (!old.id.equals(aNew.id) || !old.tabs_name.equals(aNew.tabs_name)) {
                changed = true;
                break;
            }
        }
        return changed;
    }

    @Override
    public void setMenuVisibility(final boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        View view = getView();
        if (view != null) {
            // The root view is hidden with GONE while the fragment is not menu-visible.
            if (menuVisible) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Tracks a page event and a stats event each time this fragment is shown.
        if (isVisibleToUser) {
            PushHelper.trackEvent(getContext(), "EssenceFragment");
            PushHelper.trackStats(getContext(), new Event("CUSTOM_EVENT_EssenceFragment_FRAGMENT"));
        }
    }

    @Override
    public void onModeModifyListener() {
        // Sets tab text, indicator and background colors, plus the pager background, for the
        // current mode.
        Context context = getContext();
        mTabLayout.setTabTextColors(ModeManager.getColor(context, ModeManager.color_top_tab_group_text),
                ModeManager.getColor(context, ModeManager.color_top_tab_group_text_selected));
        mTabLayout.setTabTextColors(ModeManager.getColor(context, ModeManager.color_top_tab_group_text),
                ModeManager.getColor(context, ModeManager.color_top_tab_group_text_selected));
        mTabLayout.setSelectedTabIndicatorColor(ModeManager.getColor(context,
                ModeManager.color_top_tab_group_indicator_line));
        mTabLayout.setBackgroundColor(ModeManager.getColor(context, ModeManager.color_top_tab_group_bg));
        mViewPager.setBackgroundColor(ModeManager.getColor(context, ModeManager.color_window_bg));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending tab list request when the view is destroyed.
        if (mRequestTabListHelper != null) {
            mRequestTabListHelper.cancel();
        }
    }
}

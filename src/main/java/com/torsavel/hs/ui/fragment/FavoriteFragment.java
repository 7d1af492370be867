/*
 * Hosts a two-page pager with a tab strip, a search button and a flying-icon animation that lands
 * on the red dot of the tab holding the followed page. onCreateView first decides the tab order
 * through isUserFavoriteFirst(), then builds the adapter, the two custom tabs and the mode colors,
 * so the order flag is fixed before any tab exists. Tapping a tab moves the pager, and swiping the
 * pager moves the tab indicator; picking the followed tab clears its dot. A child page calls
 * onAnimationStart with an icon and its screen position, which runs the translate, and startScale
 * then pops the dot. Activity results and visibility hints are passed on to the pager's current
 * page.
 */
package com.torsavel.hs.ui.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;
import com.nineoldandroids.animation.ObjectAnimator;
import com.torsavel.hs.R;
import com.torsavel.hs.account.UserPreferences;
import com.torsavel.hs.view.search.SearchActivity;
import com.torsavel.hs.ui.adapter.FavoritPagerAdapter;
import com.torsavel.hs.utils.CommonUtils;
import com.torsavel.hs.utils.DebugLog;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.PreferenceHelper;
import com.torsavel.hs.utils.PushHelper;

public class FavoriteFragment extends BaseFragment implements TabLayout.OnTabSelectedListener, View.OnClickListener,
        FavoriteRecommendFragment.AnimationListener {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private FavoritPagerAdapter mAdapter;
    private TextView mTabText1;
    private TextView mTabText2;
    private ImageView searchView;

    /**
     * Carries the flying icon bitmap; it is made visible for the translate and hidden again in
     * startScale or when the followed tab is selected.
     */
    ImageView mTranslateView;
    private View mViewStatusBar;
    /**
     * Text and red dot of whichever tab holds the followed page, chosen in initTab from
     * isUserFavoriteFirst.
     */
    private View mFavTabText;
    private View mFavTipView;
    /**
     * 是否关注tab是第一个tab
     */
    private boolean isUserFavoriteFirst = false;

    /**
     * Created lazily inside the posted runnable before the first startTranslate; startScale relies
     * on the decelerate one already existing by then.
     */
    AccelerateInterpolator mAccelerateInterpolator;
    DecelerateInterpolator mDecelerateInterpolator;

    public static FavoriteFragment newInstance() {
        return new FavoriteFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        DebugLog.verbose("FavoriteFragment---onCreateView");
        View root = inflater.inflate(R.layout.fragment_favorite, container, false);
        mViewStatusBar = findView(root, R.id.view_status_bar);
        mTabLayout = (TabLayout) findView(root, R.id.favorite_tab_layout);
        mViewPager = (ViewPager) findView(root, R.id.pager);
        mTranslateView = (ImageView) findView(root, R.id.img_translate);
        searchView = (ImageView) findView(root, R.id.icon_search);
        searchView.setOnClickListener(this);
        // isUserFavoriteFirst() must run here, before initTab, because it sets the field that
        // initTab reads to order the titles and to pick the dot's tab.
        mAdapter = new FavoritPagerAdapter(getChildFragmentManager(), getContext(), isUserFavoriteFirst(), this);
        mViewPager.setAdapter(mAdapter);
        initTab();
        // Colors are applied last because onModeModifyListener touches mTabText1 and mTabText2,
        // which exist only after initTab.
        onModeModifyListener();
        return root;
    }

    /**
     * 初始化Tab
     */
    private void initTab() {
        // Both tabs use the same custom layout, and the title order mirrors the adapter: when the
        // followed page comes first, TITLES[1] goes on tab 0 and TITLES[0] on tab 1.
        View tabView1 = LayoutInflater.from(getContext()).inflate(R.layout.tab_item_text_recomment_follow, null);
        mTabText1 = (TextView) findView(tabView1, R.id.tab_text);
        mTabText1.setText(isUserFavoriteFirst ? FavoritPagerAdapter.TITLES[1] : FavoritPagerAdapter.TITLES[0]);
        TabLayout.Tab tab = mTabLayout.newTab();
        tab.setCustomView(tabView1);
        mTabLayout.addTab(tab);
        View tabView2 = LayoutInflater.from(getContext()).inflate(R.layout.tab_item_text_recomment_follow, null);
        mTabText2 = (TextView) findView(tabView2, R.id.tab_text);
        mTabText2.setText(isUserFavoriteFirst ? FavoritPagerAdapter.TITLES[0] : FavoritPagerAdapter.TITLES[1]);
        TabLayout.Tab tab2 = mTabLayout.newTab();
        tab2.setCustomView(tabView2);
        mTabLayout.addTab(tab2);
        // 设置关注Tab的红点
        mFavTipView = findView(isUserFavoriteFirst ? tabView1 : tabView2, R.id.tab_tips);
        mFavTabText = isUserFavoriteFirst ? mTabText1 : mTabText2;
        // This listener keeps the tab indicator in step with swipes, while the tab listener below
        // moves the pager when a tab is tapped in onTabSelected.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.setOnTabSelectedListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handed to the pager's current child so the visible page can act on them;
        // nothing happens when the adapter reports no current page.
        Fragment fragment = mAdapter.getCurrentFragment();
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // getView() is null before onCreateView, so visibility only changes once the view exists;
        // hiding uses GONE, which also frees the layout space.
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        SearchActivity.launch(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.verbose("FavoriteFragment---onResume");
        // 检查登录态
        if (!UserPreferences.isLoggedIn(getContext()) && mFavTipView.getVisibility() == View.VISIBLE) {
            mFavTipView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 是否已经关注作者
     */
    private boolean isUserFavoriteFirst() {
        // Sets the field and returns the same value: true only for a logged-in user whose stored
        // favorite_key_usernum is above zero; a stored 0, or a missing key read as the default 0,
        // gives false.
        boolean isUserFavoriteFirst = false;
        if (UserPreferences.isLoggedIn(getActivity())) {
            if (PreferenceHelper.getInt("favorite_key_usernum", 0) > 0) {
                isUserFavoriteFirst = true;
                this.isUserFavoriteFirst = true;
            } else {
                this.isUserFavoriteFirst = false;
            }
        } else {
            this.isUserFavoriteFirst = false;
        }
        return isUserFavoriteFirst;
    }

    public void select() {
        DebugLog.verbose("FavoriteFragment---select");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mAdapter is null until onCreateView, and the framework can call this before the view is
        // created.
        if (mAdapter != null) {
            Fragment fragment = mAdapter.getCurrentFragment();
            if (fragment != null) {
                fragment.setUserVisibleHint(isVisibleToUser);
            }
        }
        if (isVisibleToUser) {
            // 上报显示事件
            PushHelper.trackEvent(getContext(), "Favoritefragment");
        }
    }

    @Override
    public void onModeModifyListener() {
        // Status bar, tab strip and pager take colors from ModeManager, so calling this again
        // after a mode change recolors the screen in place.
        mViewStatusBar.setBackgroundColor(ModeManager.getColor(getContext(), ModeManager.color_top_tab_group_bg));
        mTabLayout.setBackgroundColor(ModeManager.getColor(getContext(), ModeManager.color_top_tab_group_bg));
        searchView.setImageResource(ModeManager.drawable_icon_recomment_follow_search);
        mTabLayout.setSelectedTabIndicatorColor(ModeManager.getColor(getContext(), ModeManager.color_top_tab_group_indicator_line));
        mViewPager.setBackgroundColor(ModeManager.getColor(getContext(), ModeManager.color_function_window_bg));

        ColorStateList textTabSelector = getResources().getColorStateList(ModeManager.color_top_tab_group_text_selector);
        mTabText1.setTextColor(textTabSelector);
        mTabText2.setTextColor(textTabSelector);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int currentIndex = tab.getPosition();
        mViewPager.setCurrentItem(currentIndex);
        // The followed page sits at index 0 when isUserFavoriteFirst is set, otherwise at index 1;
        // selecting it clears the dot, the flying icon and any animation on that tab's text.
        if (isUserFavoriteFirst && currentIndex == 0 || !isUserFavoriteFirst && currentIndex == 1) {
            mFavTipView.setVisibility(View.INVISIBLE);
            mTranslateView.setVisibility(View.INVISIBLE);
            mFavTabText.clearAnimation();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Other fragment notify animation start
     */
    @Override
    public void onAnimationStart(final Bitmap iconBitmap, final int[] iconStartCoordinate) {
        // A null bitmap starts nothing. Otherwise the work is posted to mHandler, and the
        // interpolators are made just before their first use.
        if (iconBitmap != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mAccelerateInterpolator == null) {
                        mAccelerateInterpolator = new AccelerateInterpolator();
                    }
                    if (mDecelerateInterpolator == null) {
                        mDecelerateInterpolator = new DecelerateInterpolator();
                    }
                    startTranslate(iconBitmap, iconStartCoordinate);
                }
            });
        }
    }

    final void startTranslate(Bitmap iconBitmap, int[] iconStartCoordinate) {
        // before translate , clear last setAnimation
        mFavTipView.clearAnimation();
        // translate view coordinate
        int[] translateViewCoordinte = new int[2];
        // TranslateAnimation takes offsets relative to the view's own position, so the start icon
        // and the dot are both measured on screen and mTranslateView's position is subtracted from
        // each.
        mTranslateView.getLocationOnScreen(translateViewCoordinte);
        // tip view coordinate, where the translation ends
        int[] lastIconEndCoordinate = new int[2];
        mFavTipView.getLocationOnScreen(lastIconEndCoordinate);
        // offset
        int offset = CommonUtils.dpToPx(getActivity(), 3); // dp value offset
        // set translate animation

        TranslateAnimation translateAnimation = new TranslateAnimation(iconStartCoordinate[0] - translateViewCoordinte[0],
                (lastIconEndCoordinate[0] - translateViewCoordinte[0]) + offset,
                iconStartCoordinate[1] - translateViewCoordinte[1],
                (lastIconEndCoordinate[1] - translateViewCoordinte[1]) + offset);
        // Without fill-after the view would snap back at the end, but startScale hides it as the
        // translation finishes.
        translateAnimation.setFillAfter(false);
        translateAnimation.setInterpolator(mAccelerateInterpolator);
        translateAnimation.setDuration(300L);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The starting background follows the current day or night mode.
                if (ModeManager.isNightMode()) {
                    mTranslateView.setBackgroundColor(getResources().getColor(R.color.night_tab_anim_big_bg));
                } else {
                    mTranslateView.setBackgroundColor(getResources().getColor(R.color.tab_anim_big_bg));
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Chaining here makes the dot pop only after the icon has landed.
                startScale();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mTranslateView.setImageBitmap(iconBitmap);
        mTranslateView.setVisibility(View.VISIBLE);
        // setAnimation rather than startAnimation, so the translation begins once the now-visible
        // view is next drawn.
        mTranslateView.setAnimation(translateAnimation);
        // scale animator
        PropertyValuesHolder scaleXAnim = PropertyValuesHolder.ofFloat("scaleX", new float[]{1.0f, 0.5f});
        PropertyValuesHolder scaleYAnim = PropertyValuesHolder.ofFloat("scaleY", new float[]{1.0f, 0.5f});
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mTranslateView, new PropertyValuesHolder[]{scaleXAnim, scaleYAnim});
        translateAnimation.setDuration(300L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                try {
                    // Colors pass through string form so evaluate can blend them; any parse
                    // failure is swallowed and that frame keeps the previous background.
                    String startColor = ModeManager.isNightMode() ? "#222222" : "#eeeeee";
                    String endColor = "#ff0000";
                    String currentColor = (String) evaluate(animation.getAnimatedFraction(), startColor, endColor);
                    mTranslateView.setBackgroundColor(Color.parseColor(currentColor));
                    mTranslateView.invalidate();
                } catch (Exception e) {

                }
            }
        });
        animator.start();
    }

    final void startScale() {
        // The dot appears as the icon vanishes, then swells to twice its size and back to normal,
        // slowing toward the end.
        mFavTipView.setVisibility(View.VISIBLE);
        mTranslateView.setVisibility(View.INVISIBLE);
        mFavTipView.clearAnimation();
        // scale animator
        PropertyValuesHolder scaleXAnim = PropertyValuesHolder.ofFloat("scaleX", new float[]{1.0f, 2.0f, 1.0f});
        PropertyValuesHolder scaleYAnim = PropertyValuesHolder.ofFloat("scaleY", new float[]{1.0f, 2.0f, 1.0f});
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mFavTipView, new PropertyValuesHolder[]{scaleXAnim, scaleYAnim});
        animator.setDuration(300L);
        animator.setInterpolator(mDecelerateInterpolator);

        animator.start();
    }

    /**
     * Blends two #rrggbb strings channel by channel, truncating each step toward zero. E.g.
     * fraction 0.5 from #eeeeee to #ff0000: red is 238 + (int) 8.5 = 246, green and blue are 238 +
     * (int) -119.0 = 119, giving #f67777.
     */
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        String startColor = (String) startValue;
        String endColor = (String) endValue;
        int startRed = Integer.parseInt(Integer.valueOf(startColor.substring(1, 3), 16).toString());
        int startGreen = Integer.parseInt(Integer.valueOf(startColor.substring(3, 5), 16).toString());
        int startBlue = Integer.parseInt(Integer.valueOf(startColor.substring(5, 7), 16).toString());
        int redDiff = Integer.parseInt(Integer.valueOf(endColor.substring(1, 3), 16).toString()) - startRed;
        int greenDiff = Integer.parseInt(Integer.valueOf(endColor.substring(3, 5), 16).toString()) - startGreen;
        int blueDiff = Integer.parseInt(Integer.valueOf(endColor.substring(5, 7), 16).toString()) - startBlue;
        int red = startRed + (int) (fraction * redDiff);
        int green = startGreen + (int) (fraction * greenDiff);
        int blue = startBlue + (int) (fraction * blueDiff);
        return "#" + getHexString(red) + getHexString(green) + getHexString(blue);
    }

    /**
     * Gives lowercase hex padded to two digits for one channel, e.g. 5 gives 05 and 246 gives f6;
     * a negative value is made positive first.
     */
    private String getHexString(int code) {
        if (code < 0) {
            code = Math.abs(code);
        }
        String hexStr = Integer.toHexString(code);
        return hexStr.length() == 1 ? ("0" + hexStr) : hexStr;
    }
}

package com.torsavel.hs.view.main;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torsavel.hs.R;
import com.torsavel.hs.core.MvpActivity;
import com.torsavel.hs.databinding.SplashAdBinding;
import com.torsavel.hs.databinding.SplashBinding;
import com.torsavel.hs.utils.ExtraKeys;
import com.torsavel.hs.utils.ToastUtils;
import com.torsavel.hs.view.web.AdActivity;

/**
 * 启动页：初始化完成后显示引导页、广告或直接进入首页。推送带来的跳转参数原样交给 MainActivity。
 */
public class SplashActivity extends MvpActivity<SplashPresenter>
        implements AdContract.SplashView, AdContract.AdListener {

    private static final int[] GUIDE_PAGES = {R.drawable.welcome_bg01};

    private SplashAdPresenter adPresenter = null;
    private boolean leaving = false;

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.start(this);
    }

    private Intent homeIntent() {
        Intent intent = new Intent(this, MainActivity.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        return intent;
    }

    @Override
    public void showHome() {
        if (leaving) {
            return;
        }
        leaving = true;
        startActivity(homeIntent());
        finish();
    }

    @Override
    public void showGuide() {
        final SplashBinding guide = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        guide.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return GUIDE_PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView page = new ImageView(container.getContext());
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page.setImageResource(GUIDE_PAGES[position]);
                page.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 最后一页点击进入首页
                        if (position == GUIDE_PAGES.length - 1) {
                            showHome();
                        }
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        guide.indicator.init(GUIDE_PAGES.length, 0);
        guide.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                guide.indicator.setSelectedPosition(position);
            }
        });
    }

    @Override
    public void showAd(String adImagePath, String link, int delay) {
        SplashAdBinding ad = DataBindingUtil.setContentView(this, R.layout.activity_splash_ad);
        adPresenter = new SplashAdPresenter();
        adPresenter.setBinding(ad);
        adPresenter.setListener(this);
        adPresenter.showAd(this, link, adImagePath, delay);
    }

    @Override
    public void onAdClick(String link) {
        if (leaving) {
            return;
        }
        leaving = true;
        Intent adIntent = new Intent(this, AdActivity.class);
        adIntent.putExtra(ExtraKeys.essenceAdLinkExtra, link);
        startActivities(new Intent[]{homeIntent(), adIntent});
        finish();
    }

    @Override
    public void onAdSkip() {
        showHome();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToastMessage(msg);
    }

    @Override
    public void showExceptionPage(int errorCode) {
        // 初始化失败（皮肤或编辑器文件）不影响进入首页
        showHome();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adPresenter != null) {
            adPresenter.refresh();
        }
    }
}

/*
 * Shows one sort category, read from the launching intent, as a two-page pager of
 * SortDetailFragment lists under a title and two tab labels. onCreate builds the fragments first,
 * then a FragmentPagerAdapter that reads the shared fragments list, then wires the views, and
 * finally selects the HOT page. Tab clicks go through setStatusChangeListener, which keeps the
 * label colours and the pager position in step. onAction passes a retry on to every fragment.
 */
package com.torsavel.hs.view.home.sort.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.apkfuns.logutils.LogUtils;
import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.core.HsActivity;
import com.torsavel.hs.core.MessageView;
import com.torsavel.hs.databinding.SortDetailBinding;
import com.torsavel.hs.network.vo.SortBean;

import java.util.ArrayList;
import java.util.List;

public class SortDetailActivity extends HsActivity<SortDetailBinding, BasePresenter<MessageView>>
        implements View.OnClickListener, SortDetailContracts.SortDetailViewContract {

    /**
     * Category passed in the intent under "SORT_BEAN_KEY"; both fragments and the title read it,
     * so it must be set before createFragments and initViews.
     */
    private SortBean sortBean = null;
    /**
     * Backing list for the pager; index 0 holds the NEW fragment and index 1 the HOT fragment, the
     * positions that setStatusChangeListener selects.
     */
    private List<SortDetailFragment> fragments = new ArrayList<>();
    private PagerAdapter pagerAdapter = null;

    private void initViews() {
        // Starts with NEW in #333333 and HOT in #878787, the same pair setStatusChangeListener
        // gives the selected and unselected tab; onCreate then switches to HOT.
        binding.newTab.setTextColor(Color.parseColor("#333333"));
        binding.hotTab.setTextColor(Color.parseColor("#878787"));
        binding.newTab.setOnClickListener(this);
        binding.hotTab.setOnClickListener(this);
        binding.backRipple.setOnClickListener(this);
        binding.titleText.setText(sortBean.getName());
    }

    private void initPagerAdapter() {
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                // 2 after createFragments, which is the only place the list is filled.
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

        };
    }

    private void createFragments(){
        SortDetailFragment sortDetailFragment1 = new SortDetailFragment(SortDetailFragment.TabType.NEW, sortBean);
        SortDetailFragment sortDetailFragment2 = new SortDetailFragment(SortDetailFragment.TabType.HOT, sortBean);
        fragments.add(sortDetailFragment1);
        fragments.add(sortDetailFragment2);
    }

    /**
     * Gives the chosen tab's label #333333 and the other #878787, then moves the pager; HOT maps
     * to page 1 and NEW to page 0 because createFragments adds NEW first.
     */
    public void setStatusChangeListener(SortDetailFragment.TabType tabType) {
        switch (tabType) {
            case HOT:
                binding.newTab.setTextColor(Color.parseColor("#878787"));
                binding.hotTab.setTextColor(Color.parseColor("#333333"));
                binding.container.setCurrentItem(1);
                break;
            case NEW:
                binding.hotTab.setTextColor(Color.parseColor("#878787"));
                binding.newTab.setTextColor(Color.parseColor("#333333"));
                binding.container.setCurrentItem(0);
                break;
        }
    }

    @Override
    public void showExceptionPage(int error) {
        super.showExceptionPage(error);
        LogUtils.e((Object) ("SortDetailActivity -> error ~~>" + error));
    }

    @Override
    public void onAction() {
        // Each fragment asks its presenter for the first page of its own tab again.
        for(SortDetailFragment fragment : fragments) {
            fragment.onAction();
        }
    }

    @Override
    public void removeExceptionView() {
        super.removeExceptionView();
    }

    @Override
    protected BasePresenter<MessageView> createPresenter() {
        return new BasePresenter<>(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sort_detail;
    }

    @Override
    protected int getExceptionContainerId() {
        return R.id.fl_exception_layout;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rv_back_layout:
                finish();
                break;
            case R.id.tv_new:
                setStatusChangeListener(SortDetailFragment.TabType.NEW);
                break;
            case R.id.tv_hot:
                setStatusChangeListener(SortDetailFragment.TabType.HOT);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the extra is missing, sortBean stays null and initViews throws on getName.
        sortBean = (SortBean) getIntent().getSerializableExtra("SORT_BEAN_KEY");
        createFragments();
        initPagerAdapter();
        initViews();
        // The adapter is attached before setStatusChangeListener calls setCurrentItem, so page 1
        // exists when HOT is selected.
        binding.container.setAdapter(pagerAdapter);
        setStatusChangeListener(SortDetailFragment.TabType.HOT);
    }

}

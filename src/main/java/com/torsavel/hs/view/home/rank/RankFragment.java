/*
 * Fragment hosting the ranking screen. initView wires RankHelper to the binding, shows the
 * exception view and asks RankPresenter for ranks. The presenter answers through showRanks, which
 * hands the items to the helper and dismisses that view.
 */
package com.torsavel.hs.view.home.rank;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.databinding.RankBinding;
import com.torsavel.hs.view.home.LastingViewFragment;

import java.util.List;

public class RankFragment extends LastingViewFragment implements RankContract.RankView {
    private RankHelper helper = new RankHelper();

    @Override
    public void showRanks(List<RankItem> items) {
        helper.setRanks(items);
        getExceptionView().dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createRankPresenter();
    }

    /**
     * Re-requests ranks; the cast holds because createPresenter returns the RankPresenter built by
     * createRankPresenter.
     */
    @Override
    public void onAction() {
        ((RankPresenter) presenter).loadRanks();
    }

    @Override
    protected int getExceptionLayoutId() {
        return R.id.fl_exception_layout;
    }

    @Override
    public void initView() {
        helper.setBinding((RankBinding) binding);
        helper.initViews();
        // Shown before the request is sent, so it stays visible until showRanks dismisses it.
        getExceptionView().show(getChildFragmentManager(), getExceptionLayoutId(), 4);
        ((RankPresenter) presenter).loadRanks();
    }

    protected RankPresenter createRankPresenter() {
        return new RankPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        helper.release();
    }
}

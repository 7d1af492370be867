/*
 * Shows sort categories in a three-column grid and opens a detail screen for the tapped one.
 * initView builds the adapter over the sorts list, attaches it to the grid, shows the exception
 * overlay and asks the presenter for data. onSortLoaded replaces the list contents in place,
 * notifies the adapter and dismisses the overlay. onAction repeats the same presenter request.
 */
package com.torsavel.hs.view.home.sort;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.databinding.FragmentSortBinding;
import com.torsavel.hs.databinding.SortItemBinding;
import com.torsavel.hs.network.vo.Sort;
import com.torsavel.hs.network.vo.SortBean;
import com.torsavel.hs.utils.IntentUtils;
import com.torsavel.hs.view.home.LastingViewFragment;
import com.torsavel.hs.view.home.sort.detail.SortDetailActivity;
import com.torsavel.lib.view.ItemViewHolder;
import com.torsavel.lib.view.RecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class SortFragment extends LastingViewFragment implements SortContract.SortView {

    private RecyclerViewAdapter<SortBean> adapter = null;

    List<SortBean> sorts = new ArrayList<>();

    private void openSortDetail(SortBean sort) {

        final Bundle extras = new Bundle();
        // Compiles only because SortBean is Serializable; the whole bean travels in the extras.
        extras.putSerializable("SORT_BEAN_KEY", sort);

        IntentUtils.startActivity(getContext(), SortDetailActivity.class, extras);
    }

    private void initRecyclerView() {

        ((FragmentSortBinding) binding).rvRootView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        ((FragmentSortBinding) binding).rvRootView.setAdapter(adapter);
    }

    private void initAdapter() {

        // The adapter gets the sorts list itself, which onSortLoaded refills before notifying it.
        adapter = new RecyclerViewAdapter<SortBean>(getActivity(), sorts) {

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_sort;
            }

            @Override
            public void bindItem(ItemViewHolder holder, final int position, SortBean bean) {

                SortItemBinding binding = (SortItemBinding) holder.getBinding();
                // trim throws if the name or image is null.
                binding.titleView.setText(bean.getName().trim());
                com.torsavel.hs.utils.ImageLoader.loadImage(binding.centerImage, bean.getImage().trim());
                binding.executePendingBindings();
                binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the list at tap time by bound position instead of using the bean
                        // bound earlier, so the tap opens whatever entry now sits at that
                        // position.
                        openSortDetail(sorts.get(position));
                    }
                });
            }
        };
    }

    @Override
    public void onSortLoaded(Sort sort) {

        this.sorts.clear();
        // ArrayList.addAll throws if getRows returns null.
        this.sorts.addAll(sort.getRows());
        this.adapter.notifyDataSetChanged();

        getExceptionView().dismiss();
    }

    @Override
    public void onAction() {
        ((SortPresenter) presenter).loadSorts();
    }

    @Override
    public void initView() {

        // Order matters: initRecyclerView attaches the adapter field, which would still be null
        // without initAdapter running first.
        initAdapter();
        initRecyclerView();
        getExceptionView().show(getChildFragmentManager(), getExceptionLayoutId(), 4);

        ((SortPresenter) presenter).loadSorts();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sort;
    }

    /**
     * The casts to SortPresenter in initView and onAction depend on this returning newPresenter's
     * result.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getExceptionLayoutId() {
        return R.id.fl_exception_layout;
    }

    /**
     * Protected, so it can be overridden to supply a different SortPresenter.
     */
    protected SortPresenter newPresenter() {
        return new SortPresenter(this);
    }
}

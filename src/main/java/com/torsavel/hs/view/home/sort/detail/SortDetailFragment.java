/*
 * Shows one tab, HOT or NEW, of a category's books as a paged list that SortDetailPresenter fills
 * through a SortDetailAdapter. The tab and category are kept in the fragment arguments as well,
 * and onAttach reads them back before the presenter is built. initViews wires the adapter and then
 * asks for the first page. The loading flag blocks overlapping requests until showBooks,
 * loadFinished or showExceptionPage clears it.
 */
package com.torsavel.hs.view.home.sort.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BasePresenter;
import com.torsavel.hs.core.HsFragment;
import com.torsavel.hs.network.vo.BookInfoBean;
import com.torsavel.hs.network.vo.SortBean;

import java.util.List;

@SuppressLint("ValidFragment")
public class SortDetailFragment extends HsFragment
        implements SortDetailContract.PagingPresenter, SortDetailContract.SortDetailView {

    enum TabType {
        HOT,
        NEW
    }

    private SortBean sortBean = null;
    /**
     * True while a page request is outstanding; loadFirstPage and loadNextPage only send a request
     * when it is false.
     */
    private boolean loading = false;
    private TabType tabType = TabType.HOT;
    private SortDetailAdapter adapter = new SortDetailAdapter();

    /**
     * Used by the system when it restores the pager's fragments; the tab and sort come back from
     * the arguments in onAttach.
     */
    public SortDetailFragment() {
        super();
    }

    public SortDetailFragment(TabType tabType, SortBean sortBean) {
        super();
        this.tabType = tabType;
        this.sortBean = sortBean;
        // The arguments mirror the fields, so onAttach restores the same tab and category even
        // when the no-arg constructor was used.
        Bundle arguments = new Bundle();
        arguments.putSerializable("tabType", tabType);
        arguments.putSerializable("sortBean", sortBean);
        setArguments(arguments);
    }

    @Override
    public void onAttach(Context context) {
        // Read before super.onAttach, which creates the presenter with sortBean.
        tabType = (TabType) getArguments().getSerializable("tabType");
        sortBean = (SortBean) getArguments().getSerializable("sortBean");
        super.onAttach(context);
    }

    @Override
    public void showBooks(boolean refresh, List<BookInfoBean> books) {
        loading = false;
        adapter.setBooks(refresh, books);
        // A page that arrives clears the activity's error view, which showExceptionPage may have
        // raised earlier.
        if (getActivity() instanceof SortDetailActivity) {
            ((SortDetailActivity) getActivity()).removeExceptionView();
        }
    }

    @Override
    public void showExceptionPage(int error) {
        loading = false;
        adapter.setLoadingMore(false);
        adapter.notifyDataChanged();
        // When books are already listed, a failed page becomes a retry footer; when the list is
        // empty, both this fragment and the activity show the error page and the footer is turned
        // off.
        if (adapter.hasItems()) {
            adapter.showRetryFooter();
        } else {
            super.showExceptionPage(error);
            if (getActivity() instanceof SortDetailActivity) {
                ((SortDetailActivity) getActivity()).showExceptionPage(error);
            }
            adapter.setFooterEnabled(false);
        }
    }

    @Override
    public void onAction() {
        // Unlike loadFirstPage, this neither checks nor sets loading, so it sends a first-page
        // request for the tab whenever tabType is set.
        if (null != tabType) {
            ((SortDetailPresenter) presenter).switchTab(tabType);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        adapter.setBinding(binding);
        adapter.initAdapter();
        // The adapter gets the binding before initAdapter and this view before bindListeners, and
        // the first-page request goes out only after all of that.
        adapter.setView(this);
        adapter.bindListeners();
        this.loadFirstPage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sort_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Kept separate from createPresenter so that a subclass can supply a different
     * SortDetailPresenter.
     */
    protected SortDetailPresenter newPresenter() {
        return new SortDetailPresenter(this, sortBean);
    }

    @Override
    public void loadFinished() {
        loading = false;
        adapter.finishLoading();
    }

    @Override
    public void loadFirstPage() {
        if (!loading) {
            loading = true;
            ((SortDetailPresenter) presenter).switchTab(tabType);
        }
    }

    @Override
    public void loadNextPage() {
        if (!loading) {
            loading = true;
            ((SortDetailPresenter) presenter).loadNextPage(tabType);
        }
    }
}

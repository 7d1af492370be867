/*
 * Drives the create screen's book carousel and pull-to-refresh through a FragmentCreateBinding.
 * initView must run first: it captures the context, builds one BookPagerAdapter and sets it on
 * both the container's pager and viewPager, sizes the pager once layout is done, and hooks up the
 * refresh handler. showBooks replaces the shared books list that the adapter reads, then rebuilds
 * every page. Pulling to refresh calls the action given to setReloadAction. Each page is bound to
 * the listener from setListener, and the two open methods start the sort and list activities with
 * the book id in a Bundle.
 */
package com.torsavel.hs.view.write;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BindingHolder;
import com.torsavel.hs.databinding.FragmentCreateBinding;
import com.torsavel.hs.databinding.ItemCreateShowBookBinding;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.IntentUtils;
import com.torsavel.hs.view.widget.exception.ExceptionActionListener;
import com.torsavel.hs.view.write.create.CreateSortActivity;
import com.torsavel.hs.view.write.list.CreateListActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

class CreateFragmentPresenter extends BindingHolder<FragmentCreateBinding> {
    private Context context = null;
    private BookPagerAdapter pagerAdapter = null;
    /**
     * The adapter reads this list for both its count and its page models, so it is cleared and
     * refilled in place and never reassigned.
     */
    private List<CreateShowBookViewModel> books = new ArrayList<>();
    private CreateFragment.ClickListener listener = null;
    private ExceptionActionListener reloadAction = null;
    /**
     * Starting a pull-to-refresh forwards to reloadAction, so setReloadAction must have been
     * called before the user can pull.
     */
    private PtrHandler refreshHandler = new PtrDefaultHandler() {
        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            reloadAction.onAction();
        }
    };

    @Override
    public void refresh() {
        books.clear();
    }

    public void openSortPage(Context context, long bookId) {
        final Bundle bundle = new Bundle();
        bundle.putLong("JUMP_CREATE_SORT_BOOK_ACTIVITY_BOOKID", bookId);
        IntentUtils.startActivity(context, CreateSortActivity.class, bundle);
    }

    void openListPage(Context context, String bookName, long bookId) {
        final Bundle bundle = new Bundle();
        bundle.putLong("JUMP_CREATE_BOOK_LIST_ACTIVITY_BOOKID", bookId);
        bundle.putString("JUMP_CREATE_BOOK_LIST_ACTIVITY_BOOK_NAME", bookName);
        IntentUtils.startActivity(context, CreateListActivity.class, bundle);
    }

    void setReloadAction(ExceptionActionListener reloadAction) {
        this.reloadAction = reloadAction;
    }

    void setListener(CreateFragment.ClickListener listener) {
        this.listener = listener;
    }

    void showBooks(final List<CreateShowBookViewModel> books) {
        // Old page views are dropped before the data changes, and the list has to be refilled
        // before the notify because getCount reads it.
        binding.viewPager.removeAllViews();
        this.books.clear();
        this.books.addAll(books);
        if (pagerAdapter != null) {
            // The adapter is null until initView has run, so a call made earlier only stores the
            // list.
            pagerAdapter.notifyDataSetChanged();
        }
        resetPager();
    }

    void initView() {
        // The context has to be set before setupPager, which uses it for the dp page margin and
        // for inflating the pages.
        context = binding.getRoot().getContext();
        setupPager();
        adjustPagerHeight();
        setupRefresh();
    }

    void adjustPagerHeight() {
        if (binding != null) {
            // Posted so that the container has already been measured. For example, a height of
            // 1000 gives a page 910 tall and 551 wide, since 910 / 1.65 is truncated.
            binding.pagerContainer.post(() -> {
                int extraHeight = (int) (binding.pagerContainer.getHeight() * 0.91f);
                FrameLayout.LayoutParams itemParams = new FrameLayout.LayoutParams((int) (extraHeight / 1.65f), extraHeight);
                itemParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                binding.viewPager.setLayoutParams(itemParams);
            });
        }
    }

    void resetPager() {
        // Switches the swipe layout to its loaded state and returns to the first page.
        binding.swipeLayout.showSuccess();
        binding.viewPager.setCurrentItem(0);
    }

    void finishRefresh() {
        // Ends a refresh by putting the swipe layout into its error state.
        binding.swipeLayout.showError();
    }

    private void setupPager() {
        pagerAdapter = new BookPagerAdapter();
        final ViewPager pager = binding.pagerContainer.getViewPager();
        pager.setClipChildren(false);
        pager.setOffscreenPageLimit(pagerAdapter.getCount());
        pager.setPageMargin(AndroidUtils.dpToPx(context, 16.0F));
        pager.setAdapter(pagerAdapter);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setOffscreenPageLimit(5);
    }

    private void setupRefresh() {
        binding.swipeLayout.setPtrHandler(refreshHandler);
    }

    private class BookPagerAdapter extends PagerAdapter {
        private int cachedCount = 0;

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return books.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager drop and re-create every page on
            // notifyDataSetChanged, so new models are bound after showBooks.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ItemCreateShowBookBinding vBinding = DataBindingUtil
                    .inflate(LayoutInflater.from(context), R.layout.item_create_show_book, container, true);
            vBinding.setModel(books.get(position));
            vBinding.setListener(listener);
            vBinding.executePendingBindings();
            View view = vBinding.getRoot();
            container.removeView(view);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own root view, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public void notifyDataSetChanged() {
            cachedCount = getCount();
            super.notifyDataSetChanged();
        }
    }
}

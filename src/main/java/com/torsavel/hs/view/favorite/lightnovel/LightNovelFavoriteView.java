/*
 * Shows the user's favorited light novels as a recycler grid inside a FragmentRecommendBinding and
 * turns user gestures into calls on a RecommendContract.OnStateListener. setBinding must run
 * first: it attaches the pull-to-refresh handler, which calls onHide, and the scroll listener,
 * which calls onShow near the end of the list. showBooks then builds the adapter, the three-column
 * grid and the load footer. A shared loading flag blocks repeated load-more requests until the
 * owner clears it with setLoading. Edit mode turns item taps from opening the album screen into
 * toggling each book's checked flag, and getCheckedAlbumIds collects the checked books' album ids.
 */
package com.torsavel.hs.view.favorite.lightnovel;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BindingHolder;
import com.torsavel.hs.databinding.FindLightNovelItemBinding;
import com.torsavel.hs.databinding.FragmentRecommendBinding;
import com.torsavel.hs.databinding.NeedLoginBinding;
import com.torsavel.hs.databinding.NoCollectBinding;
import com.torsavel.hs.network.vo.BookInfoBean;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.ImageLoader;
import com.torsavel.hs.utils.IntentUtils;
import com.torsavel.hs.utils.image.NightModeManager;
import com.torsavel.hs.view.home.recommend.RecommendContract;
import com.torsavel.hs.view.read.section.AlbumSectionActivity;
import com.torsavel.hs.view.widget.LoadFooterView;
import com.torsavel.lib.view.HeaderFooterAdapter;
import com.torsavel.lib.view.ItemViewHolder;
import com.torsavel.lib.view.RecyclerViewAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LightNovelFavoriteView extends BindingHolder<FragmentRecommendBinding> implements View.OnClickListener {
    private NeedLoginBinding needLoginView = null;
    private NoCollectBinding noCollectView = null;
    /**
     * Receives onShow for load-more and onHide for pull-to-refresh. While it is null, neither
     * gesture sets loading or requests anything.
     */
    private RecommendContract.OnStateListener recommendListener;//刷新\加载
    /**
     * Package-visible so LoginClickListener can start the login screen for a result from it. It
     * must be set through setActivity before the login text can be clicked.
     */
    Activity activity = null;//登陆使用
    private Boolean editMode = false;
    /**
     * Set by the scroll and refresh handlers before they call the listener. Only setLoading clears
     * it, so no further load-more fires until the owner calls setLoading(false).
     */
    private boolean loading = false;
    /**
     * The same list object passed to showBooks, also handed to the adapter. refresh empties it in
     * place, and checked flags are written directly on its elements.
     */
    private List<BookInfoBean> books = null;
    private HeaderFooterAdapter<BookInfoBean> adapter = null;
    private GridLayoutManager layoutManager = null;
    private LoadFooterView footerView = null;


    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            int itemCount = layoutManager.getItemCount();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

            com.apkfuns.logutils.LogUtils.i("MineFollowViewWrapper -> onScrolled" + "isLoading--" + loading);

            // Fires only while scrolling down and within five positions of the end. For example,
            // with 20 items, last visible position 15 gives 20 < 20, which is false; position 16
            // gives 20 < 21, which triggers a load.
            if (recommendListener != null && !loading && dy > 0 && itemCount < lastVisibleItem + 5) {
                // Set before calling the listener so the many scroll events during one request
                // cannot start a second load.
                loading = true;
                showLoadMore();
                com.apkfuns.logutils.LogUtils.i("LightNovelViewWrapper -> onScrolled *** " + loading);
                recommendListener.onShow();
            }
        }
    };

    /**
     * Puts the footer into state 0 and makes it visible. It does nothing before showBooks has
     * created the footer.
     */
    private void showLoadMore() {
        if (footerView != null) {
            com.apkfuns.logutils.LogUtils.i("LightNovelViewWrapper -> showLoadMore" + footerView);
            footerView.setState(0);
            footerView.show();
        }
    }

    public void setRecommendListener(RecommendContract.OnStateListener recommendListener) {
        this.recommendListener = recommendListener;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Must be called before showBooks or any other method that reads binding. Each call adds the
     * scroll listener again, since RecyclerView keeps every listener added.
     */
    @Override
    public void setBinding(@NonNull FragmentRecommendBinding binding) {
        super.setBinding(binding);
        //refresh
        binding.swipeLayout.setPtrHandler(ptrHandler);
        //for load more
        binding.recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Rebuilds the whole stack on each call: a new RecyclerViewAdapter wrapped in a
     * HeaderFooterAdapter, a new three-column GridLayoutManager and a new load footer. Any earlier
     * footer reference is replaced.
     */
    public void showBooks(List<BookInfoBean> books) {
        this.books = books;
        RecyclerViewAdapter<BookInfoBean> recyclerAdapter = new RecyclerViewAdapter<BookInfoBean>(binding.getRoot().getContext(), books) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_find_light_novel;
            }

            @Override
            public void bindItem(ItemViewHolder holder, int position, BookInfoBean item) {
                final FindLightNovelItemBinding itemBinding = (FindLightNovelItemBinding) holder.getBinding();
                Context context = itemBinding.getRoot().getContext();
                itemBinding.title.setText(item.getTitle());
                itemBinding.detail.setText(item.getRecentStory().getTitle());
                // The mask overlay is the only visual sign of a book being selected in edit mode.
                if (item.getChecked()) {
                    itemBinding.mask.setVisibility(View.VISIBLE);
                } else {
                    itemBinding.mask.setVisibility(View.GONE);
                }
                Drawable placeholder = context.getResources().getDrawable(R.drawable.ic_placeholder_88_116);
                ImageLoader.loadRoundImageWithPlaceholders(itemBinding.cover, item.getCover(), placeholder, placeholder);
                itemBinding.executePendingBindings();
                // onClick reads this tag back as an index into books, so a tap resolves to the
                // book bound at this position.
                itemBinding.root.setTag(position);
                itemBinding.root.setOnClickListener(LightNovelFavoriteView.this);
                NightModeManager.getInstance().clearNight(itemBinding.root);
            }
        };
        adapter = new HeaderFooterAdapter<>(recyclerAdapter);
        binding.recyclerView.setAdapter(adapter);
        layoutManager = new GridLayoutManager(binding.getRoot().getContext(), 3);
        binding.recyclerView.setLayoutManager(layoutManager);
        // setAdapter ran before the grid layout manager was installed, so this second call lets
        // the wrapper adapter see the GridLayoutManager now in place.
        adapter.onAttachedToRecyclerView(binding.recyclerView);
        addLoadFooter(binding.getRoot().getContext());
        adapter.notifyDataSetChanged();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Only empties the shared list. It neither notifies the adapter nor requests data, so the
     * display changes only on a later notify or load.
     */
    @Override
    public void refresh() {
        if (books != null) {
            books.clear();
        }
    }

    /**
     * Both entering and leaving edit mode clear every checked flag, so each selection starts
     * empty.
     */
    public void enterEditMode() {
        editMode = true;
        setAllChecked(false);
    }

    void setRefreshEnabled(boolean enabled) {
        binding.swipeLayout.setEnabled(enabled);
    }

    public void exitEditMode() {
        editMode = false;
        setAllChecked(false);
    }

    public void selectAll() {
        setAllChecked(true);
    }

    public void deselectAll() {
        setAllChecked(false);
    }

    /**
     * Does nothing before showBooks has supplied a list. adapter is assigned in the same call as
     * books, so it is non-null whenever books is.
     */
    private void setAllChecked(boolean checked) {
        if (books != null) {
            for (BookInfoBean bean : books) {
                bean.setChecked(checked);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The parent check keeps the cached view from being added to exceptionLayout twice; Android
     * throws when a view that already has a parent is added again.
     */
    public void showNeedLogin() {
        if (getNeedLoginView().getRoot().getParent() == null) {
            binding.exceptionLayout.addView(getNeedLoginView().getRoot());
        }
    }

    public void hideNeedLogin() {
        if (getNeedLoginView().getRoot().getParent() != null) {
            binding.exceptionLayout.removeView(getNeedLoginView().getRoot());
        }
    }

    public void showNoCollect() {
        if (getNoCollectView().getRoot().getParent() == null) {
            binding.noDataLayout.addView(getNoCollectView().getRoot());
        }
    }

    public void hideNoCollect() {
        if (getNoCollectView().getRoot().getParent() != null) {
            binding.noDataLayout.removeView(getNoCollectView().getRoot());
        }
    }

    /**
     * Inflates the need-login layout once without a parent and caches it. Its login text uses
     * LoginClickListener, which reads this view's activity field.
     */
    public NeedLoginBinding getNeedLoginView() {
        if (needLoginView == null) {
            LayoutInflater inflater = LayoutInflater.from(binding.getRoot().getContext());
            needLoginView =
                    DataBindingUtil.inflate(inflater, R.layout.view_need_login, null, false);
            needLoginView.loginText.setOnClickListener(LoginClickListener.create(this));
        }
        return needLoginView;
    }

    /**
     * Inflated once and cached. The tip reads the no-collected-novel string, and the jump text
     * uses the shared listener that posts S_JUMP_RECOMMEND.
     */
    public NoCollectBinding getNoCollectView() {
        if (noCollectView == null) {
            LayoutInflater inflater = LayoutInflater.from(binding.getRoot().getContext());
            noCollectView =
                    DataBindingUtil.inflate(inflater, R.layout.view_no_collect, null, false);
            noCollectView.tipText.setText(
                    binding.getRoot().getContext().getResources().getString(R.string.s_collect_no_collect_novel_tip));
            noCollectView.jumpText.setOnClickListener(JumpRecommendClickListener.getInstance());
        }
        return noCollectView;
    }

    /**
     * 下拉刷新
     */
    private PtrHandler ptrHandler = new PtrDefaultHandler() {

        // Sets loading so the scroll listener stays quiet during the reload, then asks the
        // listener to reload through onHide. Without a listener, the pull requests nothing.
        @Override
        public void onRefreshBegin(PtrFrameLayout view) {
            if (recommendListener != null) {
                loading = true;
                recommendListener.onHide();
            }
        }
    };

    /**
     * Starts AlbumSectionActivity with the book's title and album id in the bundle, but only when
     * AndroidUtils.isRapidClick returns false.
     */
    private void openAlbum(BookInfoBean bean) {
        if (!AndroidUtils.isRapidClick()) {
            Bundle bundle = new Bundle();
            bundle.putString("JUMP_ALUBM_ACTIVITY_TITLE", bean.getTitle());
            bundle.putString("ALUBM_ID_KEY", bean.getAlbumId());
            IntentUtils.startActivity(binding.getRoot().getContext(), AlbumSectionActivity.class, bundle);
        }
    }

    /**
     * The footer is always created, but it is added to the adapter and reset only when adapter
     * exists. showBooks creates the adapter first, so the footer is attached there.
     */
    private void addLoadFooter(Context context) {
        footerView = new LoadFooterView(context);
        if (adapter != null) {
            adapter.addFooter(footerView);
            footerView.reset();
        }
    }

    void resetLoadFooter() {
        if (footerView != null) {
            footerView.setState(0);
            footerView.reset();
        }
    }

    /**
     * Mirrors showLoadMore but with state 2. Like resetLoadFooter, it does nothing before
     * showBooks.
     */
    void showLoadError() {
        if (footerView != null) {
            footerView.setState(2);
            footerView.show();
        }
    }

    /**
     * Only views carrying an Integer tag, which are the item roots set in bindItem, are handled.
     * In edit mode a tap flips that book's checked flag and redraws just that position; otherwise
     * it opens the album.
     */
    @Override
    public void onClick(View view) {
        Object object = view.getTag();
        if (object instanceof Integer) {
            int position = (Integer) object;
            if (books != null) {
                BookInfoBean bean = books.get(position);
                if (editMode) {
                    bean.setChecked(!bean.getChecked());
                    adapter.notifyItemChanged(position);
                } else {
                    openAlbum(bean);
                }
            }
        }
    }

    /**
     * Returns null when no list has been shown, which callers must tell apart from an empty set
     * meaning nothing is checked. Duplicate album ids collapse into one entry.
     */
    public Set<String> getCheckedAlbumIds() {
        Set<String> albumIds = new HashSet<>();

        if (books == null) {
            return null;
        }

        for (BookInfoBean bean : books) {
            if (bean.getChecked()) {
                albumIds.add(bean.getAlbumId());
            }
        }

        return albumIds;
    }

    /**
     * Call only after showBooks, because adapter is null before then.
     */
    void notifyBooksChanged() {
        adapter.notifyDataSetChanged();
    }
}

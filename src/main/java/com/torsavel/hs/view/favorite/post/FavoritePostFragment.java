/*
 * Shows the user's favourited posts in a list, with paging, pull-to-refresh, edit-mode selection
 * and placeholders for the logged-out and empty cases. setBinding must come before setNovels,
 * which reads binding. setActivity must come before a post is opened or the login text is tapped.
 * PostListAdapter renders each row by calling bindItem and the open methods here. Scrolling to the
 * end and pulling to refresh both report to the callback, guarded by the loading flag, which the
 * caller clears with setLoading(false). Edit mode and each post's checked flag live in the shared
 * novels list, which the adapter and ToggleCheckClickListener read.
 */
package com.torsavel.hs.view.favorite.post;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BindingHolder;
import com.torsavel.hs.databinding.FragmentFavPostBinding;
import com.torsavel.hs.databinding.ItemPostBinding;
import com.torsavel.hs.databinding.NeedLoginBinding;
import com.torsavel.hs.databinding.NoCollectBinding;
import com.torsavel.hs.network.vo.EventBus;
import com.torsavel.hs.network.vo.HomeNovelBean;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.ImageLoader;
import com.torsavel.hs.utils.IntentUtils;
import com.torsavel.hs.utils.RxBus;
import com.torsavel.hs.utils.image.NightBindingAdapters;
import com.torsavel.hs.view.author.AuthorActivity;
import com.torsavel.hs.view.home.recommend.RecommendContract;
import com.torsavel.hs.view.login.login.LoginActivity;
import com.torsavel.hs.view.read.section.AlbumSectionActivity;
import com.torsavel.hs.view.web.post.PostActivity;
import com.torsavel.hs.view.widget.LoadFooterView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 描述: 收藏的帖子列表
 */
public class FavoritePostFragment extends BindingHolder<FragmentFavPostBinding> {
    /** 监听 **/
    private int lastVisibleIndex;
    /**
     * onScroll writes both values on every scroll event, and onScrollStateChanged reads them when
     * scrolling stops.
     */
    private int totalItemCount;
    /** 数据 **/
    BaseAdapter adapter;
    private RecommendContract.OnStateListener callback;
    /**
     * True while a page request or refresh is under way, and blocks further load-more requests.
     * The scroll-end path, the refresh handler and showFooterEnd set it; only setLoading clears
     * it.
     */
    private boolean loading = false;
    /** 页面 **/
    NeedLoginBinding needLoginView = null;
    NoCollectBinding noCollectView = null;
    private LoadFooterView footerView = null;
    /**
     * Used by openPost and the login prompt; stays null until setActivity is called.
     */
    Activity activity = null;
    /** 状态 **/
    Boolean editMode = false;
    /**
     * The same list instance that setNovels hands to PostListAdapter, so checked flags changed
     * here appear in the rows after notifyDataSetChanged.
     */
    List<HomeNovelBean.HomeNovel> novels;

    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {
            // Requests the next page only when the list settles with its last row visible.
            // Example: first visible 10 with 6 in view and 16 in total gives lastVisibleIndex 16,
            // which equals totalItemCount 16. With a callback set and nothing loading, it shows
            // the footer and calls onShow. With 15 rows in view it does nothing.
            if (totalItemCount == lastVisibleIndex && i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                if (null != callback) {
                    if (!loading) {
                        loading = true;
                        showFooterLoading();
                        callback.onShow();
                    }
                }
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            lastVisibleIndex = i + i1;
            totalItemCount = i2;
        }
    };

    /**
     * A pull reports through callback.onHide and marks loading, so a scroll-end request cannot
     * start during the refresh. Without a callback the pull does nothing here.
     */
    private PtrHandler ptrHandler = new PtrDefaultHandler() {
        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            if (null != callback) {
                loading = true;
                callback.onHide();
            }
        }
    };

    @Override
    public void setBinding(@NonNull FragmentFavPostBinding binding) {
        // Attaches the listeners once per binding; setNovels adds the list data and footer later.
        super.setBinding(binding);
        //监听事件
        binding.listView.setOnScrollListener(scrollListener);
        binding.swipeLayout.setPtrHandler(ptrHandler);
    }

    void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Fills a possibly recycled row from one post. Each view state is set on both branches because
     * the row may still show an earlier post.
     */
    final void bindItem(int position, final HomeNovelBean.HomeNovel homeNovel, Context context, ItemPostBinding binding) {
        if (homeNovel.getChecked()) {
            binding.ivCheck.setImageResource(R.drawable.ic_fav_checked);
        } else {
            binding.ivCheck.setImageResource(R.drawable.ic_fav_check);
        }
        //这里设置位置
        binding.ivCheck.setTag(position);
        ImageLoader.loadCircleAvatar(binding.ivTitleAvatar, homeNovel.getUser().getAvatar());
        // tv_text和tv——title设置文字
        binding.tvTitleText.setText(homeNovel.getUser().getNickname());
        binding.tvTitleCollectNum.setText(String.valueOf(homeNovel.getLikeCount()));
        binding.tvTitleReviewNum.setText(String.valueOf(homeNovel.getReadCount()));
        binding.tvTitle.setText(homeNovel.getTitle());
        binding.tvSubTitle.setText(homeNovel.getSummary().trim());
        binding.tvPostTitle.setText(homeNovel.getAlbum().getTitle());
        // The album id must be a numeric string once trimmed, or parseInt throws. An id of 0 or an
        // empty album title hides the book icon. For example, " 12 " with a title shows it, and "
        // 0 " hides it.
        binding.ivBook.setVisibility(Integer.parseInt(homeNovel.getAlbum().getAlbumId().trim()) == 0 || TextUtils.isEmpty(homeNovel.getAlbum().getTitle()) ? View.GONE : View.VISIBLE);
        binding.executePendingBindings();
        if (!homeNovel.getFine()) {
            binding.ivTitleFlag.setVisibility(View.INVISIBLE);
        } else {
            binding.ivTitleFlag.setVisibility(View.VISIBLE);
        }
        if (homeNovel.getLikeStatus()) {
            NightBindingAdapters.bindDrawable(binding.ivHeart, R.drawable.ic_heart_press);
        } else {
            NightBindingAdapters.bindDrawable(binding.ivHeart, R.drawable.ic_heart);
        }
        // 点击事件
        binding.llRecommend.setOnClickListener(v ->
                {
                    // Uses the same test as the book icon: rows without a real album open the post
                    // itself, and the others open the album section screen.
                    if (Integer.parseInt(homeNovel.getAlbum().getAlbumId().trim()) == 0 || TextUtils.isEmpty(homeNovel.getAlbum().getTitle())) {
                        openPost(homeNovel);
                    } else {
                        openAlbum(homeNovel.getAlbum().getAlbumId(), homeNovel.getAlbum().getTitle());
                    }
                }
        );
        // 图层
        switch (homeNovel.getImage().size()) {
            // The image count picks the layout. With none the strip is hidden; one image is shown
            // at 148dp high; two sit side by side at 144dp; three or more show only the first
            // three at 93dp. The layout params are rebuilt each time because a recycled row may
            // hold another case's height.
            case 0:  //0图的情况
                binding.llImagesContainer.setVisibility(View.GONE);
                break;
            case 1: //一图的情况
                binding.llImagesContainer.setVisibility(View.VISIBLE);
                binding.ivImageOne.setVisibility(View.VISIBLE);
                binding.ivImageTwo.setVisibility(View.GONE);

                binding.viewImageOne.setVisibility(View.GONE);
                binding.viewImageTwo.setVisibility(View.GONE);

                binding.ivImageThree.setVisibility(View.GONE);
                //加载第一张图片
                ImageLoader.loadImage(binding.ivImageOne, homeNovel.getImage().get(0).getOrigin());
                // Full width, with an 8dp margin at top, right and bottom, placed below the
                // summary text and left-aligned with it. The other two cases repeat this with
                // their own heights.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        AndroidUtils.dpToPx(context, 148)
                );
                params.setMargins(0, AndroidUtils.dpToPx(context, 8),
                        AndroidUtils.dpToPx(context, 8), AndroidUtils.dpToPx(context, 8));
                params.addRule(RelativeLayout.ALIGN_LEFT, R.id.tv_sub_title);
                params.addRule(RelativeLayout.BELOW, R.id.tv_sub_title);
                binding.llImagesContainer.setLayoutParams(params);
                break;
            case 2:  //两图的情况
                //设置第一个和第二张图可见
                binding.llImagesContainer.setVisibility(View.VISIBLE);
                binding.ivImageOne.setVisibility(View.VISIBLE);
                binding.ivImageTwo.setVisibility(View.VISIBLE);
                binding.ivImageThree.setVisibility(View.GONE);
                binding.viewImageOne.setVisibility(View.VISIBLE);
                binding.viewImageTwo.setVisibility(View.GONE);
                //加载前两张图片
                ImageLoader.loadImage(binding.ivImageOne,
                        homeNovel.getImage().get(0).getOrigin());
                ImageLoader.loadImage(binding.ivImageTwo,
                        homeNovel.getImage().get(1).getOrigin());
                params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        AndroidUtils.dpToPx(context, 144)
                );
                params.setMargins(0, AndroidUtils.dpToPx(context, 8),
                        AndroidUtils.dpToPx(context, 8), AndroidUtils.dpToPx(context, 8));
                params.addRule(RelativeLayout.ALIGN_LEFT, R.id.tv_sub_title);
                params.addRule(RelativeLayout.BELOW, R.id.tv_sub_title);
                binding.llImagesContainer.setLayoutParams(params);
                break;
            default:   //三图以上的情况
                //设置三张图片可见
                binding.llImagesContainer.setVisibility(View.VISIBLE);
                binding.ivImageOne.setVisibility(View.VISIBLE);
                binding.ivImageTwo.setVisibility(View.VISIBLE);
                binding.ivImageThree.setVisibility(View.VISIBLE);
                binding.viewImageOne.setVisibility(View.VISIBLE);
                binding.viewImageTwo.setVisibility(View.VISIBLE);

                params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        AndroidUtils.dpToPx(context, 93)
                );
                params.setMargins(0, AndroidUtils.dpToPx(context, 8),
                        AndroidUtils.dpToPx(context, 8), AndroidUtils.dpToPx(context, 8));
                params.addRule(RelativeLayout.ALIGN_LEFT, R.id.tv_sub_title);
                params.addRule(RelativeLayout.BELOW, R.id.tv_sub_title);
                binding.llImagesContainer.setLayoutParams(params);
                ImageLoader.loadImage(binding.ivImageOne,
                        homeNovel.getImage().get(0).getOrigin());
                ImageLoader.loadImage(binding.ivImageTwo,
                        homeNovel.getImage().get(1).getOrigin());
                ImageLoader.loadImage(binding.ivImageThree,
                        homeNovel.getImage().get(2).getOrigin());
                break;
        }

    }

    /**
     * The footer starts hidden; only the footer-state methods below show it.
     */
    private void addFooterView(Context context) {
        footerView = new LoadFooterView(context);
        binding.listView.addFooterView(footerView);
        footerView.hide();
    }

    /**
     * Starts from the activity set through setActivity, while openAlbum and openAuthor start from
     * the root view's context.
     */
    void openPost(HomeNovelBean.HomeNovel homeNovel) {
        Bundle bundle = new Bundle();
        bundle.putString("S_POST_ID", homeNovel.getPostId());
        IntentUtils.startActivity(activity, PostActivity.class, bundle);
    }

    private void openAlbum(String albumId, String albumTitle) {
        Bundle bundle = new Bundle();
        bundle.putString("ALUBM_ID_KEY", albumId);
        bundle.putString("JUMP_ALUBM_ACTIVITY_TITLE", albumTitle);
        IntentUtils.startActivity(binding.getRoot().getContext(), AlbumSectionActivity.class, bundle);
    }


    @Override
    public void refresh() {

    }

    /**
     * Does nothing before setNovels. Otherwise it sets every post's flag and redraws all rows.
     */
    private void setAllChecked(boolean checked) {
        if (novels != null) {
            for (HomeNovelBean.HomeNovel novel : novels) {
                novel.setChecked(checked);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * All three footer methods do nothing until setNovels has created the footer.
     */
    private void showFooterLoading() {
        if (footerView != null) {
            footerView.setState(0);
            footerView.show();
        }
    }

    void showFooterReset() {
        if (footerView != null) {
            footerView.setState(0);
            footerView.hide();
        }
    }

    /**
     * Leaves loading true, so reaching the list end requests no more pages until the caller calls
     * setLoading(false).
     */
    void showFooterEnd() {
        if (footerView != null) {
            footerView.setState(2);
            footerView.show();
            loading = true;
        }
    }


    public void setActivity(Activity activity) {
        this.activity = activity;
    }


    void setRefreshEnabled(boolean enable) {
        binding.swipeLayout.setEnabled(enable);
    }

    void openAuthor(String uid) {
        Bundle bundle = new Bundle();
        bundle.putString("ESSENCE_PAGE_JUMP_PARAMS_USERID", uid);
        IntentUtils.startActivity(binding.getRoot().getContext(), AuthorActivity.class, bundle);
    }

    /**
     * Replaces the list data and adapter and adds a load footer. binding must already be set.
     */
    public void setNovels(List<HomeNovelBean.HomeNovel> novels) {
        this.novels = novels;
        adapter = new PostListAdapter(this, novels);
        binding.listView.setAdapter(adapter);
        addFooterView(binding.getRoot().getContext());
    }


    public void setCallback(RecommendContract.OnStateListener callback) {
        this.callback = callback;
    }

    //设置加载状态
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Entering and leaving edit mode both clear every check, so a session starts with nothing
     * selected and leaving discards any picks. Rows slide according to editMode on the redraw.
     */
    public void enterEditMode() {
        editMode = true;
        setAllChecked(false);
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
     * Returns null before setNovels, otherwise a set that may be empty. Duplicate post ids
     * collapse into one entry.
     */
    public Set<String> getCheckedPostIds() {
        Set<String> postIds = null;
        if (novels != null) {
            postIds = new HashSet<>();
            for (HomeNovelBean.HomeNovel novel : novels) {
                if (novel.getChecked()) {
                    postIds.add(novel.getPostId());
                }
            }
        }
        // Callers must handle the null case before iterating.
        return postIds;
    }


    /**
     * The parent check keeps the lazily built view from being added twice, which ViewGroup.addView
     * rejects with an exception. The hide methods remove a view only when it is attached.
     */
    public void showNeedLoginView() {
        if (getNeedLoginView().getRoot().getParent() == null) {
            binding.exceptionLayout.addView(getNeedLoginView().getRoot());
        }
    }

    public void hideNeedLoginView() {
        if (getNeedLoginView().getRoot().getParent() != null) {
            binding.exceptionLayout.removeView(getNeedLoginView().getRoot());
        }
    }

    public void showNoCollectView() {
        if (getNoCollectView().getRoot().getParent() == null) {
            binding.noDataLayout.addView(getNoCollectView().getRoot());
        }
    }

    public void hideNoCollectView() {
        if (getNoCollectView().getRoot().getParent() != null) {
            binding.noDataLayout.removeView(getNoCollectView().getRoot());
        }
    }


    /**
     * Inflated once with no parent so it can be attached and detached repeatedly. Tapping the
     * login text starts LoginActivity for a result on the stored activity.
     */
    public NeedLoginBinding getNeedLoginView() {
        if (needLoginView == null) {
            needLoginView = DataBindingUtil.inflate(
                    LayoutInflater.from(binding.getRoot().getContext()),
                    R.layout.view_need_login, null, false);
            //需要点击登录的区域
            needLoginView.loginText.setOnClickListener(v -> {
                IntentUtils.startActivityForResult(activity, LoginActivity.class,
                        161);
            });
        }
        return needLoginView;
    }


    /**
     * Built once, like the login view, with the no-collected-posts tip text.
     */
    public NoCollectBinding getNoCollectView() {
        if (noCollectView == null) {
            noCollectView = DataBindingUtil.inflate(
                    LayoutInflater.from(binding.getRoot().getContext()),
                    R.layout.view_no_collect, null, false);
            noCollectView.tipText.setText(
                    binding.getRoot().getContext().getResources().getString(R.string.s_collect_no_collect_post_tip));
            // Tapping posts an S_JUMP_RECOMMEND event on RxBus; this fragment does not handle that
            // event itself.
            noCollectView.jumpText.setOnClickListener(v -> {
                EventBus event = new EventBus(EventBus.MESSAGE.S_JUMP_RECOMMEND);
                RxBus.getInstance().post(event);
            });
        }
        return noCollectView;
    }
}

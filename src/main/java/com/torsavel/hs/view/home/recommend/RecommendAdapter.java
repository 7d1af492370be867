/*
 * Shows a list of RecommendItem rows in a RecyclerView, using eight data-binding layouts chosen by
 * each item's getType value. createHolder inflates the layout for a type. bindViewHolder then
 * casts the holder's binding back to the class built for that same type and calls a bind method,
 * which fills the views and wires the click handlers. Author, post and album clicks start their
 * activities directly. Like clicks flip the item's liked flag and count locally and report to the
 * listener set with setToggleListener. The list is held by reference, so the caller changes it and
 * then notifies the adapter.
 */
package com.torsavel.hs.view.home.recommend;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsavel.hs.R;
import com.torsavel.hs.databinding.HomeRecommendNoImageItemBinding;
import com.torsavel.hs.databinding.HomeRecommendNoImageTipBinding;
import com.torsavel.hs.databinding.HomeRecommendOneImageItemBinding;
import com.torsavel.hs.databinding.RecommendImageNotipBinding;
import com.torsavel.hs.databinding.RecommendImageTipBinding;
import com.torsavel.hs.databinding.RecommendNoimageNotipBinding;
import com.torsavel.hs.databinding.ThreeImageItemBinding;
import com.torsavel.hs.databinding.TwoImageItemBinding;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.ImageLoader;
import com.torsavel.hs.utils.IntentUtils;
import com.torsavel.hs.utils.UserManager;
import com.torsavel.hs.utils.image.NightModeManager;
import com.torsavel.hs.view.author.AuthorActivity;
import com.torsavel.hs.view.read.section.AlbumSectionActivity;
import com.torsavel.hs.view.web.post.PostActivity;
import com.torsavel.lib.view.BindingViewHolder;

import java.util.List;

class RecommendAdapter extends RecyclerView.Adapter {
    /**
     * Stored as passed to the constructor and read by index in getItemCount, getItemViewType and
     * every bind method, so a position must be valid for the list's current size.
     */
    private List<RecommendItem> items;
    /**
     * Both listener fields are read inside each click handler when the click happens, so setting
     * or replacing them after rows are bound still takes effect. While they are null, like clicks
     * only change the item locally and tip clicks do nothing.
     */
    RecommendContract.OnLikeClickListener toggleListener = null;
    RecommendContract.OnItemClickListener itemClickListener = null;

    public static final int TYPE_LOADING = 0, TYPE_EMPTY = 1,
            TYPE_ERROR = 2, TYPE_FOOTER = 3;

    RecommendAdapter(List<RecommendItem> items) {
        this.items = items;
    }

    /**
     * Used only on tipLayout of the two tip layouts (types 2 and 3). The position passed on is the
     * one captured when the row was bound; it is not re-read when the click happens.
     */
    private void setItemClick(View view, final int position, final RecommendItem item) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, item);
                }
            }
        });
    }

    /**
     * Opens AlbumSectionActivity with the item's album id and album title, skipping clicks that
     * isRapidClick reports. setReadClick writes the same two bundle key literals, so a rename must
     * be made in both places.
     */
    private void setAlbumClick(View view, final RecommendItem item) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AndroidUtils.isRapidClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ALUBM_ID_KEY", item.getAlbumId());
                    bundle.putString("JUMP_ALUBM_ACTIVITY_TITLE", item.getAlbumTitle());
                    IntentUtils.startActivity(view.getContext(), AlbumSectionActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Like handler for the common layouts (types 6 to 9): it reports state 2 when un-liking and 3
     * when liking, whereas setLikeToggle reports 0 and 1. The flag and count change locally only
     * for a logged-in user, but the listener is called either way. Example: a logged-in user on a
     * liked item with count "12" leaves it unliked with "11" and reports 2. The count must parse
     * as an int or parseInt throws NumberFormatException.
     */
    private void setCollectToggle(View view, final RecommendItem item, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isLiked()) {
                    if (UserManager.isLogin()) {
                        item.setLiked(false);
                        item.setLikeCount("" + (Integer.parseInt(item.getLikeCount()) - 1));
                    }
                    if (toggleListener != null) {
                        toggleListener.onLikeClick(position, item.getAlbumId(), 2);
                    }
                } else {
                    if (UserManager.isLogin()) {
                        item.setLiked(true);
                        item.setLikeCount("" + (Integer.parseInt(item.getLikeCount()) + 1));
                    }
                    if (toggleListener != null) {
                        toggleListener.onLikeClick(position, item.getAlbumId(), 3);
                    }
                }
            }
        });
    }

    /**
     * Every caller passes the item's album id, which is sent under S_POST_ID. Unlike the album
     * handlers, there is no rapid-click guard.
     */
    private void setPostClick(View view, final String postId) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("S_POST_ID", postId);
                IntentUtils.startActivity(view.getContext(), PostActivity.class, bundle);
            }
        });
    }

    /**
     * The heart and count toggle the like, the avatar and subtitle open the author, and the bottom
     * and center layouts open the post. setReadClick must run after setPostClick on centerLayout,
     * because a View keeps only one click listener. The read handler replaces the post handler
     * when its condition holds; otherwise the post handler just set stays, and a read handler left
     * on a recycled view is overwritten.
     */
    private void bindCommonNoImage(HomeRecommendNoImageItemBinding binding, final int position) {
        final RecommendItem item = items.get(position);
        binding.setItem(item);
        setCollectToggle(binding.heartIcon, item, position);
        setCollectToggle(binding.likeCountText, item, position);
        setAuthorClick(binding.avatarImage, item);
        setAuthorClick(binding.subtitleText, item);
        setPostClick(binding.bottomLayout, item.getAlbumId());
        setPostClick(binding.centerLayout, item.getAlbumId());
        setReadClick(binding.centerLayout, item);
        NightModeManager.getInstance().clearNight(binding.rootLayout);
        // executePendingBindings applies the new item to the views now rather than on the next
        // frame, so the row is measured with its own content before RecyclerView lays it out.
        binding.executePendingBindings();
    }

    /**
     * Same wiring as bindCommonNoImage, plus the first banner's origin image, so getBanners must
     * hold at least one entry or get(0) throws.
     */
    private void bindCommonOneImage(HomeRecommendOneImageItemBinding binding, final int position) {
        final RecommendItem item = items.get(position);
        binding.setItem(item);
        setCollectToggle(binding.heartIcon, item, position);
        setCollectToggle(binding.likeCountText, item, position);
        ImageLoader.loadDefaultImage(binding.imageView, item.getBanners().get(0).getOrigin());
        setAuthorClick(binding.avatarImage, item);
        setAuthorClick(binding.subtitleText, item);
        setPostClick(binding.bottomLayout, item.getAlbumId());
        setPostClick(binding.centerLayout, item.getAlbumId());
        setReadClick(binding.centerLayout, item);
        NightModeManager.getInstance().clearNight(binding.rootLayout);
        binding.executePendingBindings();
        // Parsed without trimming, unlike RecommendItem.hasComments. "0" hides bookIcon, any other
        // integer shows it, and a null or non-numeric count throws.
        int commentCount = Integer.parseInt(item.getCommentCount());
        binding.bookIcon.setVisibility(commentCount == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Needs at least three banners and uses each one's square image. Here vipIcon and countText
     * carry the like toggle, and the read handler overrides the post handler on bottomLayout
     * rather than on the center layout.
     */
    private void bindCommonThreeImage(ThreeImageItemBinding binding, final int position) {
        final RecommendItem item = items.get(position);
        binding.setItem(item);
        setCollectToggle(binding.vipIcon, item, position);
        setCollectToggle(binding.countText, item, position);
        ImageLoader.loadDefaultImage(binding.imageOne, item.getBanners().get(0).getSquare());
        ImageLoader.loadDefaultImage(binding.imageTwo, item.getBanners().get(1).getSquare());
        ImageLoader.loadDefaultImage(binding.imageThree, item.getBanners().get(2).getSquare());
        setAuthorClick(binding.avatarView, item);
        setAuthorClick(binding.summaryText, item);
        setPostClick(binding.centerContentLayout, item.getAlbumId());
        setPostClick(binding.bottomLayout, item.getAlbumId());
        setReadClick(binding.bottomLayout, item);
        NightModeManager.getInstance().clearNight(binding.rootLayout);
        binding.executePendingBindings();
        int commentCount = Integer.parseInt(item.getCommentCount());
        binding.bookIcon.setVisibility(commentCount == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Needs at least two banners. Unlike the other common layouts, the post handler goes on
     * rootLayout, and clearNight is applied to centerContentLayout instead of the root.
     */
    private void bindCommonTwoImage(TwoImageItemBinding binding, final int position) {
        final RecommendItem item = items.get(position);
        binding.setItem(item);
        setCollectToggle(binding.vipIcon, item, position);
        setCollectToggle(binding.countText, item, position);
        ImageLoader.loadDefaultImage(binding.imageOne, item.getBanners().get(0).getSquare());
        ImageLoader.loadDefaultImage(binding.imageTwo, item.getBanners().get(1).getSquare());
        setAuthorClick(binding.avatarView, item);
        setAuthorClick(binding.summaryText, item);
        setPostClick(binding.rootLayout, item.getAlbumId());
        setPostClick(binding.bottomLayout, item.getAlbumId());
        setReadClick(binding.bottomLayout, item);
        NightModeManager.getInstance().clearNight(binding.centerContentLayout);
        binding.executePendingBindings();
        int commentCount = Integer.parseInt(item.getCommentCount());
        binding.bookIcon.setVisibility(commentCount == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * The layouts for types 2 to 5 use setLikeToggle and open the album through setAlbumClick
     * instead of the post. This one needs at least one banner and loads that banner's getImage
     * url.
     */
    private void bindImageNoTip(RecommendImageNotipBinding binding, final int position) {
        final RecommendItem item = items.get(position);
        binding.setItem(item);
        setLikeToggle(binding.tipImage, item, position);
        setLikeToggle(binding.countText, item, position);
        ImageLoader.loadDefaultImage(binding.image, item.getBanners().get(0).getImage());
        setAlbumClick(binding.image, item);
        setAlbumClick(binding.titleText, item);
        setAlbumClick(binding.subtitleText, item);
        setAuthorClick(binding.avatar, item);
        setAuthorClick(binding.nameText, item);
        NightModeManager.getInstance().clearNight(binding.rootLayout);
        binding.executePendingBindings();
    }

    /**
     * Same as bindImageNoTip, plus setItemClick on tipLayout, which is the only route from an
     * image row to the item click listener.
     */
    private void bindImageTip(RecommendImageTipBinding binding, final int position) {
        final RecommendItem item = items.get(position);
        binding.setItem(item);
        ImageLoader.loadDefaultImage(binding.image, item.getBanners().get(0).getImage());
        setLikeToggle(binding.tipImage, item, position);
        setLikeToggle(binding.countText, item, position);
        setAlbumClick(binding.image, item);
        setAlbumClick(binding.titleText, item);
        setAlbumClick(binding.subtitleText, item);
        setAuthorClick(binding.avatar, item);
        setAuthorClick(binding.nameText, item);
        setItemClick(binding.tipLayout, position, item);
        NightModeManager.getInstance().clearNight(binding.rootLayout);
        binding.executePendingBindings();
    }

    /**
     * Has neither image nor tip area, so only the like, album and author handlers are set.
     */
    private void bindNoImageNoTip(RecommendNoimageNotipBinding binding, final int position) {
        final RecommendItem item = items.get(position);
        binding.setItem(item);
        setLikeToggle(binding.tipImage, item, position);
        setLikeToggle(binding.countText, item, position);
        setAlbumClick(binding.titleText, item);
        setAlbumClick(binding.subtitleText, item);
        setAuthorClick(binding.avatar, item);
        setAuthorClick(binding.nameText, item);
        NightModeManager.getInstance().clearNight(binding.rootLayout);
        binding.executePendingBindings();
    }

    /**
     * The view names differ from the other layouts: badgeView and subtitleText carry the like
     * toggle, descText and countText open the album, and titleText opens the author.
     */
    private void bindNoImageTip(HomeRecommendNoImageTipBinding binding, final int position) {
        final RecommendItem item = items.get(position);
        binding.setItem(item);
        setLikeToggle(binding.badgeView, item, position);
        setLikeToggle(binding.subtitleText, item, position);
        setAlbumClick(binding.descText, item);
        setAlbumClick(binding.countText, item);
        setAuthorClick(binding.avatar, item);
        setAuthorClick(binding.titleText, item);
        setItemClick(binding.tipLayout, position, item);
        NightModeManager.getInstance().clearNight(binding.rootLayout);
        binding.executePendingBindings();
    }

    /**
     * Attaches a handler only when the comment count is not the string "0" and the resource id is
     * non-empty. The handler sends the comment count under the album id key and the resource id
     * under the title key. Example: count "5" with resource id "r1" opens the album screen with
     * those two strings, while count "0" leaves the view's current listener in place. The comment
     * count must be non-null, or equals is called on null.
     */
    private void setReadClick(View view, final RecommendItem item) {
        final String albumId = item.getCommentCount();
        final String albumTitle = item.getResourceId();
        if (!albumId.equals("0") && !TextUtils.isEmpty(albumTitle)) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AndroidUtils.isRapidClick()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("ALUBM_ID_KEY", albumId);
                        bundle.putString("JUMP_ALUBM_ACTIVITY_TITLE", albumTitle);
                        IntentUtils.startActivity(view.getContext(), AlbumSectionActivity.class, bundle);
                    }
                }
            });
        }
    }

    /**
     * Mirrors setCollectToggle, but reports state 0 when un-liking and 1 when liking. Used by the
     * layouts for types 2 to 5.
     */
    private void setLikeToggle(View view, final RecommendItem item, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isLiked()) {
                    if (UserManager.isLogin()) {
                        item.setLiked(false);
                        item.setLikeCount("" + (Integer.parseInt(item.getLikeCount()) - 1));
                    }
                    if (toggleListener != null) {
                        toggleListener.onLikeClick(position, item.getAlbumId(), 0);
                    }
                } else {
                    if (UserManager.isLogin()) {
                        item.setLiked(true);
                        item.setLikeCount("" + (Integer.parseInt(item.getLikeCount()) + 1));
                    }
                    if (toggleListener != null) {
                        toggleListener.onLikeClick(position, item.getAlbumId(), 1);
                    }
                }
            }
        });
    }

    /**
     * Reads the user id from the captured item when the click happens and sends it under
     * ESSENCE_PAGE_JUMP_PARAMS_USERID. There is no rapid-click guard.
     */
    private void setAuthorClick(View view, final RecommendItem item) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("ESSENCE_PAGE_JUMP_PARAMS_USERID", item.getUserId());
                IntentUtils.startActivity(view.getContext(), AuthorActivity.class, bundle);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Each branch inflates a different layout for view types 2 to 9 without attaching it to
     * parent, since RecyclerView attaches item views itself. Any other type, including
     * RecommendItem's default of 10, leaves holder null. The mapping from type to binding class
     * must match the casts in bindViewHolder.
     */
    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        BindingViewHolder holder = null;
        if (viewType == 5) {
            RecommendNoimageNotipBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                            R.layout.item_home_recommend_noimage_notip,
                            parent, false);
            binding.executePendingBindings();
            holder = new BindingViewHolder(binding);
        } else if (viewType == 3) {
            HomeRecommendNoImageTipBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                            R.layout.item_home_recommend_noimage_tip,
                            parent, false);
            binding.executePendingBindings();
            holder = new BindingViewHolder(binding);
        } else if (viewType == 4) {
            RecommendImageNotipBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                            R.layout.item_home_recommend_image_notip,
                            parent, false);
            binding.executePendingBindings();
            holder = new BindingViewHolder(binding);
        } else if (viewType == 2) {
            RecommendImageTipBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                            R.layout.item_home_recommend_image_tip,
                            parent, false);
            binding.executePendingBindings();
            holder = new BindingViewHolder(binding);
        } else if (viewType == 9) {
            HomeRecommendNoImageItemBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                            R.layout.item_home_recommend_common_noimage,
                            parent, false);
            binding.executePendingBindings();
            holder = new BindingViewHolder(binding);
        } else if (viewType == 6) {
            HomeRecommendOneImageItemBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                            R.layout.item_home_recommend_common_oneimage,
                            parent, false);
            binding.executePendingBindings();
            holder = new BindingViewHolder(binding);
        } else if (viewType == 7) {
            TwoImageItemBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                            R.layout.item_home_recommend_common_twoimage,
                            parent, false);
            binding.executePendingBindings();
            holder = new BindingViewHolder(binding);
        } else if (viewType == 8) {
            ThreeImageItemBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                            R.layout.item_home_recommend_common_threeimage,
                            parent, false);
            binding.executePendingBindings();
            holder = new BindingViewHolder(binding);
        }
        return holder;
    }

    void setItemClickListener(RecommendContract.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    void setToggleListener(RecommendContract.OnLikeClickListener listener) {
        this.toggleListener = listener;
    }

    /**
     * Switches on the item's getType rather than on the holder's own view type. This relies on
     * getItemViewType returning the same value, so the holder was built for that type. A type with
     * no case leaves the row unbound.
     */
    public void bindViewHolder(BindingViewHolder holder, int position) {
        switch (items.get(position).getType()) {
            case 5:
                bindNoImageNoTip((RecommendNoimageNotipBinding) holder.getBinding(), position);
                break;
            case 3:
                bindNoImageTip((HomeRecommendNoImageTipBinding) holder.getBinding(), position);
                break;
            case 4:
                bindImageNoTip((RecommendImageNotipBinding) holder.getBinding(), position);
                break;
            case 2:
                bindImageTip((RecommendImageTipBinding) holder.getBinding(), position);
                break;
            case 9:
                bindCommonNoImage((HomeRecommendNoImageItemBinding) holder.getBinding(), position);
                break;
            case 6:
                bindCommonOneImage((HomeRecommendOneImageItemBinding) holder.getBinding(), position);
                break;
            case 7:
                bindCommonTwoImage((TwoImageItemBinding) holder.getBinding(), position);
                break;
            case 8:
                bindCommonThreeImage((ThreeImageItemBinding) holder.getBinding(), position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder here comes from createHolder, so the cast to BindingViewHolder holds.
        bindViewHolder((BindingViewHolder) holder, position);
    }
}

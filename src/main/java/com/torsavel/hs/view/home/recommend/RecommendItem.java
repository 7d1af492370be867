/*
 * Holds one recommend row's data as a data-binding observable: @Bindable getters feed the layouts,
 * and most setters call notifyPropertyChanged. viewType, read through getType, selects the row
 * layout in RecommendAdapter, which also flips liked and likeCount when the user taps like. The
 * static binding adapters turn a boolean layout attribute into a star, heart or eyes drawable.
 */
package com.torsavel.hs.view.home.recommend;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.torsavel.hs.R;
import com.torsavel.hs.network.vo.BannerBean;
import com.torsavel.hs.utils.UserManager;
import com.torsavel.hs.utils.image.NightBindingAdapters;

import java.util.List;

// The numbers passed to notifyPropertyChanged are the generated binding property ids.
public class RecommendItem extends BaseObservable {
    public static final int BR_ALL = 0;
    public static final int BR_ALBUM = 1;
    public static final int BR_BANNERS = 2;
    public static final int BR_COLLECT = 3;
    public static final int BR_COMMENT = 4;
    public static final int BR_CONTENT = 5;
    public static final int BR_COVER = 6;
    public static final int BR_HOT = 7;
    public static final int BR_LIKE = 8;
    public static final int BR_LIKED = 9;
    public static final int BR_TITLE = 10;

    private String userId;

    public RecommendItem() {

    }

    /**
     * The given type becomes viewType. The no-argument constructor keeps the default of 10, which
     * RecommendAdapter.createHolder has no branch for.
     */
    public RecommendItem(int type) {
        this.viewType = type;
    }

    /**
     * A logged-out user always gets the plain star, whatever newState is; only a logged-in user
     * gets ic_star_press for true.
     */
    @BindingAdapter(value = {"star_state"})
    public static void setStarState(ImageView view, boolean newState) {
        if (!UserManager.isLogin()) {
            NightBindingAdapters.bindDrawable(view, R.drawable.ic_star);
        } else {
            if (newState) {
                NightBindingAdapters.bindDrawable(view, R.drawable.ic_star_press);
            } else {
                NightBindingAdapters.bindDrawable(view, R.drawable.ic_star);
            }
        }
    }

    /**
     * Same login rule as setStarState, using the heart drawables.
     */
    @BindingAdapter(value = {"heart_state"})
    public static void setHeartState(ImageView view, boolean newState) {
        if (!UserManager.isLogin()) {
            NightBindingAdapters.bindDrawable(view, R.drawable.ic_heart);
        } else {
            if (newState) {
                NightBindingAdapters.bindDrawable(view, R.drawable.ic_heart_press);
            } else {
                NightBindingAdapters.bindDrawable(view, R.drawable.ic_heart);
            }
        }
    }

    @BindingAdapter(value = {"eyes_state"})
    public static void setEyesState(ImageView view, boolean newState) {
        if (newState) {
            NightBindingAdapters.bindDrawable(view, R.drawable.ic_big_eyes);
        } else {
            NightBindingAdapters.bindDrawable(view, R.drawable.ic_big_eyes);
        }
    }

    private String albumId;

    @Bindable
    public String getResourceId() {
        return resourceId;
    }

    @Bindable
    public String getAlbumTitle() {
        return albumTitle;
    }

    @Bindable
    public String getDescription() {
        return description;
    }

    @Bindable
    public String getAuthor() {
        return author;
    }

    /**
     * Trims before parsing, so " 3 " gives true and "0" gives false. A null count, or one that is
     * not an integer, throws.
     */
    @Bindable
    public boolean hasComments() {
        return Integer.parseInt(getCommentCount().trim()) != 0;
    }

    /**
     * setTimestamp, setRank, setAlbumId, setUserId and setViewType store their value without
     * notifyPropertyChanged, so views bound to those values only update on the next bind.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getUserId() {
        return userId;
    }

    private long timestamp;

    /**
     * Both getType and getViewType return this value, and RecommendAdapter reads it for layout
     * choice, so changing it needs the adapter to be told the item changed.
     */
    private int viewType = 10;

    private int rank;
    private String title;
    private String subtitle;
    /**
     * Kept as a string but must hold an integer, since RecommendAdapter parses it and writes back
     * the count plus or minus one.
     */
    private String likeCount;
    private String cover;
    private List<BannerBean> banners;
    private String albumTitle;

    private boolean liked;
    private boolean hot;
    private boolean favored = false;

    private String description;
    private String author;

    public void setRank(int rank) {
        this.rank = rank;
    }

    @Bindable
    public String getCommentCount() {
        return commentCount;
    }

    /**
     * Must hold an integer string: RecommendAdapter compares it with "0", parses it for the book
     * icon, and in setReadClick sends it under the album id key.
     */
    private String commentCount;

    /**
     * Must be non-empty for RecommendAdapter.setReadClick to attach its handler.
     */
    private String resourceId;

    private boolean expanded = false;

    @Bindable
    public boolean isExpanded() {
        return expanded;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    /**
     * RecommendAdapter's bind methods index into this list, so it must match the item's type: at
     * least one entry for types 2, 4 and 6, two for type 7 and three for type 8.
     */
    public void setBanners(List<BannerBean> banners) {
        this.banners = banners;
        notifyPropertyChanged(39);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
        notifyPropertyChanged(9);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyPropertyChanged(46);
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
        notifyPropertyChanged(2);
    }

    public int getRank() {
        return rank;
    }

    public void setDescription(String description) {
        this.description = description;
        notifyPropertyChanged(85);
    }

    public void setAuthor(String author) {
        this.author = author;
        notifyPropertyChanged(21);
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    @Bindable
    public String getSubtitle() {
        return subtitle;
    }

    @Bindable
    public String getLikeCount() {
        return likeCount;
    }

    @Bindable
    public String getCover() {
        return cover;
    }

    @Bindable
    public List<BannerBean> getBanners() {
        return banners;
    }

    @Bindable
    public boolean isLiked() {
        return liked;
    }

    @Bindable
    public boolean isHot() {
        return hot;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(4);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(91);
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
        notifyPropertyChanged(48);
    }

    public void setCover(String cover) {
        this.cover = cover;
        notifyPropertyChanged(75);
    }

    /**
     * RecommendAdapter calls this and setLikeCount only for a logged-in user, then reports the
     * change through its like listener.
     */
    public void setLiked(boolean liked) {
        this.liked = liked;
        notifyPropertyChanged(47);
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
        notifyPropertyChanged(88);
    }

    public void setHot(boolean hot) {
        this.hot = hot;
        notifyPropertyChanged(74);
    }

    @Bindable
    public boolean isFavored() {
        return favored;
    }

    public void setFavored(boolean favored) {
        this.favored = favored;
        notifyPropertyChanged(44);
    }

    /**
     * Same value as getViewType. RecommendAdapter uses this one in both getItemViewType and
     * bindViewHolder.
     */
    public int getType() {
        return viewType;
    }

    public long getTimestamp() {
        return timestamp;
    }
}

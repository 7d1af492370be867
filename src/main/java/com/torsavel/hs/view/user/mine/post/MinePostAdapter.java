/*
 * Turns the RecommendItem list built by MinePostPresenter into four row layouts chosen by item
 * type: 9 no image, 6 one image, 7 two images and 8 three images. onCreateViewHolder inflates the
 * binding for the type. onBindViewHolder fills it, loads banner images and sets author clicks,
 * then bindItemClicks attaches the post and album listeners whose clicks come back to openPost and
 * openAlbum here. The list passed to the constructor is kept as given and read on every count,
 * type and bind call.
 */
package com.torsavel.hs.view.user.mine.post;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsavel.hs.R;
import com.torsavel.hs.databinding.HomeRecommendNoImageItemBinding;
import com.torsavel.hs.databinding.HomeRecommendOneImageItemBinding;
import com.torsavel.hs.databinding.ThreeImageItemBinding;
import com.torsavel.hs.databinding.TwoImageItemBinding;
import com.torsavel.hs.network.vo.BannerBean;
import com.torsavel.hs.utils.ImageLoader;
import com.torsavel.hs.utils.IntentUtils;
import com.torsavel.hs.utils.image.NightModeManager;
import com.torsavel.hs.view.home.recommend.RecommendItem;
import com.torsavel.hs.view.read.section.AlbumSectionActivity;
import com.torsavel.hs.view.web.post.PostActivity;
import com.torsavel.lib.view.BindingViewHolder;

import java.util.List;

/**
 *  我的发帖内容适配器
 */
class MinePostAdapter extends RecyclerView.Adapter {

    private List<RecommendItem> posts = null;

    MinePostAdapter(List<RecommendItem> posts){
        this.posts = posts;
    }

    //跳转到 Ablum 页
    final void openAlbum(Context context, String albumId, String albumTitle){

        // A null or empty title does nothing. The id is parsed only to test it: zero also does
        // nothing, and a null or non-numeric id makes Integer.parseInt throw
        // NumberFormatException. Example: "12" with title "Travel" starts AlbumSectionActivity,
        // while "0" with the same title starts nothing.
        if (!TextUtils.isEmpty(albumTitle)) {

            int alumId = Integer.parseInt(albumId);

            if (alumId != 0) {

                Bundle bundle = new Bundle();
                // The bundle carries the original id string, not the parsed number.
                bundle.putString("ALUBM_ID_KEY", albumId);
                bundle.putString("JUMP_ALUBM_ACTIVITY_TITLE", albumTitle);
                IntentUtils.startActivity(context, AlbumSectionActivity.class, bundle);
            }
        }
    }

    //跳转到 Post 页
    void openPost( String postId, Context context) {
        // All eight post listeners built in bindItemClicks end here. The id is passed on unparsed,
        // so whatever string the item held reaches PostActivity under S_POST_ID.
        Bundle bundle = new Bundle();
        bundle.putString("S_POST_ID", postId);
        IntentUtils.startActivity(context, PostActivity.class, bundle);
    }

    //帖子页跳转到 Author 页
    private void bindClick(View view, String userId) {
        // The listener keeps this view and reads its context at click time, so author clicks need
        // no adapter reference.
        view.setOnClickListener(AuthorClickListener.create(userId, view));
    }

    /// No Image 类型的view 绑定
    private void bindNoImageItem(HomeRecommendNoImageItemBinding binding, int position){
        // Avatar and subtitle open the author page. executePendingBindings applies the item at
        // once, so a recycled row shows this item before it is laid out, not a frame later.
        binding.setItem(posts.get(position));
        bindClick(binding.avatarImage, posts.get(position).getUserId());
        bindClick(binding.subtitleText, posts.get(position).getUserId());
        NightModeManager.getInstance().clearNight(binding.rootLayout);
        binding.executePendingBindings();
    }

    /// One Image 类型的view 绑定
    private void bindOneImageItem(HomeRecommendOneImageItemBinding binding, final int position) {
        // Uses the origin image of the first banner. A type 6 item only comes from a post with
        // exactly one image, so index 0 exists, and the entry must be a BannerBean for the cast.
        RecommendItem item = posts.get(position);
        HomeRecommendOneImageItemBinding oneImageItem = (HomeRecommendOneImageItemBinding)binding;
        oneImageItem.setItem(item);
        BannerBean bannerBean = (BannerBean) item.getBanners().get(0);
        ImageLoader.loadDefaultImage(oneImageItem.imageView, bannerBean.getOrigin());
        bindClick(oneImageItem.avatarImage, item.getUserId());
        bindClick(oneImageItem.subtitleText, item.getUserId());
        NightModeManager.getInstance().clearNight(oneImageItem.rootLayout);
        oneImageItem.executePendingBindings();
    }


    /// Three Image 类型的view 绑定
    private void bindThreeImageItem(ThreeImageItemBinding binding, final int position) {
        // Loads the square versions of banners 0, 1 and 2. Type 8 is given to posts with three or
        // more images, so these indices exist, and any images beyond the third are not shown.
        RecommendItem item = posts.get(position);
        ThreeImageItemBinding threeImageItem = (ThreeImageItemBinding)binding;
        threeImageItem.setItem(item);

        BannerBean bannerBean = (BannerBean) item.getBanners().get(0);
        ImageLoader.loadDefaultImage(threeImageItem.imageOne, bannerBean.getSquare());
        bannerBean = (BannerBean) item.getBanners().get(1);
        ImageLoader.loadDefaultImage(threeImageItem.imageTwo, bannerBean.getSquare());
        bannerBean = (BannerBean) item.getBanners().get(2);
        ImageLoader.loadDefaultImage(threeImageItem.imageThree, bannerBean.getSquare());

        bindClick(threeImageItem.avatarView, item.getUserId());
        bindClick(threeImageItem.summaryText, item.getUserId());

        NightModeManager.getInstance().clearNight(threeImageItem.rootLayout);
        threeImageItem.executePendingBindings();
    }

    /// Two Iamge 类型的view 绑定
    private void bindTwoImageItem(TwoImageItemBinding binding, final int position) {
        // Type 7 posts have exactly two images, so banners 0 and 1 exist. The night-mode call here
        // targets centerContentLayout, while the other row types pass their root layout.
        RecommendItem item = posts.get(position);
        TwoImageItemBinding twoImageItem = (TwoImageItemBinding)binding;
        twoImageItem.setItem(item);

        BannerBean bannerBean = (BannerBean) item.getBanners().get(0);
        ImageLoader.loadDefaultImage(twoImageItem.imageOne, bannerBean.getSquare());
        bannerBean = (BannerBean) item.getBanners().get(1);
        ImageLoader.loadDefaultImage(twoImageItem.imageTwo, bannerBean.getSquare());

        bindClick(twoImageItem.avatarView, item.getUserId());
        bindClick(twoImageItem.summaryText, item.getUserId());

        NightModeManager.getInstance().clearNight(twoImageItem.centerContentLayout);
        twoImageItem.executePendingBindings();
    }

    private void bindItemClicks( RecommendItem item, ViewDataBinding binding) {

        // Reads item fields as MinePostPresenter filled them. The album-id field holds the post
        // id, the comment-count field holds the album id, and the resource-id field holds the
        // album title. Each known type gets two views that open the post and one that opens the
        // album. Other types get no listeners.
        Context context = binding.getRoot().getContext();
        String postId = item.getAlbumId();
        String postName = item.getCommentCount();
        String albumTitle = item.getResourceId();

        switch (item.getType()) {
            // No-image row: the title and the centre layout open the post, and the album title
            // text opens the album.
            case 9: // no image
                ((HomeRecommendNoImageItemBinding) binding).titleText
                        .setOnClickListener(PostTitleClickListener.create(this, postId, context));

                ((HomeRecommendNoImageItemBinding) binding).centerLayout
                        .setOnClickListener(PostCardClickListener.create(this, postId, context));

                ((HomeRecommendNoImageItemBinding) binding).albumTitleText
                        .setOnClickListener(AlbumCardClickListener.create(this, context, postName, albumTitle));
                break;

            // One-image row: the title text and the image open the post, and the album title text
            // opens the album.
            case 6: // one image
                ((HomeRecommendOneImageItemBinding) binding).titleText
                        .setOnClickListener(PostUserClickListener.create(this, postId, context));

                ((HomeRecommendOneImageItemBinding) binding).imageView
                        .setOnClickListener(PostImageClickListener.create(this, postId, context));

                ((HomeRecommendOneImageItemBinding) binding).albumTitleText
                        .setOnClickListener(AlbumTitleClickListener.create(this, context, postName, albumTitle));

                break;

            // Two-image row: the name and date texts open the post, and the bottom layout opens
            // the album.
            case 7: // two images
                ((TwoImageItemBinding) binding).nameText
                        .setOnClickListener(PostNameClickListener.create(this, postId, context));

                ((TwoImageItemBinding) binding).dateText
                        .setOnClickListener(PostLinkClickListener.create(this, postId, context));

                ((TwoImageItemBinding) binding).bottomLayout
                        .setOnClickListener(AlbumClickListener.create(this, context, postName, albumTitle));
                break;

            // Three-image row: the same views as the two-image row, with their own listener
            // classes.
            case 8: // three images
                ((ThreeImageItemBinding) binding).nameText
                        .setOnClickListener(PostClickListener.create(this, postId, context));

                ((ThreeImageItemBinding) binding).dateText
                        .setOnClickListener(PostAvatarClickListener.create(this, postId, context));

                ((ThreeImageItemBinding) binding).bottomLayout
                        .setOnClickListener(AlbumSectionClickListener.create(this, context, postName, albumTitle));
                break;

            default:
                break;
        }
    }

    // 获取到绑定过的 Item
    public BindingViewHolder createItemHolder(ViewGroup parent, int viewType) {

        // Types other than 9, 6, 7 and 8 match no branch, so null is returned. Each inflated
        // binding runs executePendingBindings once before any item is set.
        BindingViewHolder holder = null;

        if (viewType == 9) {
            HomeRecommendNoImageItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_home_recommend_common_noimage, parent, false);
            itemBinding.executePendingBindings();
            holder = new BindingViewHolder(itemBinding);

        } else if (viewType == 6) {
            HomeRecommendOneImageItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_home_recommend_common_oneimage, parent, false);
            itemBinding.executePendingBindings();
            holder = new BindingViewHolder(itemBinding);

        } else if (viewType == 7) {
            TwoImageItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_home_recommend_common_twoimage, parent, false);
            itemBinding.executePendingBindings();
            holder = new BindingViewHolder(itemBinding);

        } else if (viewType == 8) {
            ThreeImageItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_home_recommend_common_threeimage, parent, false);
            itemBinding.executePendingBindings();
            holder = new BindingViewHolder(itemBinding);
        }

        return holder;
    }

    /// 将 RecommendItem 数据绑定到指定的 view 上
    public void bindItem(BindingViewHolder holder, int position) {

        // Switches on the same type getItemViewType returned, so each cast matches the binding
        // createItemHolder inflated for that type.
        switch (posts.get(position).getType()) {

            case 9 :
                bindNoImageItem((HomeRecommendNoImageItemBinding) holder.getBinding(), position);
                break;

            case 6 :
                bindOneImageItem((HomeRecommendOneImageItemBinding) holder.getBinding(), position);
                break;

            case 7 :
                bindTwoImageItem((TwoImageItemBinding) holder.getBinding(), position);
                break;

            case 8 :
                bindThreeImageItem((ThreeImageItemBinding) holder.getBinding(), position);
                break;

            default:
                break;
        }

        // Runs for every position, including rebinds of recycled holders. setOnClickListener
        // replaces the previous row's listeners, so stale ids are not kept.
        bindItemClicks(posts.get(position), holder.getBinding());
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item type doubles as the RecyclerView view type, so a holder is only reused for rows
        // of the same layout.
        return posts.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BindingViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }
}

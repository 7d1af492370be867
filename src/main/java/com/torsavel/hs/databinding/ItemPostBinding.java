/*
 * Binds the item_post layout and exposes twenty-two views of a post item as fields. During a
 * binding pass it hands five of them to NightBindingAdapters, calling bindDrawable for four and
 * bindTextColor for the title, each with a resource name given as a string. The constructor maps
 * the views, clears the binding tags of the root and the five bound views, and calls
 * invalidateAll(), which sets bit 1 and schedules executeBindings(). With no variables and no
 * observed objects, nothing else feeds the dirty flags.
 */
package com.torsavel.hs.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.image.NightBindingAdapters;

public class ItemPostBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Sixteen ids map to slots 6 to 21; slots 1 to 5 hold the five views that executeBindings()
     * writes, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_check, 6);
        sViewsWithIds.put(R.id.fl_root_layout, 7);
        sViewsWithIds.put(R.id.rl_title_layout, 8);
        sViewsWithIds.put(R.id.iv_title_avatar, 9);
        sViewsWithIds.put(R.id.tv_title_text, 10);
        sViewsWithIds.put(R.id.tv_title_collect_num, 11);
        sViewsWithIds.put(R.id.tv_title_review_num, 12);
        sViewsWithIds.put(R.id.iv_title_flag, 13);
        sViewsWithIds.put(R.id.tv_title, 14);
        sViewsWithIds.put(R.id.tv_sub_title, 15);
        sViewsWithIds.put(R.id.ll_images_container_layout, 16);
        sViewsWithIds.put(R.id.iv_image_one, 17);
        sViewsWithIds.put(R.id.view_image_one, 18);
        sViewsWithIds.put(R.id.iv_image_two, 19);
        sViewsWithIds.put(R.id.view_image_two, 20);
        sViewsWithIds.put(R.id.iv_image_three, 21);
    }

    public final FrameLayout flRootLayout;
    public final ImageView ivBook;
    public final ImageView ivCheck;
    public final ImageView ivEyes;
    public final ImageView ivHeart;
    public final ImageView ivImageOne;
    public final ImageView ivImageThree;
    public final ImageView ivImageTwo;
    public final ImageView ivTitleAvatar;
    public final ImageView ivTitleFlag;
    public final LinearLayout llImagesContainer;
    public final LinearLayout llPostRoot;
    public final LinearLayout llRecommend;
    /**
     * Starts with every bit set until the constructor's call to invalidateAll() narrows it to bit 1.
     */
    private long mDirtyFlags = -1;
    public final RelativeLayout rlTitleLayout;
    public final TextView tvPostTitle;
    public final TextView tvSubTitle;
    public final TextView tvTitle;
    public final TextView tvTitleCollectNum;
    public final TextView tvTitleReviewNum;
    public final TextView tvTitleText;
    public final View viewImageOne;
    public final View viewImageTwo;

    public ItemPostBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed objects, so onFieldChange() simply returns false.
        super(bindingComponent, root, 0);
        // 22 slots is the highest index, 21, plus one; a new id entry must keep its index below
        // this size.
        Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.flRootLayout = (FrameLayout) bindings[7];
        this.ivBook = (ImageView) bindings[4];
        this.ivBook.setTag(null);
        this.ivCheck = (ImageView) bindings[6];
        this.ivImageOne = (ImageView) bindings[17];
        this.ivImageThree = (ImageView) bindings[21];
        this.ivImageTwo = (ImageView) bindings[19];
        this.ivTitleAvatar = (ImageView) bindings[9];
        this.ivTitleFlag = (ImageView) bindings[13];
        this.llRecommend = (LinearLayout) bindings[3];
        this.llRecommend.setTag(null);
        this.llImagesContainer = (LinearLayout) bindings[16];
        this.llPostRoot = (LinearLayout) bindings[0];
        // The root's tag was the layout name checked in bind(); after this line a repeat bind() on
        // the same view throws.
        this.llPostRoot.setTag(null);
        this.rlTitleLayout = (RelativeLayout) bindings[8];
        this.tvPostTitle = (TextView) bindings[5];
        this.tvPostTitle.setTag(null);
        this.tvSubTitle = (TextView) bindings[15];
        this.tvTitle = (TextView) bindings[14];
        this.ivHeart = (ImageView) bindings[1];
        this.ivHeart.setTag(null);
        this.tvTitleCollectNum = (TextView) bindings[11];
        this.ivEyes = (ImageView) bindings[2];
        this.ivEyes.setTag(null);
        this.tvTitleReviewNum = (TextView) bindings[12];
        this.tvTitleText = (TextView) bindings[10];
        this.viewImageOne = (View) bindings[18];
        this.viewImageTwo = (View) bindings[20];
        setRootTag(root);
        // The first pass after this applies all five resources, since bit 1 is set.
        invalidateAll();
    }

    public static ItemPostBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPostBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_post, null, false), bindingComponent);
    }

    public static ItemPostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id, so the cast holds only for
        // item_post.
        return (ItemPostBinding) DataBindingUtil.inflate(inflater, R.layout.item_post, root, attachToRoot, bindingComponent);
    }

    public static ItemPostBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPostBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the exact tag string passes; a view from another layout, or one whose tag the
        // constructor already cleared, throws.
        if ("layout/item_post_0".equals(view.getTag())) {
            return new ItemPostBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // item_post declares no variables, so every id returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under one lock means a bit raised by invalidateAll() during a pass stays set
        // for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Bit 1 is only set by invalidateAll(), so these resources are reapplied on every full refresh and at
        // no other time.
        if ((dirtyFlags & 1) != 0) {
            // The resource names are plain strings, so a renamed drawable or color is not caught
            // at build time.
            NightBindingAdapters.bindDrawable(this.ivBook, "ic_post_item_book");
            NightBindingAdapters.bindDrawable(this.llRecommend, "ic_recommend_post_bottom");
            // The title goes through bindTextColor; the other four calls use bindDrawable, one of
            // them on the LinearLayout llRecommend.
            NightBindingAdapters.bindTextColor(this.tvPostTitle, "title_text");
            NightBindingAdapters.bindDrawable(this.ivHeart, "ic_heart_press");
            NightBindingAdapters.bindDrawable(this.ivEyes, "ic_big_eyes");
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, and again after each invalidateAll()
            // until the next pass.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

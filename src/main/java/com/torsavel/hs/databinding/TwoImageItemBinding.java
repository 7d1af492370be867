/*
 * Binds one RecommendItem to the views of the two-image recommend item layout, following the same
 * dirty-bit scheme as the three-image variant. setItem, or an item property change delivered to
 * onFieldChange, marks bits in mDirtyFlags and requests a rebind. executeBindings takes and clears
 * the flags, calls only the getters whose masks overlap them, then writes the matching views. Bit
 * 0x800 comes from invalidateAll and alone triggers the skin resource calls. Bit 0x1 comes from
 * setItem and refreshes every item-backed view, while the two image views and the layouts found by
 * id are never written here.
 */
package com.torsavel.hs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsavel.hs.R;

public class TwoImageItemBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 13 to 16 hold the views located by id. Slots 0 to 12 hold the root and the views with
     * bound expressions.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_root_layout, 13);
        sViewsWithIds.put(R.id.rl_center_content_layout, 14);
        sViewsWithIds.put(R.id.iv_image_one, 15);
        sViewsWithIds.put(R.id.iv_image_two, 16);
    }
    // views
    public final android.widget.ImageView bookIcon;
    public final android.widget.ImageView imageOne;
    public final android.widget.ImageView imageTwo;
    public final android.widget.ImageView avatarView;
    public final android.widget.ImageView eyesIcon;
    public final android.widget.LinearLayout bottomLayout;
    public final android.widget.LinearLayout rootLayout;
    private final android.widget.FrameLayout rootFrame;
    private final android.widget.TextView titleText;
    public final android.widget.RelativeLayout centerContentLayout;
    public final android.widget.TextView dateText;
    public final android.widget.TextView nameText;
    public final android.widget.ImageView vipIcon;
    public final android.widget.TextView countText;
    public final android.widget.ImageView eyesImage;
    public final android.widget.TextView viewText;
    public final android.widget.TextView summaryText;
    // variables
    private com.torsavel.hs.view.home.recommend.RecommendItem mItem;

    /**
     * All bits set until the constructor's invalidateAll replaces the value with 0x800.
     */
    private long mDirtyFlags = -1L;

    public TwoImageItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed local field, the item in slot 0.
        super(bindingComponent, root, 1);
        // 17 slots: 13 for the root and bound views plus four id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.bookIcon = (android.widget.ImageView) bindings[11];
        // Bound views have their tags cleared after mapping, while id-only views such as imageOne
        // keep theirs.
        this.bookIcon.setTag(null);
        this.imageOne = (android.widget.ImageView) bindings[15];
        this.imageTwo = (android.widget.ImageView) bindings[16];
        this.avatarView = (android.widget.ImageView) bindings[1];
        this.avatarView.setTag(null);
        this.eyesIcon = (android.widget.ImageView) bindings[7];
        this.eyesIcon.setTag(null);
        this.bottomLayout = (android.widget.LinearLayout) bindings[10];
        this.bottomLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[13];
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.titleText = (android.widget.TextView) bindings[12];
        this.titleText.setTag(null);
        this.centerContentLayout = (android.widget.RelativeLayout) bindings[14];
        this.dateText = (android.widget.TextView) bindings[9];
        this.dateText.setTag(null);
        this.nameText = (android.widget.TextView) bindings[8];
        this.nameText.setTag(null);
        this.vipIcon = (android.widget.ImageView) bindings[3];
        this.vipIcon.setTag(null);
        this.countText = (android.widget.TextView) bindings[4];
        this.countText.setTag(null);
        this.eyesImage = (android.widget.ImageView) bindings[5];
        this.eyesImage.setTag(null);
        this.viewText = (android.widget.TextView) bindings[6];
        this.viewText.setTag(null);
        this.summaryText = (android.widget.TextView) bindings[2];
        this.summaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static TwoImageItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static TwoImageItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the root through bind, so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.item_home_recommend_common_twoimage, null, false), bindingComponent);
    }

    public static TwoImageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static TwoImageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (TwoImageItemBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_home_recommend_common_twoimage, root, attachToRoot, bindingComponent);
    }

    public static TwoImageItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's marker tag, which also covers a null tag,
        // so a foreign view is never mapped.
        if (!"layout/item_home_recommend_common_twoimage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TwoImageItemBinding(bindingComponent, view);
    }

    public static TwoImageItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x800. Every mask in executeBindings includes
                // 0x800, so the next pass rewrites every bound view.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Id 53 is cast to RecommendItem and stored through setItem. Other ids return false
            // and change nothing.
            if (53 == variableId) {
                setItem((com.torsavel.hs.view.home.recommend.RecommendItem) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setItem(com.torsavel.hs.view.home.recommend.RecommendItem Item) {
        // The item is registered in slot 0 before it is stored, so its property changes come back
        // through onFieldChange as local field 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Marks dirty and notifies, then requests a rebind. The actual view writes wait for
        // executeBindings.
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    public com.torsavel.hs.view.home.recommend.RecommendItem getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, so any other local field id returns false.
        switch (localFieldId) {
            case 0 :
                return onItemFieldChange((com.torsavel.hs.view.home.recommend.RecommendItem) object, fieldId);
        }
        return false;
    }
    // maps the item's observable field ids to dirty flag bits
    private boolean onItemFieldChange(com.torsavel.hs.view.home.recommend.RecommendItem Item, int fieldId) {
        // Each recognised field id sets its own bit between 0x1 and 0x400 and returns true. Id 0
        // sets 0x1, the same bit setItem uses, so every item view refreshes, while for example id
        // 88 sets 0x80 and refreshes only nameText. Unknown ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 91) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 75) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 88) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 85) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 77) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock so a change arriving mid-pass schedules
        // another pass instead of being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemHasCommentsViewVISIBLEViewGONE = 0;
        java.lang.String itemAvatarUrl = null;
        java.lang.String itemAlbumTitle = null;
        java.lang.String itemDescription = null;
        boolean itemExpanded = false;
        java.lang.String itemLikeCount = null;
        boolean itemHasComments = false;
        java.lang.String itemSubtitle = null;
        boolean itemLiked = false;
        int itemExpandedViewVISIBLEViewINVISIBLE = 0;
        java.lang.String itemViewCount = null;
        java.lang.String itemTitle = null;
        com.torsavel.hs.view.home.recommend.RecommendItem item = mItem;

        // The inner masks each combine 0x800, 0x1 and one field bit. For example, field id 47 sets
        // 0x8, which overlaps only 0x809, so just isLiked is called and only vipIcon is updated.
        if ((dirtyFlags & 0xfffL) != 0) {


            // The text for titleText comes from getResourceId, triggered by field id 2 (bit
            // 0x400).
            if (((dirtyFlags & 0xc01L) != 0)) {

                    if (item != null) {
                        // read item.title
                        itemTitle = item.getResourceId();
                    }
            }
            if (((dirtyFlags & 0x805L) != 0)) {

                    if (item != null) {
                        // read item.subtitle
                        itemSubtitle = item.getSubtitle();
                    }
            }
            // The avatar source is read from getTitle, triggered by field id 4 (bit 0x2).
            if (((dirtyFlags & 0x803L) != 0)) {

                    if (item != null) {
                        // read item.avatarUrl
                        itemAvatarUrl = item.getTitle();
                    }
            }
            if (((dirtyFlags & 0x811L) != 0)) {

                    if (item != null) {
                        // read item.likeCount
                        itemLikeCount = item.getLikeCount();
                    }
            }
            if (((dirtyFlags & 0x881L) != 0)) {

                    if (item != null) {
                        // read item.albumTitle
                        itemAlbumTitle = item.getAlbumTitle();
                    }
            }
            if (((dirtyFlags & 0x901L) != 0)) {

                    if (item != null) {
                        // read item.description
                        itemDescription = item.getDescription();
                    }
            }
            // viewText takes getCover, triggered by field id 75 (bit 0x20).
            if (((dirtyFlags & 0x821L) != 0)) {

                    if (item != null) {
                        // read item.viewCount
                        itemViewCount = item.getCover();
                    }
            }
            // A null item leaves hasComments false, so bookIcon and titleText become GONE (8),
            // while true makes them VISIBLE (0). Field id 77 (bit 0x200) triggers this.
            if (((dirtyFlags & 0xa01L) != 0)) {

                    if (item != null) {
                        // read item.hasComments
                        itemHasComments = item.hasComments();
                    }
                if((dirtyFlags & 0xa01L) != 0) {
                    if(itemHasComments) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read item.hasComments ? View.VISIBLE : View.GONE
                    itemHasCommentsViewVISIBLEViewGONE = ((itemHasComments) ? (0x0) : (0x8));
            }
            if (((dirtyFlags & 0x809L) != 0)) {

                    if (item != null) {
                        // read item.liked
                        itemLiked = item.isLiked();
                    }
            }
            // isFavored chooses INVISIBLE (4) or VISIBLE (0) for eyesIcon. INVISIBLE, unlike GONE,
            // keeps the layout space. Field id 44 (bit 0x40) triggers this.
            if (((dirtyFlags & 0x841L) != 0)) {

                    if (item != null) {
                        // read item.expanded
                        itemExpanded = item.isFavored();
                    }
                if((dirtyFlags & 0x841L) != 0) {
                    if(itemExpanded) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read item.expanded ? View.VISIBLE : View.INVISIBLE
                    itemExpandedViewVISIBLEViewINVISIBLE = ((itemExpanded) ? (0x0) : (0x4));
            }
        }
        // Only a full pass from invalidateAll reaches these calls, so switching items alone never
        // reapplies the skin resources.
        if (((dirtyFlags & 0x800L) != 0)) {

                com.torsavel.hs.utils.image.NightBindingAdapters.bindSkinResource(this.bookIcon, "ic_post_item_book");
                com.torsavel.hs.utils.image.NightBindingAdapters.bindSkinResource(this.bottomLayout, "ic_recommend_post_bottom");
                com.torsavel.hs.utils.image.NightBindingAdapters.bindSkinResource(this.titleText, "title_text");
                com.torsavel.hs.utils.image.NightBindingAdapters.bindSkinResource(this.eyesImage, "ic_big_eyes");
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            this.bookIcon.setVisibility(itemHasCommentsViewVISIBLEViewGONE);
            this.titleText.setVisibility(itemHasCommentsViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x803L) != 0) {

            // Called with the same default drawable for both placeholders. The source string stays
            // null when no item is set.
            com.torsavel.hs.utils.ImageLoader.loadCircleImageWithPlaceholders(this.avatarView, itemAvatarUrl, getDrawableFromResource(avatarView, R.drawable.ic_user_avatar_default), getDrawableFromResource(avatarView, R.drawable.ic_user_avatar_default));
        }
        if ((dirtyFlags & 0x841L) != 0) {

            this.eyesIcon.setVisibility(itemExpandedViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, itemDescription);
        }
        if ((dirtyFlags & 0x881L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemAlbumTitle);
        }
        if ((dirtyFlags & 0x809L) != 0) {

            // Field id 47 (bit 0x8) or a new item recomputes the heart state on vipIcon, which is
            // false for a null item.
            com.torsavel.hs.view.home.recommend.RecommendItem.setHeartState(this.vipIcon, itemLiked);
        }
        if ((dirtyFlags & 0x811L) != 0) {

            // Refreshes on field id 48 (bit 0x10).
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countText, itemLikeCount);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.viewText, itemViewCount);
        }
        if ((dirtyFlags & 0x805L) != 0) {

            // summaryText takes getSubtitle and refreshes on field id 91 (bit 0x4).
            android.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, itemSubtitle);
        }
    }
}

/*
 * Copies the values of one RecommendItem into the views of the three-image recommend item layout,
 * repainting only what changed. A call to setItem, or a property change on the observed item
 * reported through onFieldChange, ORs a bit into mDirtyFlags and asks for a rebind.
 * executeBindings then snapshots and clears the flags, calls only the item getters whose masks
 * match, and writes each result to its view. Bit 0x800, set by invalidateAll, means a full pass
 * and is the only trigger for the skin resource calls. Bit 0x1, set by setItem, refreshes every
 * item-backed view, while the three image views and the layouts found by id are exposed but never
 * written here.
 */
package com.torsavel.hs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsavel.hs.R;

public class ThreeImageItemBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without bound values are found by id into slots 13 to 18. Slots 0 to 12 hold the root
     * and the views that carry bound expressions.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_root_layout, 13);
        sViewsWithIds.put(R.id.rl_center_content_layout, 14);
        sViewsWithIds.put(R.id.ll_images_container_layout, 15);
        sViewsWithIds.put(R.id.iv_image_one, 16);
        sViewsWithIds.put(R.id.iv_image_two, 17);
        sViewsWithIds.put(R.id.iv_image_three, 18);
    }
    // views
    public final android.widget.ImageView bookIcon;
    public final android.widget.ImageView imageOne;
    public final android.widget.ImageView imageThree;
    public final android.widget.ImageView imageTwo;
    public final android.widget.ImageView avatarView;
    public final android.widget.ImageView eyesIcon;
    public final android.widget.LinearLayout bottomLayout;
    public final android.widget.LinearLayout imagesContainer;
    public final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView titleText;
    public final android.widget.RelativeLayout centerContentLayout;
    public final android.widget.FrameLayout rootFrame;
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
     * Starts at all ones so the binding counts as pending until the constructor's invalidateAll
     * replaces the value with 0x800.
     */
    private long mDirtyFlags = -1L;

    public ThreeImageItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed local field, matching slot 0, which setItem registers.
        super(bindingComponent, root, 1);
        // 19 slots: 13 for the root and the bound views, plus the six id-only views listed above.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.bookIcon = (android.widget.ImageView) bindings[11];
        // Views that receive bound values have their tags cleared once they are mapped. The views
        // found only by id keep their tags.
        this.bookIcon.setTag(null);
        this.imageOne = (android.widget.ImageView) bindings[16];
        this.imageThree = (android.widget.ImageView) bindings[18];
        this.imageTwo = (android.widget.ImageView) bindings[17];
        this.avatarView = (android.widget.ImageView) bindings[1];
        this.avatarView.setTag(null);
        this.eyesIcon = (android.widget.ImageView) bindings[7];
        this.eyesIcon.setTag(null);
        this.bottomLayout = (android.widget.LinearLayout) bindings[10];
        this.bottomLayout.setTag(null);
        this.imagesContainer = (android.widget.LinearLayout) bindings[15];
        this.rootLayout = (android.widget.LinearLayout) bindings[13];
        this.titleText = (android.widget.TextView) bindings[12];
        this.titleText.setTag(null);
        this.centerContentLayout = (android.widget.RelativeLayout) bindings[14];
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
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

    public static ThreeImageItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ThreeImageItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and routes the root through bind, so the tag check below still
        // applies.
        return bind(inflater.inflate(R.layout.item_home_recommend_common_threeimage, null, false), bindingComponent);
    }

    public static ThreeImageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ThreeImageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ThreeImageItemBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_home_recommend_common_threeimage, root, attachToRoot, bindingComponent);
    }

    public static ThreeImageItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker, including a null tag, by
        // throwing before any cast in the constructor can go wrong.
        if (!"layout/item_home_recommend_common_threeimage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ThreeImageItemBinding(bindingComponent, view);
    }

    public static ThreeImageItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending bits are replaced by 0x800 alone. Since
                // every mask in executeBindings contains 0x800, the next pass rewrites all views,
                // for example 0x800 & 0xc01 is nonzero.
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
            // Only id 53 is accepted. Its value is cast to RecommendItem, so a value of another
            // type throws ClassCastException. Any other id returns false without touching state.
            if (53 == variableId) {
                setItem((com.torsavel.hs.view.home.recommend.RecommendItem) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setItem(com.torsavel.hs.view.home.recommend.RecommendItem Item) {
        // Registers the new item in observer slot 0 before storing it, so its later property
        // changes reach onFieldChange with localFieldId 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Views are not touched here. The bit set above makes the next executeBindings reread
        // every item getter.
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    public com.torsavel.hs.view.home.recommend.RecommendItem getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration, so every other local field id is ignored.
        switch (localFieldId) {
            case 0 :
                return onItemFieldChange((com.torsavel.hs.view.home.recommend.RecommendItem) object, fieldId);
        }
        return false;
    }
    // maps the item's observable field ids to dirty flag bits
    private boolean onItemFieldChange(com.torsavel.hs.view.home.recommend.RecommendItem Item, int fieldId) {
        // Each listed field id ORs one distinct bit from 0x1 up to 0x400 and returns true, while
        // unlisted ids change nothing and return false. Id 0 sets the same 0x1 bit as setItem, so
        // it refreshes every item-backed view, whereas id 48, for example, sets only 0x10.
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
        // Snapshotting and clearing under the lock means a change that lands during this pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemSubtitle = null;
        java.lang.String itemAvatarUrl = null;
        java.lang.String itemLikeCount = null;
        java.lang.String itemAlbumTitle = null;
        com.torsavel.hs.view.home.recommend.RecommendItem item = mItem;
        int itemHasCommentsViewVISIBLEViewGONE = 0;
        boolean itemLiked = false;
        int itemExpandedViewVISIBLEViewINVISIBLE = 0;
        java.lang.String itemTitle = null;
        java.lang.String itemDescription = null;
        java.lang.String itemViewCount = null;
        boolean itemExpanded = false;
        boolean itemHasComments = false;

        // Each inner mask is 0x800 | 0x1 | one field bit, so a view refreshes on a full pass, a
        // new item, or its own field change. For example, field id 85 sets 0x100, which matches
        // only 0x901, so just getDescription is called and only dateText is rewritten.
        if ((dirtyFlags & 0xfffL) != 0) {


            // titleText text comes from getResourceId and reruns on field id 2 (bit 0x400).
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
            // The avatar source comes from getTitle and reruns on field id 4 (bit 0x2).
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
            // viewText is filled from getCover and reruns on field id 75 (bit 0x20).
            if (((dirtyFlags & 0x821L) != 0)) {

                    if (item != null) {
                        // read item.viewCount
                        itemViewCount = item.getCover();
                    }
            }
            // With a null item hasComments stays false, so bookIcon and titleText become GONE (8),
            // while true gives VISIBLE (0). Field id 77 (bit 0x200) triggers this.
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
            // Visibility of eyesIcon follows isFavored. False, or a null item, gives INVISIBLE
            // (4), which unlike GONE keeps the icon's space in the layout. Field id 44 (bit 0x40)
            // triggers this.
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
        // Runs only on a full pass, that is the constructor's first pass or a later invalidateAll,
        // never on setItem or a field change alone. It passes fixed resource names to the skin
        // adapter.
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

            // Reruns when bit 0x2, 0x1 or 0x800 is set. The same default drawable is passed for
            // both placeholder arguments, and the source string is null when the item is null.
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
        // vipIcon shows the heart state from isLiked, which is false for a null item. It refreshes
        // on field id 47 (bit 0x8).
        if ((dirtyFlags & 0x809L) != 0) {

            com.torsavel.hs.view.home.recommend.RecommendItem.setHeartState(this.vipIcon, itemLiked);
        }
        if ((dirtyFlags & 0x811L) != 0) {

            // Runs for field id 48 (bit 0x10) or a new item. A null item leaves null text in the
            // view.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countText, itemLikeCount);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.viewText, itemViewCount);
        }
        if ((dirtyFlags & 0x805L) != 0) {

            // summaryText reruns on field id 91 (bit 0x4).
            android.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, itemSubtitle);
        }
    }
}

/*
 * Binds one RecommendItem to the views of the item_home_recommend_image_notip layout. inflate or
 * bind checks the root tag and builds the binding, and the constructor looks up the views and
 * schedules a full pass. setItem, or a property change on the observed item, ORs a bit into
 * dirtyFlags and requests a rebind. executeBindings later takes and clears those bits and updates
 * only the views whose mask overlaps them. Bit 0x1 stands for a new item, 0x100 for a full pass,
 * and 0x2 to 0x80 each stand for one item property.
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.image.NightBindingAdapters;
import com.torsavel.hs.view.home.recommend.RecommendItem;

public class RecommendImageNotipBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the two views that receive no item data their slots, 9 and 10; slots 1 to 8 are the
     * views executeBindings fills.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_root_layout, 9);
        sViewsWithIds.put(R.id.iv_image, 10);
    }
    // views
    public final ImageView image;
    public final ImageView avatar;
    public final LinearLayout rootLayout;
    private final FrameLayout rootFrame;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView tipImage;
    public final TextView countText;
    public final ImageView eyesIcon;
    public final TextView viewCountText;
    public final TextView nameText;
    // variables
    private RecommendItem item;

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x100;
     * after that, each read and write happens under the lock on this binding.
     */
    private long dirtyFlags = -1;

    public RecommendImageNotipBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Eleven slots: the root frame at 0, the eight item views at 1 to 8, and the two id-only
        // views at 9 and 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[10];
        this.avatar = (ImageView) bindings[1];
        // Each view that receives item data has its tag set to null after lookup; image and
        // rootLayout are left as found.
        this.avatar.setTag(null);
        this.rootLayout = (LinearLayout) bindings[9];
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.titleText = (TextView) bindings[8];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[7];
        this.subtitleText.setTag(null);
        this.tipImage = (ImageView) bindings[3];
        this.tipImage.setTag(null);
        this.countText = (TextView) bindings[4];
        this.countText.setTag(null);
        this.eyesIcon = (ImageView) bindings[5];
        this.eyesIcon.setTag(null);
        this.viewCountText = (TextView) bindings[6];
        this.viewCountText.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        setRootTag(root);
        // Bit 0x100 makes the first pass fill every view, including the fixed eye icon.
        invalidateAll();
    }
    public static RecommendImageNotipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static RecommendImageNotipBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(R.layout.item_home_recommend_image_notip, null, false), bindingComponent);
    }
    public static RecommendImageNotipBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static RecommendImageNotipBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (RecommendImageNotipBinding)DataBindingUtil.inflate(inflater, R.layout.item_home_recommend_image_notip, root, attachToRoot, bindingComponent);
    }
    public static RecommendImageNotipBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RecommendImageNotipBinding bind(View view, DataBindingComponent bindingComponent) {
        // The expected tag is the layout name followed by _0. Any other tag, including null, fails
        // here with a RuntimeException before any view is cast.
        if (!"layout/item_home_recommend_image_notip_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecommendImageNotipBinding(bindingComponent, view);
    }
    public void setItem(RecommendItem Item) {
        // Registering slot 0 before storing the item moves the change listener onto the new item,
        // so its later property changes reach onFieldChange.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            // Bit 0x1 is in every view mask except the eye icon's 0x100, so a new item refreshes
            // every item view but not that icon.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    public RecommendItem getItem() {
        return item;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 53 :
                setItem((RecommendItem) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return updateDirtyFlags((RecommendItem) object, fieldId);
        }
        return false;
    }
    private boolean updateDirtyFlags(RecommendItem item, int fieldId) {
        // Property id 0 sets 0x1, which redraws every item view. Ids 4, 91, 47, 48, 75, 88 and 85
        // set 0x2, 0x4, 0x8, 0x10, 0x20, 0x40 and 0x80 in turn. Example: id 48 sets 0x10, which
        // overlaps only mask 0x111, so only countText is set again. Any other id returns false and
        // no rebind follows.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 4: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 47: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 48: {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 75: {
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
            case 85: {
                synchronized(this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
            case 88: {
                synchronized(this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
            case 91: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing the bits in one locked step means a change made while views are
        // being set adds new bits and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The item is read once, so the whole pass uses one object; if it is null, every string
        // below is null and the liked flag is false.
        final RecommendItem item = this.item;
        // Each mask is one property bit plus 0x1 and 0x100; for example, 0x111 is 0x10, 0x1 and
        // 0x100.
        final java.lang.String correctionItem = (dirtyFlags & 0x111L) != 0 && item != null ? item.getLikeCount() : null;
        final java.lang.String descriptionItem = (dirtyFlags & 0x181L) != 0 && item != null ? item.getDescription() : null;
        final java.lang.String userItem = (dirtyFlags & 0x105L) != 0 && item != null ? item.getSubtitle() : null;
        final boolean isLikedItem = (dirtyFlags & 0x109L) != 0 && item != null ? item.isLiked() : false;
        final java.lang.String avatarUrl = (dirtyFlags & 0x103L) != 0 && item != null ? item.getTitle() : null;
        final java.lang.String albumTitleItem = (dirtyFlags & 0x141L) != 0 && item != null ? item.getAlbumTitle() : null;
        final java.lang.String isLikedLikes = (dirtyFlags & 0x121L) != 0 && item != null ? item.getCover() : null;

        // The same masks gate the updates, so a one-property change touches one view; getTitle()
        // goes to the avatar load, and getCover() goes to viewCountText.
        if ((dirtyFlags & 0x103L) != 0) {
            // The default avatar drawable is passed as both of the last two arguments.
            com.torsavel.hs.utils.ImageLoader.loadImage(this.avatar, avatarUrl, getDrawableFromResource(avatar, R.drawable.ic_user_avatar_default), getDrawableFromResource(avatar, R.drawable.ic_user_avatar_default));
        }
        if ((dirtyFlags & 0x181L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, descriptionItem);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, albumTitleItem);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            RecommendItem.setHeartState(this.tipImage, isLikedItem);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countText, correctionItem);
        }
        // Bit 0x100 comes only from invalidateAll, so the eye icon is set on the first pass and on
        // later invalidation, and never by setItem or a property change.
        if ((dirtyFlags & 0x100L) != 0) {
            NightBindingAdapters.setImageByName(this.eyesIcon, "ic_big_eyes");
        }
        if ((dirtyFlags & 0x121L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.viewCountText, isLikedLikes);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, userItem);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than ORing drops other pending bits; this loses nothing, since
            // 0x100 is in every mask.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Binds one recommend-list row layout to a RecommendItem: the constructor pulls the row's views
 * out of the inflated tree, and the static inflate and bind methods are the ways to create an
 * instance. setItem stores the item, moves the change listener onto it and marks it dirty.
 * Property changes the item later reports arrive through onFieldChange and onChangeItem, and each
 * one sets a single bit in dirtyFlags. executeBindings takes and clears those bits under the lock,
 * calls only the getters whose masks match and writes only the matching views. invalidateAll sets
 * the full-pass bit 0x200, which every mask contains, so the first pass after construction fills
 * every bound view and sets the eye icon.
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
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
import com.torsavel.hs.utils.ImageLoader;
import com.torsavel.hs.utils.image.NightBindingAdapters;
import com.torsavel.hs.view.home.recommend.RecommendItem;
import com.torsavel.lib.view.AutoFitTextView;

/**
 * 首页推荐无图带提示样式的 item
 */
public class HomeRecommendNoImageTipBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps four view ids to binding slots 10 to 13. These views carry ids but no binding
     * expressions, so mapBindings finds them by id, and the constructor neither clears their tags
     * nor writes to them later.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_root_layout, 10);
        sViewsWithIds.put(R.id.rl_tip_layout, 11);
        sViewsWithIds.put(R.id.iv_tip_new, 12);
        sViewsWithIds.put(R.id.iv_tip_jump, 13);
    }

    /**
     * Null until setItem is called. executeBindings treats a null item as every text null and the
     * star state false.
     */
    private RecommendItem item;
    public final ImageView tipJump;
    public final AutoFitTextView tipNew;
    public final ImageView avatar;
    public final LinearLayout rootLayout;
    private final FrameLayout rootFrame;
    public final RelativeLayout tipLayout;
    public final TextView descText;
    public final TextView nameText;
    public final TextView countText;
    public final ImageView badgeView;
    public final TextView subtitleText;
    public final ImageView eyesIcon;
    public final TextView tagText;
    public final TextView titleText;
    /**
     * Starts with every bit set, but the constructor's invalidateAll() call replaces this with just the
     * full-pass bit 0x200.
     */
    private long dirtyFlags = -1L;

    public HomeRecommendNoImageTipBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observable slots; only slot 0, the item, is ever
        // registered.
        super(bindingComponent, root, 1);
        // Sizes the array at 14, one slot per view: slots 0 to 9 are views with binding
        // expressions, and 10 to 13 come from sViewsWithIds.
        final Object[] bindings =
            mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.tipJump = (ImageView) bindings[13];
        this.tipNew = (AutoFitTextView) bindings[12];
        this.avatar = (ImageView) bindings[1];
        // Clears the binding tag that mapBindings used to locate this view, leaving the view's tag
        // unset once binding has taken over.
        this.avatar.setTag(null);
        this.rootLayout = (LinearLayout) bindings[10];
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.tipLayout = (RelativeLayout) bindings[11];
        this.descText = (TextView) bindings[8];
        this.descText.setTag(null);
        this.nameText = (TextView) bindings[9];
        this.nameText.setTag(null);
        this.countText = (TextView) bindings[7];
        this.countText.setTag(null);
        this.badgeView = (ImageView) bindings[3];
        this.badgeView.setTag(null);
        this.subtitleText = (TextView) bindings[4];
        this.subtitleText.setTag(null);
        this.eyesIcon = (ImageView) bindings[5];
        this.eyesIcon.setTag(null);
        this.tagText = (TextView) bindings[6];
        this.tagText.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        // Stores this binding on the root view, so a later lookup from the root returns this
        // instance.
        setRootTag(root);
        // Replaces the initial -1 with 0x200 and requests a rebind, so the first pass sets every
        // bound view even before any item is given.
        invalidateAll();
    }
    public static HomeRecommendNoImageTipBinding inflate(
        LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static HomeRecommendNoImageTipBinding inflate(LayoutInflater inflater,
                                                         DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no parent layout params; bind then checks the
        // root tag before building the binding.
        return bind(inflater.inflate(R.layout.item_home_recommend_noimage_tip, null, false),
            bindingComponent);
    }
    public static HomeRecommendNoImageTipBinding inflate(LayoutInflater inflater,
                                                         ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static HomeRecommendNoImageTipBinding inflate(LayoutInflater inflater,
                                                         ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Leaves inflation, optional attaching to the parent and creation of the binding for this
        // layout to DataBindingUtil.
        return DataBindingUtil.inflate(inflater, R.layout.item_home_recommend_noimage_tip, root,
            attachToRoot, bindingComponent);
    }
    public static HomeRecommendNoImageTipBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HomeRecommendNoImageTipBinding bind(View view,
                                                      DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. Any other view is rejected here, before
        // the constructor casts the mapped children to their expected widget types.
        if (!"layout/item_home_recommend_noimage_tip_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeRecommendNoImageTipBinding(bindingComponent, view);
    }
    /**
     * Turns a property id reported by the item into one dirty bit. Id 0 sets 0x1, which all item
     * masks share; each of the other eight ids sets one bit from 0x2 to 0x100, and each of those
     * bits is read by exactly one getter. Returning true makes the base class schedule a rebind,
     * while an unlisted id returns false and changes nothing. Bits are set under the lock because
     * executeBindings reads and clears the same field.
     */
    private boolean onChangeItem(RecommendItem Item, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 4: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 91: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 47: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 48: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 75: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
            case 88: {
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
            case 85: {
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
            case 9: {
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
        }
    }
        return false;
    }

    public void setItem(RecommendItem Item) {
        // Moves the listener in slot 0 from any earlier item to this one, so changes on a replaced
        // item no longer reach this row.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            // Bit 0x1 is in every mask in executeBindings(), so a new item refetches every getter.
            dirtyFlags |= 0x1L;
        }
        // Reports the change under id 53, the same id that setVariable accepts.
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    public RecommendItem getItem() {
        return item;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Lets generic code set the item by variable id. Only 53 is accepted, and the cast throws
        // if the value is not a RecommendItem; any other id returns false.
        switch (variableId) {
            case 53:
                setItem((RecommendItem) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other slot number is ignored and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((RecommendItem) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits in one locked step, so a change that arrives while views are
        // being written sets fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        java.lang.String itemAvatar = null;
        java.lang.String itemSubtitle = null;
        java.lang.String itemCount = null;
        java.lang.String itemDesc = null;
        boolean itemStarred = false;
        java.lang.String itemName = null;
        java.lang.String itemTagText = null;
        RecommendItem boundItem = getItem();
        // 0x3ff is the union of all ten bits; when none is set, no getter runs. Example: after the
        // item reports id 47, dirtyFlags is 0x8, only the 0x209 mask matches, so only isLiked is
        // read and only the badge is updated.
        if ((dirtyFlags & 0x3ffL) != 0) {
            if ((dirtyFlags & 0x205L) != 0) {
                // With no item, each value keeps its default, so texts are set to null and the
                // star state to false rather than being left at their old values.
                if (boundItem != null) {
                    itemTitle = boundItem.getSubtitle();
                }
            }
            if ((dirtyFlags & 0x203L) != 0) {
                if (boundItem != null) {
                    itemAvatar = boundItem.getTitle();
                }
            }
            if ((dirtyFlags & 0x211L) != 0) {
                if (boundItem != null) {
                    itemSubtitle = boundItem.getLikeCount();
                }
            }
            if ((dirtyFlags & 0x241L) != 0) {
                if (boundItem != null) {
                    itemCount = boundItem.getAlbumTitle();
                }
            }
            if ((dirtyFlags & 0x281L) != 0) {
                if (boundItem != null) {
                    itemDesc = boundItem.getDescription();
                }
            }
            if ((dirtyFlags & 0x221L) != 0) {
                if (boundItem != null) {
                    itemTagText = boundItem.getCover();
                }
            }
            if ((dirtyFlags & 0x301L) != 0) {
                if (boundItem != null) {
                    itemName = boundItem.getCommentCount();
                }
            }
            if ((dirtyFlags & 0x209L) != 0) {
                if (boundItem != null) {
                    itemStarred = boundItem.isLiked();
                }
            }
        }
        if ((dirtyFlags & 0x203L) != 0) {
            // Passes the same default avatar drawable in both placeholder positions.
            ImageLoader.loadCircleImageWithPlaceholders(this.avatar, itemAvatar, getDrawableFromResource(this.avatar, R.drawable.ic_user_avatar_default), getDrawableFromResource(this.avatar, R.drawable.ic_user_avatar_default));
        }
        if ((dirtyFlags & 0x281L) != 0) {
            TextViewBindingAdapter.setText(this.descText, itemDesc);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, itemName);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            TextViewBindingAdapter.setText(this.countText, itemCount);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            // The badge follows the boolean, which stays false when no item is bound.
            RecommendItem.setStarState(this.badgeView, itemStarred);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, itemSubtitle);
        }
        // The eye icon depends on no item property, so it is set only on the full pass started by
        // invalidateAll().
        if ((dirtyFlags & 0x200L) != 0) {
            NightBindingAdapters.bindDrawable(this.eyesIcon, "ic_big_eyes");
        }
        if ((dirtyFlags & 0x221L) != 0) {
            TextViewBindingAdapter.setText(this.tagText, itemTagText);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 0x200 alone matches every mask, so item bits set
                // before this call add nothing to the coming pass.
                dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including the 0x200 set at construction, so a new row reports
            // pending work until its first pass has run.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}

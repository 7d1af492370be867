/*
 * Binds a fans list row to a MineFansItem, filling an avatar, a name text and a description text,
 * and setting a drawable on the action button. setItem subscribes to the item and marks bit 0x1.
 * The item's property ids 4, 88 and 16 each set one more bit through onChangeItem. executeBindings
 * snapshots and clears the bits, calls only the getters whose masks match and writes the matching
 * views. The action button is bound only on the 0x10 pass that invalidateAll starts.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.ImageLoader;
import com.torsavel.hs.utils.image.NightBindingAdapters;
import com.torsavel.hs.view.user.mine.fans.MineFansItem;

/**
 * 粉丝
 */
public class MineFansBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because all five views are found through binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private MineFansItem item;
    public final Button actionButton;
    public final ImageView avatar;
    public final RelativeLayout rootLayout;
    public final TextView nameText;
    public final TextView descText;
    /**
     * Replaced by 0x10 when the constructor calls invalidateAll().
     */
    private long dirtyFlags = -1L;

    public MineFansBinding(DataBindingComponent bindingComponent, View root) {
        // A single observable slot holds the item.
        super(bindingComponent, root, 1);
        final Object[] bindings =
            mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.actionButton = (Button) bindings[2];
        // Clears the binding tag that mapBindings relied on to find this view.
        this.actionButton.setTag(null);
        this.avatar = (ImageView) bindings[1];
        this.avatar.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[4];
        this.nameText.setTag(null);
        this.descText = (TextView) bindings[3];
        this.descText.setTag(null);
        setRootTag(root);
        // Sets 0x10 and requests the first pass, which binds the action button and all three item
        // views.
        invalidateAll();
    }
    public static MineFansBinding inflate(
        LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MineFansBinding inflate(LayoutInflater inflater,
                                          DataBindingComponent bindingComponent) {
        // Inflates with no parent, so bind's root tag check runs before construction.
        return bind(inflater.inflate(R.layout.item_mine_fans, null, false),
            bindingComponent);
    }
    public static MineFansBinding inflate(LayoutInflater inflater,
                                          ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static MineFansBinding inflate(LayoutInflater inflater,
                                          ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_mine_fans, root,
            attachToRoot, bindingComponent);
    }
    public static MineFansBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MineFansBinding bind(View view,
                                       DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag; other views are rejected before any cast.
        if (!"layout/item_mine_fans_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MineFansBinding(bindingComponent, view);
    }
    /**
     * Id 0 sets 0x1, shared by every item mask; ids 4, 88 and 16 set 0x2, 0x4 and 0x8. Example: id
     * 88 sets 0x4, which only the 0x15 mask matches, so only descText is refreshed. Unlisted ids
     * return false, so no rebind is requested.
     */
    private boolean onChangeItem(MineFansItem Item, int fieldId) {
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
            case 88: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 16: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
        }
    }
        return false;
    }

    public void setItem(MineFansItem Item) {
        // Moves the slot 0 listener to this item, so the previous item's changes stop arriving.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            // 0x1 is in all three item masks, so a new item rebinds the avatar and both texts, but
            // not the action button, whose mask is 0x10 alone.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    public MineFansItem getItem() {
        return item;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 53 is handled, with a cast to MineFansItem; other ids return false.
        switch (variableId) {
            case 53:
                setItem((MineFansItem) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable, so it alone is forwarded.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((MineFansItem) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and resetting under one lock keeps changes that arrive mid-pass for the next
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemName = null;
        java.lang.String itemAvatar = null;
        java.lang.String itemDesc = null;
        MineFansItem boundItem = getItem();
        // 0x1f covers all five bits; with none set, no getter runs.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                // Without an item, all three values stay null, so the texts are cleared and the
                // loader receives a null URL.
                if (boundItem != null) {
                    itemName = boundItem.getNickName();
                }
            }
            if ((dirtyFlags & 0x13L) != 0) {
                if (boundItem != null) {
                    itemAvatar = boundItem.getAvatar();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (boundItem != null) {
                    itemDesc = boundItem.getDescription();
                }
            }
        }
        // Uses no item value, so it runs only when invalidateAll() has set 0x10, not on item changes.
        if ((dirtyFlags & 0x10L) != 0) {
            NightBindingAdapters.bindDrawable(this.actionButton, "title_text");
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // The same default avatar drawable fills both placeholder arguments.
            ImageLoader.loadCircleImageWithPlaceholders(this.avatar, itemAvatar, getDrawableFromResource(this.avatar, R.drawable.ic_user_avatar_default), getDrawableFromResource(this.avatar, R.drawable.ic_user_avatar_default));
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, itemName);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.descText, itemDesc);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits, since 0x10 already matches all four masks.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x10 from construction.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Binds a message list row to a MessageItem, filling an avatar, an icon image and three text
 * views. setItem stores the item and subscribes to it. Property ids the item reports go through
 * onFieldChange to onChangeItem, which sets one bit each in dirtyFlags. executeBindings takes and
 * clears the bits under the lock, and calls a getter and writes its view only when that view's
 * mask matches. invalidateAll sets 0x40, which is present in all five masks, so the first pass
 * after construction sets every view.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.ImageLoader;
import com.torsavel.hs.view.user.message.MessageItem;

/**
 * 消息 cell
 */
public class MessageCellBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because every view in this layout is found through its binding tag; none is looked up
     * by id alone.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private MessageItem item;
    public final ImageView avatar;
    public final ImageView icon;
    public final RelativeLayout rootLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView timeText;
    /**
     * Replaced by 0x40 when the constructor calls invalidateAll().
     */
    private long dirtyFlags = -1L;

    public MessageCellBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used for the item.
        super(bindingComponent, root, 1);
        final Object[] bindings =
            mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.avatar = (ImageView) bindings[1];
        this.avatar.setTag(null);
        this.icon = (ImageView) bindings[5];
        this.icon.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[4];
        this.subtitleText.setTag(null);
        this.timeText = (TextView) bindings[2];
        this.timeText.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x40 and requests the first pass, so all five views are set
        // even with no item.
        invalidateAll();
    }
    public static MessageCellBinding inflate(
        LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MessageCellBinding inflate(LayoutInflater inflater,
                                             DataBindingComponent bindingComponent) {
        // Inflates without a parent, then relies on bind to check the root tag.
        return bind(inflater.inflate(R.layout.item_message_cell, null, false),
            bindingComponent);
    }
    public static MessageCellBinding inflate(LayoutInflater inflater,
                                             ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static MessageCellBinding inflate(LayoutInflater inflater,
                                             ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_message_cell, root,
            attachToRoot, bindingComponent);
    }
    public static MessageCellBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MessageCellBinding bind(View view,
                                          DataBindingComponent bindingComponent) {
        // Only this layout's root carries this tag; any other view is rejected before its children
        // are cast.
        if (!"layout/item_message_cell_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MessageCellBinding(bindingComponent, view);
    }
    /**
     * Maps the item's property ids to bits. Id 0 sets 0x1, shared by every mask, and ids 4, 54,
     * 16, 23 and 29 set 0x2 to 0x20, one view each. For example, id 16 sets 0x8; only the 0x49
     * mask holds it, so only titleText is refreshed. Unlisted ids return false and no rebind is
     * requested.
     */
    private boolean onChangeItem(MessageItem Item, int fieldId) {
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
            case 54: {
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
            case 23: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 29: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
        }
    }
        return false;
    }

    public void setItem(MessageItem Item) {
        // Moves the slot 0 listener to the new item, dropping the old item's notifications.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            // 0x1 is in every mask in executeBindings(), so a new item rebinds all five views.
            dirtyFlags |= 0x1L;
        }
        // Announces the change under variable id 53, which setVariable also routes here.
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    public MessageItem getItem() {
        return item;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only id 53, casting the value to MessageItem, so a value of another type throws;
        // other ids return false.
        switch (variableId) {
            case 53:
                setItem((MessageItem) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so only it is forwarded to onChangeItem.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((MessageItem) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under one lock, so a change made during the pass is kept for a
        // later one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        java.lang.String itemSubtitle = null;
        java.lang.String itemAvatar = null;
        java.lang.String itemIcon = null;
        MessageItem boundItem = getItem();
        java.lang.String itemTime = null;
        // 0x7f unites all seven bits; with none set, no getter is called. After invalidateAll, the
        // value 0x40 matches every inner mask.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x49L) != 0) {
                // A null item leaves every value null, so each text view is cleared and both
                // loaders receive a null source.
                if (boundItem != null) {
                    itemTitle = boundItem.getContent();
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                if (boundItem != null) {
                    itemSubtitle = boundItem.getCreateDate();
                }
            }
            if ((dirtyFlags & 0x43L) != 0) {
                if (boundItem != null) {
                    itemAvatar = boundItem.getAvatar();
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (boundItem != null) {
                    itemIcon = boundItem.getImage();
                }
            }
            if ((dirtyFlags & 0x45L) != 0) {
                if (boundItem != null) {
                    itemTime = boundItem.getNickname();
                }
            }
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // The default avatar drawable is given for both placeholder arguments.
            ImageLoader.loadCircleImageWithPlaceholders(this.avatar, itemAvatar, getDrawableFromResource(this.avatar, R.drawable.ic_user_avatar_default), getDrawableFromResource(this.avatar, R.drawable.ic_user_avatar_default));
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // The icon goes through the plain loader, with no placeholder drawable.
            ImageLoader.loadImage(this.icon, itemIcon);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, itemSubtitle);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            TextViewBindingAdapter.setText(this.timeText, itemTime);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits, since 0x40 already matches all five masks.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any bit is set, including the 0x40 from construction.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}

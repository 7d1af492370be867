/*
 * Binds a follow list row to a MineFollowItem, writing an avatar and two text views from the item.
 * The follow button is found by id and exposed as a field, but nothing is bound to it. setItem
 * subscribes to the item and sets 0x1, and onChangeItem turns property ids 4, 88 and 16 into bits
 * 0x2, 0x4 and 0x8. executeBindings snapshots and clears the bits, then fetches and writes only
 * the views whose masks match. invalidateAll sets 0x10, shared by all three masks, so construction
 * ends with a full pass.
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
import com.torsavel.hs.view.user.mine.follow.MineFollowItem;

/**
 * 关注
 */
public class MineFollowBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Puts btn_mine_follow in slot 4, so mapBindings finds it by id even though it has no binding
     * tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_mine_follow, 4);
    }

    private MineFollowItem item;
    public final Button followButton;
    public final ImageView avatar;
    public final RelativeLayout rootLayout;
    public final TextView nameText;
    public final TextView descText;
    /**
     * Replaced by 0x10 when the constructor calls invalidateAll().
     */
    private long dirtyFlags = -1L;

    public MineFollowBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, for the item.
        super(bindingComponent, root, 1);
        final Object[] bindings =
            mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Has no binding expression, so its tag is kept and executeBindings() never writes to it.
        this.followButton = (Button) bindings[4];
        this.avatar = (ImageView) bindings[1];
        // Clears the binding tag that mapBindings used to locate this view.
        this.avatar.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.descText = (TextView) bindings[2];
        this.descText.setTag(null);
        setRootTag(root);
        // Sets 0x10 and requests the first pass, so the avatar and both texts are set even before
        // an item is given.
        invalidateAll();
    }
    public static MineFollowBinding inflate(
        LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MineFollowBinding inflate(LayoutInflater inflater,
                                            DataBindingComponent bindingComponent) {
        // Inflates with no parent; bind then verifies the root tag.
        return bind(inflater.inflate(R.layout.item_mine_follow, null, false),
            bindingComponent);
    }
    public static MineFollowBinding inflate(LayoutInflater inflater,
                                            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static MineFollowBinding inflate(LayoutInflater inflater,
                                            ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_mine_follow, root,
            attachToRoot, bindingComponent);
    }
    public static MineFollowBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MineFollowBinding bind(View view,
                                         DataBindingComponent bindingComponent) {
        // Only this layout's root carries this tag; any other view fails here rather than at a
        // cast in the constructor.
        if (!"layout/item_mine_follow_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MineFollowBinding(bindingComponent, view);
    }
    /**
     * Id 0 sets 0x1, shared by all masks; ids 4, 88 and 16 set 0x2, 0x4 and 0x8. Example: id 4
     * sets 0x2, matched only by 0x13, so only the avatar reloads. Unlisted ids return false, and
     * no rebind follows.
     */
    private boolean onChangeItem(MineFollowItem Item, int fieldId) {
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

    public void setItem(MineFollowItem Item) {
        // Moves the slot 0 listener to the new item, so the old item's changes no longer reach
        // this row.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            // 0x1 is in every mask in executeBindings(), so a new item rebinds all three views.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    public MineFollowItem getItem() {
        return item;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 53 is handled, with a cast to MineFollowItem; other ids return false.
        switch (variableId) {
            case 53:
                setItem((MineFollowItem) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((MineFollowItem) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step keeps changes that arrive during the pass for
        // the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemName = null;
        java.lang.String itemAvatar = null;
        java.lang.String itemDesc = null;
        MineFollowItem boundItem = getItem();
        // 0x1f unites all five bits; with none set, nothing is fetched or written.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                // A null item leaves every value null, so both texts are cleared and the loader
                // receives a null URL.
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
        if ((dirtyFlags & 0x13L) != 0) {
            // The default avatar drawable fills both placeholder arguments.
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
                // Overwrites pending bits, since 0x10 already matches every mask.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is set, including the 0x10 from construction.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}

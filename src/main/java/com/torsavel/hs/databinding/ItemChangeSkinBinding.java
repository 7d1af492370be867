/*
 * Binds a SkinItem to a skin row: cover image, name, an "x"-prefixed amount and a status text. It
 * also sets the visibility of a divider, ripple view, date view, badge and status view from the
 * selected flag and the amount. setSkinItem, and field changes on the observed item, set bits in
 * mDirtyFlags. executeBindings takes those bits under the lock, derives the visibility rules and
 * touches only the views whose masks match. Instances come from the inflate overloads or bind,
 * which requires a root tagged for item_change_skin.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.view.user.skin.SkinItem;
import com.torsavel.hs.view.widget.HsRippleView;

public class ItemChangeSkinBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null because every view in this layout is found by tag; none comes from an id-only
        // lookup.
        sViewsWithIds = null;
    }

    /**
     * Bit 0x1 is the item reference, then 0x2 is field 38, 0x4 field 43, 0x8 field 88, 0x10 field
     * 60, 0x20 field 35, and 0x40 the full refresh. Higher bits appear only in the local copy
     * inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    private SkinItem skinItem;
    public final ImageView cover;
    private final View divider;
    private final HsRippleView rippleView;
    private final TextView nameView;
    private final TextView dateView;
    private final LinearLayout badgeLayout;
    private final TextView countView;
    private final TextView statusView;
    public final LinearLayout rootLayout;

    public ItemChangeSkinBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // There are nine slots: the root at 0 and eight bound views at 1 to 8, each with its tag
        // cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.cover = (ImageView) bindings[1];
        this.cover.setTag(null);
        this.divider = (View) bindings[2];
        this.divider.setTag(null);
        this.rippleView = (HsRippleView) bindings[3];
        this.rippleView.setTag(null);
        this.nameView = (TextView) bindings[4];
        this.nameView.setTag(null);
        this.dateView = (TextView) bindings[5];
        this.dateView.setTag(null);
        this.badgeLayout = (LinearLayout) bindings[6];
        this.badgeLayout.setTag(null);
        this.countView = (TextView) bindings[7];
        this.countView.setTag(null);
        this.statusView = (TextView) bindings[8];
        this.statusView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets 0x40, which overlaps every mask, so the first pass writes all bound views.
        invalidateAll();
    }

    public static ItemChangeSkinBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemChangeSkinBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_change_skin, null, false), bindingComponent);
    }

    public static ItemChangeSkinBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemChangeSkinBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemChangeSkinBinding) DataBindingUtil.inflate(inflater, R.layout.item_change_skin, root, attachToRoot, bindingComponent);
    }

    public static ItemChangeSkinBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemChangeSkinBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root tagged for any other layout throws rather than binding mismatched slots.
        if (!"layout/item_change_skin_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemChangeSkinBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 53: {
                setSkinItem((SkinItem) variable);
                return true;
            }
        }
        return false;
    }

    public SkinItem getSkinItem() {
        return skinItem;
    }

    /**
     * Moves observation at slot 0 to the new item, sets 0x1 so every derived value is recomputed,
     * notifies property 53 and requests a rebind.
     */
    public void setSkinItem(SkinItem skinItem) {
        updateRegistration(0, skinItem);
        this.skinItem = skinItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Each known field id sets its own bit and returns true; unknown ids return false and cause no
     * rebind.
     */
    private boolean onChangeSkinItem(SkinItem skinItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 38: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 43: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 88: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 60: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 35: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSkinItem((SkinItem) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock keeps changes made during the pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String skinItemCoverUrlGet = null;
        java.lang.String skinItemNameGet = null;
        int skinItemCount = 0;
        java.lang.String skinItemStatus = null;
        boolean skinItemSelected = false;
        SkinItem skinItem = this.skinItem;
        java.lang.String skinItemCountStringX = null;
        int skinItemSelectedVisibility = 0;
        // the badge is hidden for a selected item or a zero count, the status text otherwise
        boolean hideBadge = false;
        boolean hideStatus = false;

        if ((dirtyFlags & 0x7fL) != 0) {


            if (((dirtyFlags & 0x43L) != 0)) {
                if (skinItem != null) {
                    skinItemCoverUrlGet = skinItem.getCover();
                }
            }


            if (((dirtyFlags & 0x49L) != 0)) {
                if (skinItem != null) {
                    skinItemNameGet = skinItem.getName();
                }
            }


            // Mask 0x51 covers field 60. An amount of 3 gives "x3", and a null item still gives
            // "x0" because the count stays 0.
            if (((dirtyFlags & 0x51L) != 0)) {
                if (skinItem != null) {
                    skinItemCount = skinItem.getAmount();
                }

                skinItemCountStringX = "x" + skinItemCount;
            }


            if (((dirtyFlags & 0x61L) != 0)) {
                if (skinItem != null) {
                    skinItemStatus = skinItem.getStatusText();
                }
            }


            // Mask 0x55 is the item bit, the refresh bit, field 43 and field 60, so both the
            // selected flag and the amount affect badge and status visibility.
            if (((dirtyFlags & 0x55L) != 0)) {
                if (skinItem != null) {
                    skinItemSelected = skinItem.isSelected();
                }

                // The selected flag is recorded as extra bits in the local copy only. When not
                // selected, 0x800 and 0x2000 route the amount check below; when selected, 0x1000
                // and 0x4000 are set instead and that check is skipped.
                if ((dirtyFlags & 0x55L) != 0) {
                    if (skinItemSelected) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                    }
                }

                if (((dirtyFlags & 0x45L) != 0)) {
                    if (skinItemSelected) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }

                // Under mask 0x45, which leaves out field 60, a selected item shows the divider,
                // ripple and date views and an unselected one removes them with GONE.
                if ((dirtyFlags & 0x45L) != 0) {
                    skinItemSelectedVisibility = skinItemSelected ? View.VISIBLE : View.GONE;
                }
            }
        }

        // Reached only when the item is not selected. The amount is read again because a change to
        // field 43 alone does not match mask 0x51, so the count above was never loaded.
        if ((dirtyFlags & 0x2800L) != 0) {

            if (skinItem != null) {
                skinItemCount = skinItem.getAmount();
            }

            // With the item not selected, an amount of 0 gives hideBadge true and hideStatus
            // false, and an amount of 5 gives the reverse.
            if ((dirtyFlags & 0x2000L) != 0) {
                hideBadge = skinItemCount == 0;
            }
            if ((dirtyFlags & 0x800L) != 0) {
                hideStatus = skinItemCount != 0;
            }
        }

        int badgeVisibility = 0;
        int statusVisibility = 0;

        // A selected item sets both hide flags, so the badge and the status are hidden whatever
        // the amount.
        if ((dirtyFlags & 0x55L) != 0) {

            if (skinItemSelected) {
                hideStatus = true;
            }
            if (skinItemSelected) {
                hideBadge = true;
            }

            if ((dirtyFlags & 0x55L) != 0) {
                if (hideStatus) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }

            if ((dirtyFlags & 0x55L) != 0) {
                if (hideBadge) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }

            // GONE rather than INVISIBLE, so hidden views take no space.
            badgeVisibility = hideBadge ? View.GONE : View.VISIBLE;
            statusVisibility = hideStatus ? View.GONE : View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x43L) != 0) {

            // The same placeholder is given twice; a null item passes a null URL.
            com.torsavel.hs.view.user.skin.SkinItem.loadCover(this.cover, skinItemCoverUrlGet, getDrawableFromResource(cover, R.drawable.ic_placeholder_88_116), getDrawableFromResource(cover, R.drawable.ic_placeholder_88_116));
        }
        if ((dirtyFlags & 0x45L) != 0) {

            this.divider.setVisibility(skinItemSelectedVisibility);
            this.rippleView.setVisibility(skinItemSelectedVisibility);
            this.dateView.setVisibility(skinItemSelectedVisibility);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            TextViewBindingAdapter.setText(this.nameView, skinItemNameGet);
        }
        // statusView's visibility is set here under 0x55 and its text below under 0x61, so either
        // can change without the other.
        if ((dirtyFlags & 0x55L) != 0) {

            this.badgeLayout.setVisibility(badgeVisibility);
            this.statusView.setVisibility(statusVisibility);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            TextViewBindingAdapter.setText(this.countView, skinItemCountStringX);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.statusView, skinItemStatus);
        }
    }
}

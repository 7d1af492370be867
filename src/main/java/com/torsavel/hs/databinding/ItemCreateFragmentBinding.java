/*
 * Binds a CreateListViewModel to a row: its story name fills a label and its finished flag shows
 * or hides an icon. setCreateItem, and field changes on the observed item, set bits in mDirtyFlags
 * and request a rebind. executeBindings takes and clears the bits under the lock and updates only
 * the views whose mask matches. The two ripple views are exposed as fields but get no bound
 * values. Instances come from the inflate overloads or bind, which requires a root tagged for
 * item_create_fragment.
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
import com.torsavel.hs.view.widget.HsRippleView;
import com.torsavel.hs.view.write.list.CreateListViewModel;

public class ItemCreateFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 3 and 4 hold the menu and jump ripple views, found by id because they carry no
        // bound value.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_menu_layout, 3);
        sViewsWithIds.put(R.id.rv_jump_layout, 4);
    }

    /**
     * Bit 0x1 is the item reference, 0x2 is field 84, 0x4 is field 26, and 0x8 is the full
     * refresh. All bits are set until the constructor's invalidateAll sets 0x8.
     */
    private long mDirtyFlags = -1L;
    private CreateListViewModel createItem;
    public final ImageView iconView;
    private final RelativeLayout rootLayout;
    public final TextView labelView;
    public final HsRippleView jumpLayout;
    public final HsRippleView menuLayout;

    public ItemCreateFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // There are five slots: the root, label and icon from tags at 0 to 2, and the ripple views
        // at 3 and 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelView = (TextView) bindings[1];
        this.labelView.setTag(null);
        this.jumpLayout = (HsRippleView) bindings[4];
        // Views from sViewsWithIds keep their tags; only the tagged views above are cleared.
        this.menuLayout = (HsRippleView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public static ItemCreateFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemCreateFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_create_fragment, null, false), bindingComponent);
    }

    public static ItemCreateFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a parent, DataBindingUtil inflates and binds together, and attachToRoot decides whether
     * the row joins root.
     */
    public static ItemCreateFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemCreateFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.item_create_fragment, root, attachToRoot, bindingComponent);
    }

    public static ItemCreateFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemCreateFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root tagged for any other layout throws rather than binding mismatched slots.
        if (!"layout/item_create_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCreateFragmentBinding(bindingComponent, view);
    }

    /**
     * Only variable id 53 is accepted, cast to CreateListViewModel; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 53: {
                setCreateItem((CreateListViewModel) variable);
                return true;
            }
        }
        return false;
    }

    public CreateListViewModel getCreateItem() {
        return createItem;
    }

    /**
     * Moves observation at slot 0 to the new item, marks 0x1 so the label and icon both refresh,
     * then notifies property 53 and requests a rebind. A null item clears the label and hides the
     * icon.
     */
    public void setCreateItem(CreateListViewModel createItem) {
        updateRegistration(0, createItem);
        this.createItem = createItem;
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

    /**
     * Replaces any pending bits with 0x8, which overlaps both masks, so the next pass rewrites the
     * label and the icon.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Field 84 sets 0x2 (label), field 26 sets 0x4 (icon), and field 0 sets 0x1 (both); unknown
     * ids return false.
     */
    private boolean onChangeCreateItem(CreateListViewModel createListViewModel,
                                       int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 84: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 26: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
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
                return onChangeCreateItem((CreateListViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing together under the lock keeps a concurrent change for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String createItemStoryName = null;
        CreateListViewModel createItem = this.createItem;
        int createItemFinishedAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        boolean createItemFinished = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xb is 0x8, 0x2 and 0x1. A field 84 change (flags 0x2) rereads only the story
            // name, since 0xd lacks 0x2.
            if (((dirtyFlags & 0xbL) != 0)) {
                if (createItem != null) {
                    createItemStoryName = createItem.getStoryName();
                }
            }


            if (((dirtyFlags & 0xdL) != 0)) {

                if (createItem != null) {
                    createItemFinished = createItem.isFinished();
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (createItemFinished) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }


                // A finished item gives VISIBLE, while an unfinished or null item gives INVISIBLE,
                // so the icon keeps its space in the layout either way.
                createItemFinishedAndroidViewViewGONEAndroidViewViewVISIBLE = (createItemFinished) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            this.iconView.setVisibility(createItemFinishedAndroidViewViewGONEAndroidViewViewVISIBLE);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // A null item sets the label text to null.
            TextViewBindingAdapter.setText(this.labelView, createItemStoryName);
        }
    }
}

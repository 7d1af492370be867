/*
 * Binds a settings row with a title, a detail text and an arrow inside a root relative layout, and
 * exposes each as a field. The static factories either inflate the layout or accept an existing
 * root. They end in bind's tag check or in DataBindingUtil, which create the instance. The
 * constructor copies the four mapped views, clears the root's marker and calls invalidateAll.
 * mDirtyFlags then shows a pending rebind until executeBindings consumes it under the instance
 * lock.
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavel.hs.R;

public class IncludeSettingsDetailItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Three ids take slots 1 to 3 in listed order. The detail text is placed after the arrow.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.item_title, 1);
        sViewsWithIds.put(R.id.arrow, 2);
        sViewsWithIds.put(R.id.item_detail, 3);
    }
    // views
    public final ImageView ivArrow;
    public final RelativeLayout rlRoot;
    public final TextView tvItemDetail;
    public final TextView tvItemTitle;

    /**
     * Every bit starts set. The constructor's invalidateAll then sets the value to exactly 0x1.
     */
    private long mDirtyFlags = -1L;
    public IncludeSettingsDetailItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus title, arrow and detail. The count must be the highest index
        // plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivArrow = (ImageView) bindings[2];
        this.rlRoot = (RelativeLayout) bindings[0];
        // Drops the layout marker now that bind has accepted the root. setRootTag then records
        // this binding on it.
        this.rlRoot.setTag(null);
        this.tvItemDetail = (TextView) bindings[3];
        this.tvItemTitle = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // False only after executeBindings has reset the flags and before the next
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for all ids, since no variables exist to assign.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing together under the lock avoids losing a flag set by a concurrent
            // invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used. The flag is set before requestRebind so the scheduled pass sees
            // it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public static IncludeSettingsDetailItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static IncludeSettingsDetailItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // A parentless, unattached inflate that still goes through bind's tag check.
        return bind(inflater.inflate(R.layout.include_settings_detail_item, null, false), bindingComponent);
    }
    public static IncludeSettingsDetailItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static IncludeSettingsDetailItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The parent and attach flag go straight to DataBindingUtil, which returns the binding for
        // this layout.
        return (IncludeSettingsDetailItemBinding)DataBindingUtil.inflate(inflater, R.layout.include_settings_detail_item, root, attachToRoot, bindingComponent);
    }
    public static IncludeSettingsDetailItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static IncludeSettingsDetailItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Builds only when the root carries this layout's tag. Any other value throws and names
        // the tag that was found.
        if ("layout/include_settings_detail_item_0".equals(view.getTag())) {
            return new IncludeSettingsDetailItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

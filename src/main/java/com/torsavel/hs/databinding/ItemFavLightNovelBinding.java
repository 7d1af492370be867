/*
 * Wraps a layout whose only exposed view is its LinearLayout root, kept private, with no ID
 * lookups, variables or expressions. Binding checks the root tag and attaches the binding to the
 * view, and executeBindings only clears the full-rebind flag.
 */
package com.torsavel.hs.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torsavel.hs.R;

public class ItemFavLightNovelBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Null because no view is looked up by ID; the single slot is filled from the root's tag.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout llRoot;

    public ItemFavLightNovelBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot, index 0, which holds the root LinearLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemFavLightNovelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemFavLightNovelBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached and routes through bind, so a view lacking this layout's root tag
        // throws RuntimeException instead of being wrapped.
        return bind(inflater.inflate(R.layout.item_fav_light_novel, null, false), bindingComponent);
    }
    public static ItemFavLightNovelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemFavLightNovelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ItemFavLightNovelBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_fav_light_novel, root, attachToRoot, bindingComponent);
    }
    public static ItemFavLightNovelBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemFavLightNovelBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_fav_light_novel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFavLightNovelBinding(bindingComponent, view);
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so any id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are cleared under the lock; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag: 0x1L requests a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Set here and cleared by the next executeBindings, so hasPendingBindings is true only
            // in between.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

}

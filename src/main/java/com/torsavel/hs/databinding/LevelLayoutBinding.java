/*
 * Binds R.layout.view_level_layout and keeps only its root RelativeLayout, in a private field, so
 * callers obtain the root through ViewDataBinding.getRoot. All inflate overloads end in bind or
 * DataBindingUtil.inflate, and bind reaches the constructor only when the root's layout tag
 * matches. The constructor maps the root, stores the binding on it and calls invalidateAll.
 * dirtyFlags is the only state, guarded by the instance lock.
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.torsavel.hs.R;

public class LevelLayoutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, so a pass is pending until executeBindings runs.
     */
    private long dirtyFlags = -1;
    private final RelativeLayout rootLayout;

    public LevelLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // With a null include table and a null id map, mapBindings fills just slot 0 with the
        // root.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // The cleared layout tag makes a second bind(View) on this root fail.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static LevelLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LevelLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then handed to bind for the tag check.
        return bind(inflater.inflate(R.layout.view_level_layout, null, false), bindingComponent);
    }

    public static LevelLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LevelLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LevelLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.view_level_layout, root, attachToRoot, bindingComponent);
    }

    public static LevelLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Tags other than this exact layout tag, including null, lead to the RuntimeException.
        if ("layout/view_level_layout_0".equals(view.getTag())) {
            return new LevelLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static LevelLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables in this layout, so false is returned for any id.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag used; requestRebind queues the pass that resets it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean pending = false;
        synchronized (this) {
            // Any non-zero value, including the starting -1, is treated as pending.
            if (this.dirtyFlags != 0) {
                pending = true;
            }
        }
        return pending;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // No expressions exist here, so resetting the flags is the whole pass.
            this.dirtyFlags = 0;
        }
    }
}

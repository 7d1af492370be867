/*
 * Binds a layout whose root is a single TextView, exposed as tvTag. A static inflate or bind call
 * verifies the root's layout tag and then constructs the binding. The constructor fills one slot
 * and marks the binding dirty. Nothing is bound to data, so executeBindings only clears the flag.
 */
package com.torsavel.hs.databinding;

import android.view.View;

import com.torsavel.hs.R;

public class SearchTagItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because the only view is the root, which mapBindings places at slot 0 without an id
     * lookup.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.TextView tvTag;

    /**
     * Set to all bits, so a new binding reports pending work until its first executeBindings pass.
     */
    private long mDirtyFlags = -1L;

    public SearchTagItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot, holding the root TextView itself.
        final Object[] bindings = mapBindings(bindingComponent, root, 1
                , sIncludes, sViewsWithIds);
        this.tvTag = (android.widget.TextView) bindings[0];
        // Clears the TextView's layout tag after mapping; because tvTag is also the root,
        // setRootTag then stores this binding on that same view.
        this.tvTag.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the flags atomically; the copy is read by nothing afterwards, so the
        // only effect is that hasPendingBindings turns false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Marks the single flag and schedules a rebind, which makes hasPendingBindings true
            // until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static SearchTagItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SearchTagItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.search_tag_item, null, false), bindingComponent);
    }
    public static SearchTagItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SearchTagItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (SearchTagItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.search_tag_item, root, attachToRoot, bindingComponent);
    }
    public static SearchTagItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SearchTagItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from search_users_item carries layout/search_users_item_0, fails this
        // comparison and throws a RuntimeException that names the tag it found.
        if (!"layout/search_tag_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchTagItemBinding(bindingComponent, view);
    }
}

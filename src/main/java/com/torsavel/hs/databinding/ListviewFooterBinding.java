/*
 * Wraps a list-footer layout, a LinearLayout root holding a ProgressBar and a TextView, and gives
 * direct field access to all three. A static inflate or bind call checks the root view's layout
 * tag and then builds the binding. The constructor maps the views into fixed slots and marks the
 * binding dirty. Nothing is bound to data, so executeBindings only clears the dirty flag.
 */
package com.torsavel.hs.databinding;

import android.view.View;

import com.torsavel.hs.R;

public class ListviewFooterBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 belongs to the
     * root, so the two children take slots 1 and 2.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.footer_progress, 1);
        sViewsWithIds.put(R.id.footer_textview, 2);
    }
    // views
    public final android.widget.ProgressBar footerProgress;
    public final android.widget.TextView footerTextview;
    public final android.widget.LinearLayout rootLayout;

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first
     * executeBindings; afterwards only bit 0x1 is ever set again.
     */
    private long mDirtyFlags = -1L;

    public ListviewFooterBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count of 3 covers the root plus the two id-mapped views; every index used below must
        // be smaller than this.
        final Object[] bindings = mapBindings(bindingComponent, root, 3
                , sIncludes, sViewsWithIds);
        this.footerProgress = (android.widget.ProgressBar) bindings[1];
        this.footerTextview = (android.widget.TextView) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag once mapping has read it, before setRootTag attaches this
        // binding to the view.
        this.rootLayout.setTag(null);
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
        // Reads and zeroes the flags in one locked step, so an invalidateAll that runs afterwards
        // leaves a fresh flag for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    public static ListviewFooterBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ListviewFooterBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.listview_footer, null, false), bindingComponent);
    }
    public static ListviewFooterBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ListviewFooterBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ListviewFooterBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.listview_footer, root, attachToRoot, bindingComponent);
    }
    public static ListviewFooterBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ListviewFooterBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view inflated from any other layout; an untagged view also fails, because
        // equals returns false for a null tag.
        if (!"layout/listview_footer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListviewFooterBinding(bindingComponent, view);
    }
}

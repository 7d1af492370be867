/*
 * Gives typed access to the share and report rows, icons and labels of the reader's more menu,
 * found in the inflated layout. It has no variables and no expressions: setVariable accepts
 * nothing, no objects are observed, and executeBindings only clears the pending flags, so every
 * change to these views is made by code that holds the public fields.
 */
package com.torsavel.hs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.torsavel.hs.R;

public class ViewReaderMoreMenuBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Six children are mapped by resource ID to slots 1 to 6; slot 0 is the root, found by its
     * binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_share, 1);
        sViewsWithIds.put(R.id.iv_share, 2);
        sViewsWithIds.put(R.id.tv_share, 3);
        sViewsWithIds.put(R.id.rl_report, 4);
        sViewsWithIds.put(R.id.iv_report, 5);
        sViewsWithIds.put(R.id.tv_report, 6);
    }
    // views
    public final android.widget.ImageView ivReport;
    public final android.widget.ImageView ivShare;
    public final android.widget.RelativeLayout rlReport;
    public final android.widget.RelativeLayout rlShare;
    public final android.widget.LinearLayout llMenu;
    public final android.widget.TextView tvReport;
    public final android.widget.TextView tvShare;
    /**
     * Only 0x1 is used, set by invalidateAll; executeBindings clears it without changing any view.
     */
    private long mDirtyFlags = -1;

    public ViewReaderMoreMenuBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed-object slots, since nothing here is data bound.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivReport = (android.widget.ImageView) bindings[5];
        this.ivShare = (android.widget.ImageView) bindings[2];
        this.llMenu = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is cleared; the ID-located children are left as they are.
        this.llMenu.setTag(null);
        this.rlReport = (android.widget.RelativeLayout) bindings[4];
        this.rlShare = (android.widget.RelativeLayout) bindings[1];
        this.tvReport = (android.widget.TextView) bindings[6];
        this.tvShare = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so setting any variable on this binding has no effect.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot is ever registered, so this never reports a change.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags is all a pass does, which makes hasPendingBindings false
            // afterwards.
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
    // makes
    public static ViewReaderMoreMenuBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewReaderMoreMenuBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and leaves the tag check to bind.
        return bind(inflater.inflate(R.layout.view_reader_more_menu, null, false), bindingComponent);
    }
    public static ViewReaderMoreMenuBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewReaderMoreMenuBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ViewReaderMoreMenuBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_reader_more_menu, root, attachToRoot, bindingComponent);
    }
    public static ViewReaderMoreMenuBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewReaderMoreMenuBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view not inflated from this layout fails the tag check and throws RuntimeException.
        if (!"layout/view_reader_more_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewReaderMoreMenuBinding(bindingComponent, view);
    }
}

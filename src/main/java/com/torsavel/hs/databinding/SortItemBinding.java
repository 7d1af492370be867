/*
 * Exposes a sort category row's centre image, title and root layout as typed fields, located once
 * in the constructor. With no variables or observers, the rebind cycle only sets and clears a
 * single dirty bit. The caller sets content on the views.
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavel.hs.R;

public class SortItemBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the image id to slot 1 and the title id to slot 2 for mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView centerImage;
    public final LinearLayout rootLayout;
    public final TextView titleView;
    /**
     * Bit 0x1 marks a pending full refresh; the starting -1 is overwritten by invalidateAll at
     * construction.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.iv_center, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
    }

    public SortItemBinding(DataBindingComponent bindingComponent, View root) {
        // No observable slots are needed.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.centerImage = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root is found through its binding tag, and then the tag is cleared; the id-mapped
        // children are left untouched.
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public static SortItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SortItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root is returned detached.
        return bind(inflater.inflate(R.layout.item_sort, null, false), bindingComponent);
    }

    public static SortItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SortItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (SortItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_sort, root, attachToRoot, bindingComponent);
    }

    public static SortItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the view is this layout's root, which also covers views with a null tag.
        if (!"layout/item_sort_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SortItemBinding(bindingComponent, view);
    }

    public static SortItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables, so every id yields false.
        switch (variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Nothing is bound, so the pass ends after clearing the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag and then calling requestRebind schedules a pass that will only
            // clear it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
}

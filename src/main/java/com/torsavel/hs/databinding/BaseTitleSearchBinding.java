/*
 * Wraps the search title bar layout in a binding that holds its root and three child views as
 * fields. A caller gets one by inflating the layout through a factory or by passing an existing
 * view to bind. bind checks the root tag before the constructor runs. No expressions are bound, so
 * executeBindings only resets the dirty state after the first scheduled rebind.
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavel.hs.R;

public class BaseTitleSearchBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns the edit field, search icon and cancel text to slots 1, 2 and 3. Slot 0 is left for
     * the root, which gives mapBindings an array of size 4.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_title_edit, 1);
        sViewsWithIds.put(R.id.iv_search, 2);
        sViewsWithIds.put(R.id.tv_cancel, 3);
    }
    public final TextView cancelText;
    public final ImageView searchIcon;
    public final EditText searchEdit;
    public final RelativeLayout rootLayout;

    /**
     * Starts as -1L (every bit set) so the binding reports pending work before its first rebind.
     * After that it holds only 0x1 or 0.
     */
    private long mDirtyFlags = -1L;

    public BaseTitleSearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills each slot from the ID map, or from slot 0 for the root, in a single
        // walk of the hierarchy. The casts below depend on the layout keeping those widget types.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.searchIcon = (ImageView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];;
        // Removes the layout tag from the root so that setRootTag can attach this binding. A
        // repeated bind on this view then throws.
        this.rootLayout.setTag(null);
        this.searchEdit = (EditText) bindings[1];
        this.cancelText = (TextView) bindings[3];
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings has run, and true again after each
        // invalidateAll.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules the pending rebind for a later frame. It is called after the lock is released.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change notification never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // Inflate and bind using DataBindingUtil

    public static BaseTitleSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BaseTitleSearchBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The null parent means the inflated root receives no parent layout parameters.
        return bind(inflater.inflate(R.layout.base_title_search_layout, null, false), bindingComponent);
    }

    public static BaseTitleSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BaseTitleSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it when attachToRoot is true.
        // The cast assumes the result is this binding class.
        return (BaseTitleSearchBinding)DataBindingUtil.inflate(inflater, R.layout.base_title_search_layout, root, attachToRoot, bindingComponent);
    }

    public static BaseTitleSearchBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BaseTitleSearchBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view tagged as this layout's root. Any other tag, including null, reaches
        // the RuntimeException.
        if ("layout/base_title_search_layout_0".equals(view.getTag())) {
            return new BaseTitleSearchBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

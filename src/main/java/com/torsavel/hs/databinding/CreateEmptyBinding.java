/*
 * Wraps the inflated R.layout.view_create_empty in a binding whose only view reference is its root
 * LinearLayout. The inflate and bind overloads all end in the constructor, and only once the
 * root's layout tag has been checked. The constructor collects the root through mapBindings,
 * attaches the binding to it and marks everything dirty. dirtyFlags is the only mutable state:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings zeroes it, each under the
 * instance lock.
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torsavel.hs.R;

public class CreateEmptyBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1, which has every bit set, so hasPendingBindings reports true from construction
     * until the first executeBindings pass.
     */
    private long dirtyFlags = -1;
    public final LinearLayout rootLayout;

    public CreateEmptyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot is enough because both the include table and the id map are null, so
        // mapBindings puts only the root at index 0.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the layout tag that bind checks means a second bind(View) on this same root
        // fails the tag test and throws.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static CreateEmptyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CreateEmptyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the view comes back detached and goes straight to the tag
        // check in bind.
        return bind(inflater.inflate(R.layout.view_create_empty, null, false), bindingComponent);
    }

    public static CreateEmptyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CreateEmptyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (CreateEmptyBinding) DataBindingUtil.inflate(inflater, R.layout.view_create_empty, root, attachToRoot, bindingComponent);
    }

    public static CreateEmptyBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view whose tag is exactly this layout name with the _0 suffix passes; a child
        // view, a view from another layout or an already bound root reaches the exception.
        if ("layout/view_create_empty_0".equals(view.getTag())) {
            return new CreateEmptyBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static CreateEmptyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The binding declares no variables, so every id is refused and false tells the caller
        // nothing was stored.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used; requestRebind then schedules executeBindings, which clears it
            // again.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean pending = false;
        synchronized (this) {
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
        // The reset happens under the lock, so an invalidateAll racing with this pass either lands
        // before it or leaves the flag set for the next pass.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}

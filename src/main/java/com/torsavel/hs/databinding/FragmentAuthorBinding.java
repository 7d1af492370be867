/*
 * Wraps the fragment_author layout, whose root is a NoOverRecyclerView exposed as recyclerView.
 * bind or inflate verifies the marker tag, and the constructor pulls that one view from a
 * single-slot array and calls invalidateAll. executeBindings only clears the dirty flags under the
 * instance lock. No variables or observed fields are accepted.
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsavel.hs.R;
import com.torsavel.hs.view.widget.NoOverRecyclerView;

public class FragmentAuthorBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final NoOverRecyclerView recyclerView;
    /**
     * -1 sets all 64 bits. hasPendingBindings reports true for any non-zero value, so what matters
     * here is only whether the flags are zero.
     */
    private long mDirtyFlags = -1;

    public FragmentAuthorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.recyclerView = (NoOverRecyclerView) bindings[0];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets rather than ORs the flag, so invalidating twice before a pass still leaves
            // exactly 0x1.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Example: right after construction the flags are 0x1, so this returns true. Once
            // executeBindings stores 0, it returns false until invalidateAll runs again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static FragmentAuthorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAuthorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast assumes fragment_author maps to this class. DataBindingUtil adds the tree to
        // root only when attachToRoot is true.
        return (FragmentAuthorBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_author, root, attachToRoot, bindingComponent);
    }

    public static FragmentAuthorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAuthorBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_author, null, false), bindingComponent);
    }

    public static FragmentAuthorBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAuthorBinding bind(View view, DataBindingComponent bindingComponent) {
        // A mismatched or null tag throws a RuntimeException naming the tag found.
        if (!"layout/fragment_author_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAuthorBinding(bindingComponent, view);
    }
}

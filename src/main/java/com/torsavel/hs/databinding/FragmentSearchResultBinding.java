/*
 * Binds the views of the fragment_search_result layout to typed fields: a recycler view and a
 * cover frame inside a root frame. The inflate and bind overloads verify the root tag and call the
 * constructor. The constructor maps 3 slots, casts them, and calls invalidateAll. mDirtyFlags is
 * the only mutable state, and rebinding just zeroes it under the lock.
 */
package com.torsavel.hs.databinding;

import com.torsavel.hs.R;
import com.torsavel.hs.view.widget.NoOverRecyclerView;

public class FragmentSearchResultBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Two IDs take slots 1 and 2. Slot 0 is the root, so the array has 3 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_search_layout, 1);
        sViewsWithIds.put(R.id.fl_cover_layout, 2);
    }
    // views
    public final android.widget.FrameLayout coverLayout;
    /**
     * Public here, so it can be used alongside getRoot.
     */
    public final android.widget.FrameLayout rootLayout;
    public final NoOverRecyclerView searchRecyclerView;

    @Override
    protected void executeBindings() {
        // Takes and clears the flags in one locked step. No view depends on the value.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets 0x1 and asks the base class to schedule a rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Shares the lock with the two writers above.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static FragmentSearchResultBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil.inflate constructs this class for R.layout.fragment_search_result. With
     * attachToRoot false, root only supplies layout params.
     */
    public static FragmentSearchResultBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentSearchResultBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_search_result, root, attachToRoot, bindingComponent);
    }
    public static FragmentSearchResultBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSearchResultBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent, then passes the view through bind's tag check.
        return bind(inflater.inflate(R.layout.fragment_search_result, null, false), bindingComponent);
    }
    public static FragmentSearchResultBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSearchResultBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not "layout/fragment_search_result_0". A null tag also
        // throws.
        if (!"layout/fragment_search_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSearchResultBinding(bindingComponent, view);
    }
    /**
     * -1 has every bit set, so the binding reads as pending until the first pass.
     */
    private long mDirtyFlags = -1;
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so all ids are refused.
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields are registered, so this always returns false.
        return false;
    }
    public FragmentSearchResultBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // The casts below index into this 3-slot array, so it must be filled first.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.coverLayout = (android.widget.FrameLayout) bindings[2];
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag. setRootTag then ties this binding to the view.
        this.rootLayout.setTag(null);
        this.searchRecyclerView = (NoOverRecyclerView) bindings[1];
        setRootTag(root);
        // rebind dynamics
        invalidateAll();
    }

}

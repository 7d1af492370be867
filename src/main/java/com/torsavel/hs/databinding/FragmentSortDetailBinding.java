/*
 * Binds the sort-detail layout, whose swipe-header root holds a recycler view, and exposes both as
 * public fields. The static inflate and bind overloads differ only in whether a parent is given
 * and which binding component is used. All of them reach the constructor through a tag check in
 * bind or through DataBindingUtil. The constructor reads the views from a two-slot array, clears
 * the root's marker tag and calls invalidateAll. The locked mDirtyFlags field then reports a
 * pending rebind until executeBindings clears it.
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsavel.hs.R;
import com.torsavel.hs.view.widget.NoOverRecyclerView;
import com.torsavel.hs.view.widget.refresh.SwipeHeaderViewLayout;

public class FragmentSortDetailBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the recycler needs an id entry. The root always fills slot 0, which makes its index
        // 1.
        sViewsWithIds.put(R.id.rv_container, 1);
    }
    // views
    public final NoOverRecyclerView rvContainer;
    public final SwipeHeaderViewLayout swipeHeaderLayout;

    /**
     * All bits are set, as -1 is in two's complement, until the constructor's invalidateAll
     * replaces the value with 0x1.
     */
    private long mDirtyFlags = -1L;
    public FragmentSortDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: slot 0 is the root cast to SwipeHeaderViewLayout, and slot 1 is the recycler.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rvContainer = (NoOverRecyclerView) bindings[1];
        this.swipeHeaderLayout = (SwipeHeaderViewLayout) bindings[0];
        // The root's marker tag is no longer needed once the binding exists. setRootTag then
        // associates this instance with the view.
        this.swipeHeaderLayout.setTag(null);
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
        // No layout variables exist, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock makes hasPendingBindings return false once
        // this pass has started.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Sets the flag first and then requests the rebind. executeBindings therefore always finds
        // bit 0 set when it runs.
        requestRebind();
    }

    public static FragmentSortDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSortDetailBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Creates the layout without a parent, then checks the root tag in bind and wraps the
        // result.
        return bind(inflater.inflate(R.layout.fragment_sort_detail, null, false), bindingComponent);
    }
    public static FragmentSortDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSortDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentSortDetailBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_sort_detail, root, attachToRoot, bindingComponent);
    }
    public static FragmentSortDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSortDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only roots tagged for this layout pass. Any other tag, or null, falls through to the
        // exception.
        if ("layout/fragment_sort_detail_0".equals(view.getTag())) {
            return new FragmentSortDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

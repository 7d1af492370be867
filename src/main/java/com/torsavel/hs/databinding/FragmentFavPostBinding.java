/*
 * Gives typed handles to the fragment_fav_post layout: a SwipeHeaderViewLayout, a ListView, two
 * FrameLayouts named for exception and no-data content, and the root. bind or inflate checks the
 * marker tag, and the constructor reads the fields from a five-slot array and calls invalidateAll.
 * executeBindings just clears the flags under the instance lock. No variables or observed fields
 * are accepted.
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.torsavel.hs.R;
import com.torsavel.hs.view.widget.refresh.SwipeHeaderViewLayout;

public class FragmentFavPostBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Four ids map to slots 1 to 4 in this order: refresh layout, list, exception, no-data. The
     * constructor reads them back by those numbers.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.srl_refresh_layout, 1);
        sViewsWithIds.put(R.id.lv_list_view_layout, 2);
        sViewsWithIds.put(R.id.fl_exception_layout, 3);
        sViewsWithIds.put(R.id.fl_no_data_layout, 4);
    }

    // views
    public final FrameLayout exceptionLayout;
    public final FrameLayout noDataLayout;
    public final ListView listView;
    private final FrameLayout rootLayout;
    public final SwipeHeaderViewLayout swipeLayout;
    private long mDirtyFlags = -1;

    public FragmentFavPostBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots, 0 to 4. Slot 0, the root, is the only one not listed in the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.exceptionLayout = (FrameLayout) bindings[3];
        this.noDataLayout = (FrameLayout) bindings[4];
        // listView is a plain ListView, so any adapter set on it must implement ListAdapter.
        this.listView = (ListView) bindings[2];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.swipeLayout = (SwipeHeaderViewLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // This lock pairs with the one in invalidateAll, so a flag set during a pass is either
            // read now or kept for the next one.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Returns true from the end of the constructor until the first executeBindings,
                // since the flags hold 0x1 in between.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is handled; each call returns false and stores nothing.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static FragmentFavPostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFavPostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentFavPostBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_fav_post, root, attachToRoot, bindingComponent);
    }

    public static FragmentFavPostBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFavPostBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The tree is inflated without a parent, so its root gets no parent layout parameters;
        // bind then checks the tag.
        return bind(inflater.inflate(R.layout.fragment_fav_post, null, false), bindingComponent);
    }

    public static FragmentFavPostBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFavPostBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag fails here without a NullPointerException, because equals is called on the
        // literal rather than on the tag.
        if (!"layout/fragment_fav_post_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFavPostBinding(bindingComponent, view);
    }
}

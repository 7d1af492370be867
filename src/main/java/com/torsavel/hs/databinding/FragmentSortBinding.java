/*
 * Wraps the sort-screen layout so callers get its recycler view and exception frame as typed
 * fields instead of looking them up by id. Every static factory ends in bind, which checks the
 * root view's tag before building an instance. The constructor maps the view tree once into an
 * array indexed by slot, copies the views out of it, and then calls invalidateAll to schedule a
 * rebind. mDirtyFlags is guarded by the instance lock and records whether that rebind is still
 * pending.
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.torsavel.hs.R;
import com.torsavel.hs.view.widget.NoOverRecyclerView;

public class FragmentSortBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is taken by the
     * root, so the two ids listed here use slots 1 and 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rv_root_view, 1);
        sViewsWithIds.put(R.id.fl_exception_layout, 2);
    }
    // views
    public final FrameLayout flExceptionLayout;
    private final RelativeLayout rlRootView;
    public final NoOverRecyclerView rvRootView;

    /**
     * Starts with every bit set, so a pending rebind shows before the constructor finishes.
     * invalidateAll then narrows it to bit 0.
     */
    private long mDirtyFlags = -1L;
    public FragmentSortBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The slot count must be one more than the highest index used. Here the root plus two
        // id-mapped views gives 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.flExceptionLayout = (FrameLayout) bindings[2];
        this.rlRootView = (RelativeLayout) bindings[0];
        // Clears the layout marker that bind compared against. setRootTag below then links this
        // binding to the root view.
        this.rlRootView.setTag(null);
        this.rvRootView = (NoOverRecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true only while the flag set by invalidateAll has not yet been cleared by
            // executeBindings.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This binding declares no variables, so it returns false for every variable id and
        // ignores the value.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset in one locked step. An invalidateAll on another thread then
        // either lands before the copy or stays pending for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag this layout uses. requestRebind then schedules
            // executeBindings, which resets the flags to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public static FragmentSortBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSortBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach. It then goes through bind, so a layout
        // whose root lacks the expected tag still fails.
        return bind(inflater.inflate(R.layout.fragment_sort, null, false), bindingComponent);
    }
    public static FragmentSortBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSortBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the optional parent and returns the binding it
        // made for this layout. The cast relies on the layout mapping to this class.
        return (FragmentSortBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_sort, root, attachToRoot, bindingComponent);
    }
    public static FragmentSortBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSortBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any view whose tag does not equal this exact string reaches the exception below,
        // including a view with no tag or one inflated from another layout.
        if ("layout/fragment_sort_0".equals(view.getTag())) {
            return new FragmentSortBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

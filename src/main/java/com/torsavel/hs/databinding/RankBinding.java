/*
 * Binds the fragment_rank layout: a root frame layout found by its binding tag and a recycler view
 * found by id, both held in final fields. The layout has no variables or bound expressions, so
 * invalidateAll only sets a dirty flag that executeBindings clears. Every inflate and bind path
 * ends at the constructor, either through DataBindingUtil or after bind has checked the root's
 * layout tag.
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

import com.torsavel.hs.R;
import com.torsavel.hs.view.widget.NoOverRecyclerView;

public class RankBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final FrameLayout rootLayout;
    public final NoOverRecyclerView recyclerView;

    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 1, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;

    static {
        // rv_recyclerview_layout goes to slot 1, and slot 0 is left for the tagged root.
        sViewsWithIds.put(R.id.rv_recyclerview_layout, 1);
    }

    public RankBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 2 slots: slot 0 is the root frame layout and slot 1 the recycler view.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        // The root's binding tag is cleared after mapping, and setRootTag then records this
        // binding on it.
        this.rootLayout.setTag(null);
        this.recyclerView = (NoOverRecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero from invalidateAll until the scheduled pass runs.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the flag under the lock. This layout binds no expressions, so
            // nothing else happens in the pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static RankBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RankBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The layout id decides which binding class DataBindingUtil creates, which keeps the cast
        // valid.
        return (RankBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_rank, root, attachToRoot, bindingComponent);
    }

    public static RankBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static RankBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, without a parent, then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.fragment_rank, null, false), bindingComponent);
    }

    public static RankBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RankBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with any other tag, or with no tag, is rejected with a RuntimeException.
        if ("layout/fragment_rank_0".equals(view.getTag())) {
            return new RankBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

/*
 * Binds the fragment_feedback_history layout by finding its root swipe-refresh view and its
 * recycler view once, at construction, and holding them in final fields. Every static inflate and
 * bind method ends in the constructor, either through DataBindingUtil or after bind has checked
 * the root's layout tag. The layout has no variables or bound expressions, so the dirty flag only
 * records whether the pass scheduled by invalidateAll has run yet.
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
import com.torsavel.lib.view.SwipeRefreshLayout;

public class FeedbackHistoryBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots: rv_recyclerview_layout goes to slot 1, and slot 0 is left
     * for the root, which is found by its layout tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final NoOverRecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 1, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.rv_recyclerview_layout, 1);
    }

    public FeedbackHistoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and fills 2 slots: slot 0 is the tagged root and slot 1 is the
        // recycler found by id.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.recyclerView = (NoOverRecyclerView) bindings[1];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[0];
        // The root's binding tag is no longer needed after mapping, so it is cleared. setRootTag
        // then records this binding on the root view.
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so hasPendingBindings returns true until executeBindings has
        // run.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variable id is refused.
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
        // Reads and clears the flags under the same lock that invalidateAll uses. This layout has
        // no bound expressions, so the pass does nothing beyond clearing them.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static FeedbackHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FeedbackHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id, which makes the cast hold
        // for this layout.
        return (FeedbackHistoryBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_feedback_history, root, attachToRoot, bindingComponent);
    }

    public static FeedbackHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FeedbackHistoryBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.fragment_feedback_history, null, false), bindingComponent);
    }

    public static FeedbackHistoryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FeedbackHistoryBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag is accepted. Any other tag, including null,
        // leads to the RuntimeException below.
        if ("layout/fragment_feedback_history_0".equals(view.getTag())) {
            return new FeedbackHistoryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

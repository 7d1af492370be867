/*
 * Binds one level-info row: a root relative layout with left and right texts and two divider
 * views, all exposed as fields. Callers inflate it or bind an existing root, and bind rejects any
 * root without this layout's tag. The constructor takes the five mapped views, clears the root's
 * marker tag and calls invalidateAll. No variables or observed fields exist, so the dirty flag
 * only tracks whether that first rebind has run.
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavel.hs.R;

public class IncludeLevelInfoItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots 1 to 4 in the order the ids are listed. Slot 0 stays reserved for the
     * root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_left, 1);
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.tv_right, 3);
        sViewsWithIds.put(R.id.divider_bottom, 4);
    }
    // views
    public final View viewDivider;
    public final View viewDividerBottom;
    public final RelativeLayout rlRoot;
    public final TextView tvLeft;
    public final TextView tvRight;

    /**
     * All bits are set to start, then replaced with 0x1 by the invalidateAll at the end of the
     * constructor.
     */
    private long mDirtyFlags = -1L;
    public IncludeLevelInfoItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus four id-mapped views. Indices above 4 would not fit in the
        // array.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.viewDivider = (View) bindings[2];
        this.viewDividerBottom = (View) bindings[4];
        this.rlRoot = (RelativeLayout) bindings[0];
        // The root's layout marker has served its purpose in bind. It is cleared before setRootTag
        // attaches this binding.
        this.rlRoot.setTag(null);
        this.tvLeft = (TextView) bindings[1];
        this.tvRight = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero only between invalidateAll and the next executeBindings.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id gets false, since this layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so changes to observed fields never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a copy and resetting under the lock is what lets hasPendingBindings turn
            // false once this pass begins.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set under the lock before the rebind request, so a concurrent
            // executeBindings cannot clear a flag it never saw.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public static IncludeLevelInfoItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static IncludeLevelInfoItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // A parentless inflate is routed through bind so the tag check applies here as well.
        return bind(inflater.inflate(R.layout.include_level_info_item, null, false), bindingComponent);
    }
    public static IncludeLevelInfoItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static IncludeLevelInfoItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Hands the parent and attach choice to DataBindingUtil, which returns the binding for
        // this layout.
        return (IncludeLevelInfoItemBinding)DataBindingUtil.inflate(inflater, R.layout.include_level_info_item, root, attachToRoot, bindingComponent);
    }
    public static IncludeLevelInfoItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static IncludeLevelInfoItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Matching this tag is the only way through. A mismatched or null tag is reported in the
        // thrown message.
        if ("layout/include_level_info_item_0".equals(view.getTag())) {
            return new IncludeLevelInfoItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

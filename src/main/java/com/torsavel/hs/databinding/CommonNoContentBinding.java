/*
 * Maps a no-content layout's root LinearLayout and tip TextView into public fields. No data is
 * bound, so executeBindings only clears the pending flag. The flag exists so that
 * hasPendingBindings reports true until that first pass runs.
 */
package com.torsavel.hs.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavel.hs.R;

public class CommonNoContentBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tv_tip is placed in slot 1 by id. Unlike the root in slot 0, its tag is not cleared in
        // the constructor.
        sViewsWithIds.put(R.id.tv_tip, 1);
    }

    public final LinearLayout rootLayout;
    public final TextView tipText;


    /**
     * Starts at -1; the constructor's invalidateAll lowers it to 1.
     */
    private long dirtyFlags = -1L;

    public CommonNoContentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 0 observed slots: no model or list is registered, so onFieldChange has nothing to react
        // to.
        super(bindingComponent, root, 0);
        // Two slots: the root comes from its tag, the tip text from the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tipText = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public static CommonNoContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }


    public static CommonNoContentBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates the root tag through bind.
        return bind(inflater.inflate(R.layout.view_common_no_content, null, false), bindingComponent);
    }


    public static CommonNoContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CommonNoContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (CommonNoContentBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_common_no_content, root, attachToRoot, bindingComponent);
    }


    public static CommonNoContentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any root not tagged for view_common_no_content throws, including a view with a null tag.
        if (!"layout/view_common_no_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonNoContentBinding(bindingComponent, view);
    }

    public static CommonNoContentBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Zeroing the mask is this method's whole effect: no view depends on it, and
        // hasPendingBindings turns false afterwards.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets a pending bit even though nothing is bound, so the scheduled pass still runs
            // once and clears it.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are not supported; every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Maps a root LinearLayout and a retry Button from the no-network layout into fields and styles
 * the button through NightBindingAdapters. No variables or observables are involved. The single
 * dirty bit set by invalidateAll decides when the styling runs, first on construction and again
 * after any later invalidation.
 */
package com.torsavel.hs.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.image.NightBindingAdapters;

public class CommonNoNetworkBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Null because both views are found through their tags, not by id.
        sViewsWithIds = null;
    }

    public final Button retryButton;
    private final LinearLayout rootLayout;


    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 1 before any pass runs.
     */
    private long dirtyFlags = -1L;

    public CommonNoNetworkBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 0 observed slots, matching onFieldChange ignoring every change.
        super(bindingComponent, root, 0);
        // Two slots: 0 is the root and 1 the retry button. Both tags are cleared right after
        // lookup.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.retryButton = (Button) bindings[1];
        this.retryButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static CommonNoNetworkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }


    public static CommonNoNetworkBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent so that bind can check the root tag and build the binding.
        return bind(inflater.inflate(R.layout.view_common_no_network, null, false), bindingComponent);
    }


    public static CommonNoNetworkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CommonNoNetworkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (CommonNoNetworkBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_common_no_network, root, attachToRoot, bindingComponent);
    }


    public static CommonNoNetworkBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view lacking this layout's root tag, including one with a null tag, causes a
        // RuntimeException rather than a binding.
        if (!"layout/view_common_no_network_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonNoNetworkBinding(bindingComponent, view);
    }

    public static CommonNoNetworkBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The mask is copied and zeroed together under the lock, so an invalidateAll racing with
        // this pass leaves its bit for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0 is only set by invalidateAll, so the background and text color are reapplied only
        // after a full invalidation.
        if ((1 & dirtyFlags) != 0) {
            NightBindingAdapters.bindBackground(this.retryButton, "material_full_rectangle_yellow");
            NightBindingAdapters.bindTextColor(this.retryButton, "title_text");
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // This layout declares no variables, so false is returned for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

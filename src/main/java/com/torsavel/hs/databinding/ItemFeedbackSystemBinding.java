/*
 * Binds a system feedback header row: the root RelativeLayout, a header image found by ID, and a
 * name text view. The name view is the one tagged for binding, and on a full rebind
 * executeBindings gives it the "material_half_rectangle_yellow" drawable through
 * NightBindingAdapters. There are no variables, so only invalidateAll sets the bit that drives
 * that call.
 */
package com.torsavel.hs.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.image.NightBindingAdapters;

public class ItemFeedbackSystemBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the header image is looked up by ID, in slot 2. Slots 0 and 1 hold the tagged root
        // and name view, which makes the 3 slots passed to mapBindings.
        sViewsWithIds.put(R.id.iv_system_header, 2);
    }
    // views
    public final ImageView ivSystemHeader;
    public final RelativeLayout rlRoot;
    public final TextView tvSystemName;

    public ItemFeedbackSystemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivSystemHeader = (ImageView) bindings[2];
        this.rlRoot = (RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.tvSystemName = (TextView) bindings[1];
        // Clearing the name view's binding tag leaves the root as the only tagged view, which
        // setRootTag then attaches to this binding.
        this.tvSystemName.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 so the first executeBindings applies the drawable to the name view.
        invalidateAll();
    }

    public static ItemFeedbackSystemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemFeedbackSystemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_feedback_system, null, false), bindingComponent);
    }
    public static ItemFeedbackSystemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemFeedbackSystemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ItemFeedbackSystemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_feedback_system, root, attachToRoot, bindingComponent);
    }
    public static ItemFeedbackSystemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemFeedbackSystemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException for a view from another layout before any slot cast is tried.
        if (!"layout/item_feedback_system_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFeedbackSystemBinding(bindingComponent, view);
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so any id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are set to zero under the lock before the adapter call, so an invalidateAll
            // made meanwhile sets a fresh bit and causes another pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

                // The cast to View decides at compile time which bindDrawable overload Java picks
                // for this call.
                NightBindingAdapters.bindDrawable((android.view.View) this.tvSystemName, "material_half_rectangle_yellow");
        }
    }
    // dirty flag: 0x1L requests a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit checked in executeBindings; repeated calls just reapply the same
            // drawable.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

}

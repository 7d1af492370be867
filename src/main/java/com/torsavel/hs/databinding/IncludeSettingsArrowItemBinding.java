/*
 * Binds a settings row made of a root relative layout, a title text and an arrow image, and
 * exposes all three as fields. Inflation goes through DataBindingUtil directly or through bind,
 * and bind checks the root's layout tag before building. The constructor fills the fields from a
 * three-slot array, clears the root's marker and calls invalidateAll. The locked mDirtyFlags value
 * marks that rebind as pending until executeBindings resets it.
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavel.hs.R;

public class IncludeSettingsArrowItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The title and arrow ids map to slots 1 and 2. Slot 0 is always the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.item_title, 1);
        sViewsWithIds.put(R.id.arrow, 2);
    }
    // views
    public final ImageView ivArrow;
    public final RelativeLayout rlRoot;
    public final TextView tvItemTitle;

    /**
     * Initialised with all bits set. The constructor's invalidateAll leaves only bit 0.
     */
    private long mDirtyFlags = -1L;
    public IncludeSettingsArrowItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 3 matches the highest slot, 2, plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivArrow = (ImageView) bindings[2];
        this.rlRoot = (RelativeLayout) bindings[0];
        // Clears the tag that bind matched, leaving the root free for setRootTag to hold the
        // binding link.
        this.rlRoot.setTag(null);
        this.tvItemTitle = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings use.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every call returns false.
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
            // Clears the pending state. A later invalidateAll starts a new cycle rather than being
            // absorbed by this one.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the single flag this binding uses, then asks for a rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public static IncludeSettingsArrowItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static IncludeSettingsArrowItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent or attach, then relies on bind to verify the root tag.
        return bind(inflater.inflate(R.layout.include_settings_arrow_item, null, false), bindingComponent);
    }
    public static IncludeSettingsArrowItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static IncludeSettingsArrowItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil creates the binding for this layout. The cast assumes the layout
        // resolves to this class.
        return (IncludeSettingsArrowItemBinding)DataBindingUtil.inflate(inflater, R.layout.include_settings_arrow_item, root, attachToRoot, bindingComponent);
    }
    public static IncludeSettingsArrowItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static IncludeSettingsArrowItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root with any other tag, or none, skips construction and reaches the exception.
        if ("layout/include_settings_arrow_item_0".equals(view.getTag())) {
            return new IncludeSettingsArrowItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

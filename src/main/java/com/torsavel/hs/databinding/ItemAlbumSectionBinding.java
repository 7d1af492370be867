/*
 * Binds an album section header: a root linear layout holding a title text. Only the title is
 * public, while the root stays private. All factories reach the constructor after a tag check,
 * either in bind or through DataBindingUtil. The constructor reads both views from a two-slot
 * array, clears the root's marker and calls invalidateAll. mDirtyFlags then tracks whether that
 * rebind has run.
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavel.hs.R;

public class ItemAlbumSectionBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the title needs an id entry, which puts it at slot 1. The root is slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 1);
    }
    // views
    private final LinearLayout llRoot;
    public final TextView tvTitle;

    /**
     * All bits are set at first. The constructor's invalidateAll then narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;
    public ItemAlbumSectionBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root and the title.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.llRoot = (LinearLayout) bindings[0];
        // The layout marker checked in bind is cleared here. setRootTag afterwards ties this
        // binding to the root.
        this.llRoot.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports a pending rebind from construction until executeBindings resets the flags.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused with false.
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
            // Flags are copied and zeroed in a single locked step, so a concurrent invalidateAll
            // is never dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag this binding uses. requestRebind then schedules the pass that
            // clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public static ItemAlbumSectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemAlbumSectionBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then wraps the result through bind so the tag is verified.
        return bind(inflater.inflate(R.layout.item_album_section, null, false), bindingComponent);
    }
    public static ItemAlbumSectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemAlbumSectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ItemAlbumSectionBinding)DataBindingUtil.inflate(inflater, R.layout.item_album_section, root, attachToRoot, bindingComponent);
    }
    public static ItemAlbumSectionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemAlbumSectionBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any root whose tag differs from this layout's, including null, is rejected with the
        // exception below.
        if ("layout/item_album_section_0".equals(view.getTag())) {
            return new ItemAlbumSectionBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

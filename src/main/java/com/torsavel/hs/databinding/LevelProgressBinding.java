/*
 * Holds direct references to the views of the view_level_progress layout: the root RelativeLayout,
 * two AutoFitTextView labels and an HsProgressBar. Every inflate or bind path ends in the
 * constructor, which reads those views out of the slot array that mapBindings returns and then
 * calls invalidateAll. Nothing is bound to data, so the dirty flag only tracks whether a scheduled
 * rebind has run yet.
 */
package com.torsavel.hs.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.torsavel.hs.R;

public class LevelProgressBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps child view IDs to slots in the mapBindings array; slot 0 belongs to the root, so these
     * take slots 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_level_left, 1);
        sViewsWithIds.put(R.id.pb_progress_bar, 2);
        sViewsWithIds.put(R.id.tv_level_right, 3);
    }
    // views
    public final com.torsavel.hs.view.widget.HsProgressBar progressBar;
    public final RelativeLayout levelLayout;
    public final com.torsavel.lib.view.AutoFitTextView levelLeft;
    public final com.torsavel.lib.view.AutoFitTextView levelRight;

    /**
     * All bits are set until the constructor's invalidateAll narrows this to 0x1; any non-zero
     * value means a rebind is still pending.
     */
    private long mDirtyFlags = -1L;
    public LevelProgressBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots hold the root plus the three ID-mapped children; for example, the view with
        // R.id.pb_progress_bar lands in bindings[2] and becomes progressBar.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.progressBar = (com.torsavel.hs.view.widget.HsProgressBar) bindings[2];
        this.levelLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag string that bind checked, so a later bind on this same root
        // throws; setRootTag then links the root to this binding.
        this.levelLayout.setTag(null);
        this.levelLeft = (com.torsavel.lib.view.AutoFitTextView) bindings[1];
        this.levelRight = (com.torsavel.lib.view.AutoFitTextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the lock is what turns hasPendingBindings false once
        // the scheduled pass has run.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    public static LevelProgressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LevelProgressBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_level_progress, null, false), bindingComponent);
    }
    public static LevelProgressBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToContainer) {
        return inflate(inflater, container, attachToContainer, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LevelProgressBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToContainer, android.databinding.DataBindingComponent bindingComponent) {
        return (LevelProgressBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_level_progress, container, attachToContainer, bindingComponent);
    }
    public static LevelProgressBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LevelProgressBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/view_level_progress_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LevelProgressBinding(bindingComponent, view);
    }
}

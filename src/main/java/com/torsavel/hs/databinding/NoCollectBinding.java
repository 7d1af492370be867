/*
 * Binds the view_no_collect layout, handing out its centre image, tip text and jump text as public
 * fields and keeping the root RelativeLayout private. All entry points reach the constructor,
 * which fills the fields from mapBindings, clears the root's layout tag, attaches itself to the
 * root and schedules a rebind that only resets the dirty flag.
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

public class NoCollectBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // tv_jump takes slot 3 and becomes jumpText; tv_tip takes slot 2 and becomes tipText.
        sViewsWithIds.put(R.id.iv_center, 1);
        sViewsWithIds.put(R.id.tv_tip, 2);
        sViewsWithIds.put(R.id.tv_jump, 3);
    }
    // views
    public final ImageView centerImage;

    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    public final TextView jumpText;
    public final TextView tipText;
    public NoCollectBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array length 4 must be at least the highest slot used, 3, plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.centerImage = (ImageView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.jumpText = (TextView) bindings[3];
        this.tipText = (TextView) bindings[2];
        setRootTag(root);
        // invalidateAll is the last step, so the binding starts with a pending pass even though
        // that pass sets no view.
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
        // The snapshot and reset happen under one lock, so an invalidateAll racing with this pass
        // either lands before and is consumed, or lands after and leaves the flag set.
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
        // True from construction until the first pass runs, and again after each invalidateAll
        // until the next pass.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    public static NoCollectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static NoCollectBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_no_collect, null, false), bindingComponent);
    }
    public static NoCollectBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToContainer) {
        return inflate(inflater, container, attachToContainer, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static NoCollectBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToContainer, android.databinding.DataBindingComponent bindingComponent) {
        return (NoCollectBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_no_collect, container, attachToContainer, bindingComponent);
    }
    public static NoCollectBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static NoCollectBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag must be exactly layout/view_no_collect_0; a view from another layout or an
        // already bound root throws a RuntimeException.
        if (!"layout/view_no_collect_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NoCollectBinding(bindingComponent, view);
    }
}

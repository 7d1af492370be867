/*
 * Gives typed access to the view_need_login layout: a centre image, a tip text and a login text
 * are public, and the root RelativeLayout is kept private. Construction maps the views, clears the
 * root's layout tag and marks the binding dirty; since executeBindings sets nothing, each
 * scheduled pass only clears that mark.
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

public class NeedLoginBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // iv_center, tv_tip and tv_login fill slots 1, 2 and 3; slot 0 is the root, so mapBindings
        // is asked for 4.
        sViewsWithIds.put(R.id.iv_center, 1);
        sViewsWithIds.put(R.id.tv_tip, 2);
        sViewsWithIds.put(R.id.tv_login, 3);
    }
    // views
    public final ImageView centerImage;

    /**
     * Non-zero until executeBindings runs; every method that touches it holds this object's
     * monitor.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    public final TextView loginText;
    public final TextView tipText;
    public NeedLoginBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.centerImage = (ImageView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loginText = (TextView) bindings[3];
        this.tipText = (TextView) bindings[2];
        // Stores this binding on the root view, whose layout tag was cleared above, so the binding
        // can be fetched from the view later.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, because this class stores no variable.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the 0 passed to super), so no change can mark the
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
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

    public static NeedLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static NeedLoginBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then checked by bind; the caller must add the
        // returned root to a container itself.
        return bind(inflater.inflate(R.layout.view_need_login, null, false), bindingComponent);
    }
    public static NeedLoginBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToContainer) {
        return inflate(inflater, container, attachToContainer, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static NeedLoginBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToContainer, android.databinding.DataBindingComponent bindingComponent) {
        return (NeedLoginBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_need_login, container, attachToContainer, bindingComponent);
    }
    public static NeedLoginBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static NeedLoginBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/view_need_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NeedLoginBinding(bindingComponent, view);
    }
}

/*
 * Binds the splash ad layout, holding its root RelativeLayout, the ad image and the skip button.
 * Each factory path goes through bind or DataBindingUtil. The constructor places the three views
 * by slot from one mapBindings walk and starts a rebind. With no expressions, that rebind only
 * clears the dirty flags.
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torsavel.hs.R;

public class SplashAdBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns the image to slot 1 and the button to slot 2. The root takes slot 0, which makes an
     * array of size 3.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_ad, 1);
        sViewsWithIds.put(R.id.but_skip, 2);
    }
    // views
    public final ImageView adImage;
    public final Button skipButton;

    public final RelativeLayout rootLayout;

    /**
     * Every bit is set until invalidateAll stores 0x1. executeBindings then clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public SplashAdBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.skipButton = (Button) bindings[2];
        this.adImage = (ImageView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];;
        // Clears the root's layout tag so that setRootTag can attach the binding. Repeating bind
        // on this view then fails the tag check.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true until the scheduled executeBindings has run, and true again after each
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called after the lock is released. It defers executeBindings to a later frame.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables in this layout, so every variableId returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and zeroes the flags as one step under the lock. A concurrent invalidateAll
            // therefore leaves a pending bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // Inflate and bind using DataBindingUtil

    public static SplashAdBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SplashAdBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating with a null parent leaves the root without parent layout parameters.
        return bind(inflater.inflate(R.layout.activity_splash_ad, null, false), bindingComponent);
    }

    public static SplashAdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SplashAdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil attaches the view to root only if attachToRoot is true. The cast assumes
        // the result is this binding class.
        return (SplashAdBinding)DataBindingUtil.inflate(inflater, R.layout.activity_splash_ad, root, attachToRoot, bindingComponent);
    }

    public static SplashAdBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SplashAdBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only this layout's root tag. A null or different tag throws and shows that tag
        // in the message.
        if ("layout/activity_splash_ad_0".equals(view.getTag())) {
            return new SplashAdBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

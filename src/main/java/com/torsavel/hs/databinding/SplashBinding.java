/*
 * Binds the splash layout, a FrameLayout root that holds a ViewPager and a CircleIndicator. A
 * factory inflates the layout or accepts an existing view, and bind checks its tag before
 * construction. The constructor places the three views by slot in a single mapBindings walk. No
 * values are bound, so the initial rebind only resets the dirty flags.
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torsavel.hs.R;
import com.torsavel.hs.ui.widget.CircleIndicator;

public class SplashBinding  extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Places the pager at slot 1 and the indicator at slot 2. Slot 0 is the root FrameLayout,
     * giving an array of size 3.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_layout, 1);
        sViewsWithIds.put(R.id.ci_indicator, 2);
    }
    // views
    public final CircleIndicator indicator;
    public final FrameLayout container;
    public final ViewPager viewPager;

    /**
     * Begins with every bit set. It is then set to 0x1 by invalidateAll and to 0 by
     * executeBindings, always under the instance lock.
     */
    private long mDirtyFlags = -1L;

    public SplashBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.indicator = (CircleIndicator) bindings[2];
        this.container = (FrameLayout) bindings[0];;
        // The root is exposed as container. Its layout tag is cleared so that setRootTag can
        // record the binding, and a second bind on it then throws.
        this.container.setTag(null);
        this.viewPager = (ViewPager) bindings[1];
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings has run once, and true again after each invalidateAll.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame after the lock is released.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // Inflate and bind using DataBindingUtil

    public static SplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SplashBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Uses a null parent, so the root FrameLayout's layout parameters are not resolved against
        // a container.
        return bind(inflater.inflate(R.layout.activity_splash, null, false), bindingComponent);
    }

    public static SplashBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SplashBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Attaches to root when attachToRoot is true. The cast assumes the layout maps to this
        // class.
        return (SplashBinding)DataBindingUtil.inflate(inflater, R.layout.activity_splash, root, attachToRoot, bindingComponent);
    }

    public static SplashBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SplashBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view is accepted only with this layout's root tag. Anything else, null included,
        // throws.
        if ("layout/activity_splash_0".equals(view.getTag())) {
            return new SplashBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

/*
 * Binds the main layout, whose root relative layout includes a bottom tab layout as a child
 * binding, and exposes four more views found by id. The child is the only observed local field: a
 * field 0 change sets bit 0x1, while invalidateAll sets 0x2 and also invalidates the child. This
 * binding has no attribute bindings of its own, so executeBindings only clears the flags and
 * forwards to the child. hasPendingBindings likewise reports the child's state as well as its own.
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torsavel.hs.R;

public class MainBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    public final FrameLayout fragmentLayout;
    public final ImageView cacheImage;
    private final RelativeLayout rootLayout;
    public final FrameLayout splashLayout;
    public final FrameLayout webCookieLayout;
    public final MainBottomTabLayoutBinding bottomTabLayout;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include sits directly in the root at slot 0, and its binding takes slot 1. The four
        // id-located views take slots 2 to 5, which gives six entries.
        sIncludes.setIncludes(0, new String[]{"view_main_bottom_tab_layout"}, new int[]{1}, new int[]{R.layout.view_main_bottom_tab_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_layout, 2);
        sViewsWithIds.put(R.id.iv_cache_layout, 3);
        sViewsWithIds.put(R.id.rl_splash_layout, 4);
        sViewsWithIds.put(R.id.rl_webview_cookie, 5);
    }

    public MainBinding(DataBindingComponent bindingComponent, View root) {
        // There is one observed local field, the bottom tab binding, which onFieldChange handles
        // as local field 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        fragmentLayout = (FrameLayout) bindings[2];
        cacheImage = (ImageView) bindings[3];
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        splashLayout = (FrameLayout) bindings[4];
        webCookieLayout = (FrameLayout) bindings[5];
        bottomTabLayout = (MainBottomTabLayoutBinding) bindings[1];
        // Registers the child so its changes call onFieldChange and its bindings run together with
        // this one.
        setContainedBinding(bottomTabLayout);
        setRootTag(root);
        invalidateAll();
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }

    public static MainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (MainBinding) DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    public static MainBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainBinding(bindingComponent, view);
    }

    /**
     * Field id 0 sets bit 0x1 and returns true so the base class requests a rebind. Other field
     * ids return false and trigger nothing here.
     */
    private boolean onChangeBottomTab(MainBottomTabLayoutBinding localFieldId, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags = mDirtyFlags | 0x1L;
                }
                return true;
        }
        return false;
    }

    public static MainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBottomTab((MainBottomTabLayoutBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The child runs its pending bindings on every pass. The bits read above select nothing
        // else, because this layout binds no attributes itself.
        executeBindingsOn(this.bottomTabLayout);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is separate from the child-change bit 0x1. Either one keeps
            // hasPendingBindings true until the next pass.
            mDirtyFlags = 0x2L;
        }
        bottomTabLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the tab binding counts too, so a clean parent with a dirty child still
        // reports true.
        if (bottomTabLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}

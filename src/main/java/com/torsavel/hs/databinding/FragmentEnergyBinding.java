/*
 * Gives typed handles to the fragment_energy layout: a SwipeHeaderViewLayout, two FrameLayouts for
 * web content and exceptions, and a FrameLayout root. bind or inflate checks the root's marker
 * tag, and the constructor fills the fields from a four-slot array and calls invalidateAll.
 * executeBindings only clears the flags, so a binding pass changes no view. setVariable and
 * onFieldChange refuse every input.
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

import com.torsavel.hs.R;
import com.torsavel.hs.view.widget.refresh.SwipeHeaderViewLayout;

public class FragmentEnergyBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All three non-root views are found by id and go to slots 1 to 3; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.srl_swip_layout, 1);
        sViewsWithIds.put(R.id.fl_web_layout, 2);
        sViewsWithIds.put(R.id.fl_exception_layout, 3);
    }

    // views
    public final FrameLayout exceptionLayout;
    public final FrameLayout webLayout;
    private final FrameLayout rootLayout;
    public final SwipeHeaderViewLayout swipeLayout;
    private long mDirtyFlags = -1;

    public FragmentEnergyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots match indices 0 to 3, which are read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.exceptionLayout = (FrameLayout) bindings[3];
        this.webLayout = (FrameLayout) bindings[2];
        this.rootLayout = (FrameLayout) bindings[0];
        // Only the root's tag is cleared; the three views found by id keep their tags.
        this.rootLayout.setTag(null);
        this.swipeLayout = (SwipeHeaderViewLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing here is the whole effect of a pass, and it makes hasPendingBindings return
            // false afterwards.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        // Also called from the constructor, after which the flags hold 0x1 in place of the initial
        // -1.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static FragmentEnergyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentEnergyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // When attachToRoot is false, the tree is inflated with root's layout parameters but is
        // not added to root.
        return (FragmentEnergyBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_energy, root, attachToRoot, bindingComponent);
    }

    public static FragmentEnergyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentEnergyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent, then bind checks the tag.
        return bind(inflater.inflate(R.layout.fragment_energy, null, false), bindingComponent);
    }

    public static FragmentEnergyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentEnergyBinding bind(View view, DataBindingComponent bindingComponent) {
        // Example: a view inflated from fragment_fav_post carries a different marker, so it fails
        // this check and throws.
        if (!"layout/fragment_energy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentEnergyBinding(bindingComponent, view);
    }
}

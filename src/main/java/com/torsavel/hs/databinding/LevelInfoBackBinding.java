/*
 * Binds R.layout.view_level_info_back and holds only its root LinearLayout. The inflate and bind
 * overloads end in the constructor after the root's layout tag is checked. The constructor maps
 * the root, stores the binding on it and marks the binding dirty. No variables exist, so
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear dirtyFlags under
 * the instance lock.
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torsavel.hs.R;

public class LevelInfoBackBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * -1 sets every bit, so the binding is pending from construction.
     */
    private long dirtyFlags = -1;
    public final LinearLayout rootLayout;

    public LevelInfoBackBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot holds only the root, because neither an include table nor an id map is given.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // After this the root's tag is null, so bind(View) on the same root would throw.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static LevelInfoBackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LevelInfoBackBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Passing null as parent and false for attach returns a standalone view for bind to
        // validate.
        return bind(inflater.inflate(R.layout.view_level_info_back, null, false), bindingComponent);
    }

    public static LevelInfoBackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LevelInfoBackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LevelInfoBackBinding) DataBindingUtil.inflate(inflater, R.layout.view_level_info_back, root, attachToRoot, bindingComponent);
    }

    public static LevelInfoBackBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the exact tag of this layout with the _0 suffix is accepted; anything else reaches
        // the exception.
        if ("layout/view_level_info_back_0".equals(view.getTag())) {
            return new LevelInfoBackBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static LevelInfoBackBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variables, so false is returned whatever id is passed.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is ever used as the dirty marker.
            this.dirtyFlags = 1;
        }
        // Schedules executeBindings, which resets the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean pending = false;
        synchronized (this) {
            // Read under the lock that executeBindings holds while zeroing the flags.
            if (this.dirtyFlags != 0) {
                pending = true;
            }
        }
        return pending;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // With nothing to apply, the pass exists only to clear the pending state.
            this.dirtyFlags = 0;
        }
    }
}

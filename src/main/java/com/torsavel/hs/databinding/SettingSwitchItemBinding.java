/*
 * Gives settings screens typed access to a row with a title and a SwitchButton, both located by id
 * when the binding is built. There are no binding variables, so the caller drives the switch state
 * and the title. executeBindings just clears the dirty bit.
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;

import com.torsavel.hs.R;

public class SettingSwitchItemBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * The title goes to slot 1 and the switch to slot 2; the constructor reads the array with
     * these same indices.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    public final com.torsavel.lib.view.SwitchButton switchView;
    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView titleView;
    /**
     * Bit 0x1 means a full refresh is pending; -1 holds only until the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.item_title, 1);
        sViewsWithIds.put(R.id.item_switch, 2);
    }

    public SettingSwitchItemBinding(DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root plus the two id-mapped children.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.switchView = (com.torsavel.lib.view.SwitchButton) bindings[2];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Only the root had a binding tag to clear.
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public static SettingSwitchItemBinding inflate(android.view.LayoutInflater inflater) {

        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SettingSwitchItemBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Detached inflation; the caller attaches the returned root itself.
        return bind(inflater.inflate(R.layout.item_setting_switch, null, false), bindingComponent);
    }

    public static SettingSwitchItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SettingSwitchItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (SettingSwitchItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_setting_switch, root, attachToRoot, bindingComponent);
    }

    public static SettingSwitchItemBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A view without the expected layout tag makes bind throw instead of returning a binding.
        if (!"layout/item_setting_switch_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SettingSwitchItemBinding(bindingComponent, view);
    }

    public static SettingSwitchItemBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change is ever acted on.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        // Setting the bit and requesting a rebind leaves hasPendingBindings true until the next
        // executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
}

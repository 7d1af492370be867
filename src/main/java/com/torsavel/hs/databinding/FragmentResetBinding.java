/*
 * Binds the views of the fragment_reset layout to typed fields: a header image, phone and
 * verification inputs, and two buttons. The inflate and bind overloads all end in the constructor
 * after the root tag is checked. The constructor maps 6 slots, casts them, and calls
 * invalidateAll. The only state is mDirtyFlags, which every access touches under the instance
 * lock. A rebind just clears it.
 */
package com.torsavel.hs.databinding;

import com.torsavel.hs.R;

public class FragmentResetBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 5, in layout order. Slot 0 holds the root, so the array has 6 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_header_image, 1);
        sViewsWithIds.put(R.id.et_phone, 2);
        sViewsWithIds.put(R.id.et_verifiy, 3);
        sViewsWithIds.put(R.id.bt_verifiy, 4);
        sViewsWithIds.put(R.id.bt_enter, 5);
    }
    // views
    public final android.widget.Button enterButton;
    public final android.widget.Button verifyButton;
    public final android.widget.EditText phoneEdit;
    public final android.widget.EditText verifyEdit;
    public final android.widget.ImageView headerImage;
    /**
     * Public in this binding, so callers may use it directly as well as through getRoot.
     */
    public final android.widget.LinearLayout rootLayout;

    @Override
    protected void executeBindings() {
        // Clears pending state under the lock. The local copy goes unused because nothing is
        // bound.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the single 0x1 flag. requestRebind then schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Locked read so that the flag swap in executeBindings is seen whole.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static FragmentResetBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil.inflate builds this class for R.layout.fragment_reset. With attachToRoot
     * false, root only supplies layout params.
     */
    public static FragmentResetBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentResetBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_reset, root, attachToRoot, bindingComponent);
    }
    public static FragmentResetBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentResetBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so the root's layout_ attributes are not resolved against a
        // container.
        return bind(inflater.inflate(R.layout.fragment_reset, null, false), bindingComponent);
    }
    public static FragmentResetBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentResetBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/fragment_reset_0" is accepted. Otherwise it throws and
        // reports the tag it found.
        if (!"layout/fragment_reset_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentResetBinding(bindingComponent, view);
    }
    /**
     * -1 has every bit set, so the binding reads as pending before the first executeBindings.
     */
    private long mDirtyFlags = -1;
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every id is refused.
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered 0 observables, so nothing is handled here.
        return false;
    }
    public FragmentResetBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Must precede the casts, which index into the 6-slot result.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.enterButton = (android.widget.Button) bindings[5];
        this.verifyButton = (android.widget.Button) bindings[4];
        this.phoneEdit = (android.widget.EditText) bindings[2];
        this.verifyEdit = (android.widget.EditText) bindings[3];
        this.headerImage = (android.widget.ImageView) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag. setRootTag then records this binding on the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dynamics
        invalidateAll();
    }

}

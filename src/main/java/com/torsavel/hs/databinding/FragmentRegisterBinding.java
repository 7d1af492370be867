/*
 * Binds the views of the fragment_register layout to typed fields for a title, a header image,
 * phone, password and verification-code inputs, and two buttons. inflate or bind checks the root
 * tag, then the constructor fills a 9-slot array with mapBindings and casts each slot. Nothing is
 * bound to data: executeBindings only clears mDirtyFlags, which invalidateAll sets to 0x1. The
 * flags are guarded by the binding's own monitor.
 */
package com.torsavel.hs.databinding;

import com.torsavel.hs.R;

public class FragmentRegisterBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * IDs take slots 1 to 8, in layout order. Slot 0 is the root, so the array has 9 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_header, 2);
        sViewsWithIds.put(R.id.edt_phone, 3);
        sViewsWithIds.put(R.id.edt_password, 4);
        sViewsWithIds.put(R.id.layout_verification_code, 5);
        sViewsWithIds.put(R.id.edt_verification_code, 6);
        sViewsWithIds.put(R.id.btn_verification_code, 7);
        sViewsWithIds.put(R.id.btn_next, 8);
    }
    // views
    public final android.widget.Button nextButton;
    public final android.widget.Button verificationCodeButton;
    public final android.widget.EditText passwordEdit;
    public final android.widget.EditText phoneEdit;
    public final android.widget.EditText verificationCodeEdit;
    public final android.widget.ImageView headerImage;
    public final android.widget.LinearLayout verificationCodeLayout;
    /**
     * Private. External code can use getRoot to obtain the same view.
     */
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView titleText;

    @Override
    protected void executeBindings() {
        // Swaps the flags to 0 under the lock. No binding reads the local value.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value makes hasPendingBindings true until the next executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Holding the lock keeps this read consistent with the swap in executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Falls back to DataBindingUtil's default component.
     */
    public static FragmentRegisterBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentRegisterBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate uses the layout resource to find and build this binding class.
        return (FragmentRegisterBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_register, root, attachToRoot, bindingComponent);
    }
    public static FragmentRegisterBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentRegisterBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with a null parent and not attached. The caller adds the returned root to a
        // container.
        return bind(inflater.inflate(R.layout.fragment_register, null, false), bindingComponent);
    }
    public static FragmentRegisterBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentRegisterBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the root's tag is exactly "layout/fragment_register_0". A view with no tag
        // also fails here.
        if (!"layout/fragment_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRegisterBinding(bindingComponent, view);
    }
    /**
     * -1 sets all bits, so a new binding reports pending work at once.
     */
    private long mDirtyFlags = -1;
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id returns false.
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers 0 observable fields, so no change ever arrives here.
        return false;
    }
    public FragmentRegisterBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // The casts below assume the fragment_register layout puts each ID's view at the slot
        // listed in sViewsWithIds. A mismatch would show up as a ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.nextButton = (android.widget.Button) bindings[8];
        this.verificationCodeButton = (android.widget.Button) bindings[7];
        this.passwordEdit = (android.widget.EditText) bindings[4];
        this.phoneEdit = (android.widget.EditText) bindings[3];
        this.verificationCodeEdit = (android.widget.EditText) bindings[6];
        this.headerImage = (android.widget.ImageView) bindings[2];
        this.verificationCodeLayout = (android.widget.LinearLayout) bindings[5];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag so mapping is not repeated on that view.
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        // Marks the root as owned by this binding before invalidateAll requests the first rebind.
        setRootTag(root);
        // rebind dynamics
        invalidateAll();
    }

}

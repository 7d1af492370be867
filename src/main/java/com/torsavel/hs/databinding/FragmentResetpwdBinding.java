/*
 * Binds the 19 mapped views of the fragment_resetpwd layout to typed fields: a title bar with a
 * back area, a list of rows with dividers, and a reset form with verification and
 * repeated-password inputs and two buttons. inflate or bind checks the root tag, and the
 * constructor casts each slot of the mapBindings array. No data is bound, so executeBindings only
 * clears mDirtyFlags. invalidateAll sets that field to 0x1, and hasPendingBindings reads it, all
 * under the instance lock.
 */
package com.torsavel.hs.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.view.widget.HsRippleView;

public class FragmentResetpwdBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * IDs take slots 1 to 18, and slot 0 is the root, giving 19 slots. fl_root_layout sits in slot
     * 3 and is a child view, not the layout root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_title_layout, 1);
        sViewsWithIds.put(R.id.rv_back_layout, 2);
        sViewsWithIds.put(R.id.fl_root_layout, 3);
        sViewsWithIds.put(R.id.ll_list_layout, 4);
        sViewsWithIds.put(R.id.tv_pick_hint, 5);
        sViewsWithIds.put(R.id.view_divider_top, 6);
        sViewsWithIds.put(R.id.rl_verification_layout, 7);
        sViewsWithIds.put(R.id.tv_verifivcation, 8);
        sViewsWithIds.put(R.id.view_divider_center, 9);
        sViewsWithIds.put(R.id.rl_pwd_layout, 10);
        sViewsWithIds.put(R.id.tv_pwd, 11);
        sViewsWithIds.put(R.id.ll_reset_layout, 12);
        sViewsWithIds.put(R.id.rl_reset_verification_layout, 13);
        sViewsWithIds.put(R.id.et_reset_verification, 14);
        sViewsWithIds.put(R.id.btn_reset_verification, 15);
        sViewsWithIds.put(R.id.et_reset_password, 16);
        sViewsWithIds.put(R.id.et_reset_password_repeat, 17);
        sViewsWithIds.put(R.id.btn_complete, 18);
    }
    // views
    public final Button completeButton;
    public final Button resetVerificationButton;
    public final EditText resetPasswordEdit;
    public final EditText resetPasswordRepeatEdit;
    public final EditText resetVerificationEdit;
    /**
     * A FrameLayout inside the tree. rootLayout below is the actual root in slot 0.
     */
    public final android.widget.FrameLayout flRootLayout;
    public final LinearLayout listLayout;
    public final LinearLayout resetLayout;
    public final RelativeLayout rootLayout;
    public final RelativeLayout pwdLayout;
    public final RelativeLayout resetVerificationLayout;
    public final RelativeLayout backLayout;
    public final RelativeLayout verificationLayout;
    public final HsRippleView backRipple;
    public final TextView pickHintText;
    public final TextView pwdText;
    public final TextView verificationText;
    public final View dividerCenter;
    public final View dividerTop;

    @Override
    protected void executeBindings() {
        // Swaps the flags to 0 under the lock. Nothing reads the local copy because nothing is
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
            // 0x1 is the only flag bit used.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Locked so that the 64-bit read cannot interleave with a write from another thread.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses DataBindingUtil's default component.
     */
    public static FragmentResetpwdBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentResetpwdBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate resolves R.layout.fragment_resetpwd to this class and constructs
        // it.
        return (FragmentResetpwdBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_resetpwd, root, attachToRoot, bindingComponent);
    }
    public static FragmentResetpwdBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentResetpwdBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and runs the same tag check as bind.
        return bind(inflater.inflate(R.layout.fragment_resetpwd, null, false), bindingComponent);
    }
    public static FragmentResetpwdBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentResetpwdBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any tag other than "layout/fragment_resetpwd_0", including none, throws before
        // construction.
        if (!"layout/fragment_resetpwd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentResetpwdBinding(bindingComponent, view);
    }
    /**
     * -1 sets all bits, so the binding is pending until first executed.
     */
    private long mDirtyFlags = -1;
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every id returns false.
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing reaches this method.
        return false;
    }
    public FragmentResetpwdBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Returns 19 slots. Each cast below must match the view type at that slot in the layout,
        // or a ClassCastException is thrown here.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.completeButton = (Button) bindings[18];
        this.resetVerificationButton = (Button) bindings[15];
        this.resetPasswordEdit = (EditText) bindings[16];
        this.resetPasswordRepeatEdit = (EditText) bindings[17];
        this.resetVerificationEdit = (EditText) bindings[14];
        this.flRootLayout = (android.widget.FrameLayout) bindings[3];
        this.listLayout = (LinearLayout) bindings[4];
        this.resetLayout = (LinearLayout) bindings[12];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root's layout tag is cleared. The ID'd children keep whatever tags the layout
        // gives them.
        this.rootLayout.setTag(null);
        this.pwdLayout = (RelativeLayout) bindings[10];
        this.resetVerificationLayout = (RelativeLayout) bindings[13];
        this.backLayout = (RelativeLayout) bindings[1];
        this.verificationLayout = (RelativeLayout) bindings[7];
        this.backRipple = (HsRippleView) bindings[2];
        this.pickHintText = (TextView) bindings[5];
        this.pwdText = (TextView) bindings[11];
        this.verificationText = (TextView) bindings[8];
        // The two dividers are typed as plain View, so they are available only through the base
        // View API.
        this.dividerCenter = (View) bindings[9];
        this.dividerTop = (View) bindings[6];
        // Records this binding on the root before invalidateAll marks the binding dirty.
        setRootTag(root);
        // rebind dynamics
        invalidateAll();
    }

}

/*
 * Binds the fragment_login layout and exposes its inputs, buttons, third-party login buttons, tip
 * row, dividers and agreement text as final fields, all found in one map pass at construction.
 * Only the root scroll view is found by its binding tag; the other sixteen views come from the id
 * table. The layout has no variables or bound expressions, so executeBindings only clears the
 * dirty flag that invalidateAll sets. The static inflate and bind methods reach the constructor
 * either through DataBindingUtil or after bind has checked the root tag.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.lib.view.SlideScrollView;

public class LoginBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Sixteen ids mapped to slots 1 to 16. Slot 0 is kept for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final Button forgetPasswordButton;
    public final Button loginButton;
    public final LinearLayout loginButtonsLayout;
    public final ImageButton qqLoginButton;
    public final LinearLayout otherLoginLayout;
    public final ImageView peanutGirlImage;
    public final EditText phoneNumEditText;
    public final EditText passwordEditText;
    public final Button registerButton;
    public final SlideScrollView scrollView;
    public final LinearLayout tipLayout;
    public final TextView tipText;
    public final TextView agreementText;
    public final ImageButton txLoginButton;
    /**
     * The two divider views are typed as plain View, so they are cast only to View below.
     */
    public final View dividerLeftView;
    public final View dividerRightView;
    public final ImageButton wbLoginButton;

    /**
     * Starts with every bit set. The constructor's invalidateAll sets it to 1, and executeBindings
     * resets it to 0.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.peanut_girl_iv, 1);
        sViewsWithIds.put(R.id.phone_num_et, 2);
        sViewsWithIds.put(R.id.pwd_et, 3);
        sViewsWithIds.put(R.id.forget_pwd_btn, 4);
        sViewsWithIds.put(R.id.login_btns, 5);
        sViewsWithIds.put(R.id.register_btn, 6);
        sViewsWithIds.put(R.id.login_btn, 7);
        sViewsWithIds.put(R.id.tip_layout, 8);
        sViewsWithIds.put(R.id.view_divider_left, 9);
        sViewsWithIds.put(R.id.tip_tv, 10);
        sViewsWithIds.put(R.id.view_divider_right, 11);
        sViewsWithIds.put(R.id.other_login, 12);
        sViewsWithIds.put(R.id.wb_login_btn, 13);
        sViewsWithIds.put(R.id.mi_login_btn, 14);
        sViewsWithIds.put(R.id.tx_login_btn, 15);
        sViewsWithIds.put(R.id.tv_agreement, 16);
    }

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 17 slots, indexes 0 to 16, with each non-root view located through the id table.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.forgetPasswordButton = (Button) bindings[4];
        this.loginButton = (Button) bindings[7];
        this.loginButtonsLayout = (LinearLayout) bindings[5];
        // Filled from slot 14, which the id table above maps to R.id.mi_login_btn.
        this.qqLoginButton = (ImageButton) bindings[14];
        this.otherLoginLayout = (LinearLayout) bindings[12];
        this.peanutGirlImage = (ImageView) bindings[1];
        this.phoneNumEditText = (EditText) bindings[2];
        this.passwordEditText = (EditText) bindings[3];
        this.registerButton = (Button) bindings[6];
        // Slot 0 is the root scroll view, found by the layout tag that bind checks. That tag is
        // cleared next.
        this.scrollView = (SlideScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.tipLayout = (LinearLayout) bindings[8];
        this.tipText = (TextView) bindings[10];
        this.agreementText = (TextView) bindings[16];
        this.txLoginButton = (ImageButton) bindings[15];
        this.dividerLeftView = (View) bindings[9];
        this.dividerRightView = (View) bindings[11];
        this.wbLoginButton = (ImageButton) bindings[13];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                // Returns true from the constructor's invalidateAll until the scheduled pass has
                // cleared the flag.
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observed fields to super, so there are no field changes to
        // handle.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules the pass for later, so several invalidations before it run it only once.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flag under the lock that invalidateAll uses. With no bound
        // expressions, clearing is all this pass does.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static LoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding class that matches the layout id, which is why the
        // cast holds.
        return (LoginBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_login, root, attachToRoot, bindingComponent);
    }

    public static LoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LoginBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, then relies on bind to check the root tag.
        return bind(inflater.inflate(R.layout.fragment_login, null, false), bindingComponent);
    }

    public static LoginBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LoginBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including null, leads to the RuntimeException below.
        if ("layout/fragment_login_0".equals(view.getTag())) {
            return new LoginBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

/*
 * Exposes every view of the view_profile_sex_change layout as a public field: the root
 * LinearLayout, a title, a close container, two dividers typed as plain View, and a boy and a girl
 * option, each with a RelativeLayout and a TextView. The static factories inflate or validate the
 * layout and construct the binding, which maps the nine views, clears the root tag and schedules a
 * pass that only resets the dirty flag.
 */
package com.torsavel.hs.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavel.hs.R;

public class ProfileSexChangeBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Eight child IDs fill slots 1 to 8, for example rl_girl_layout at 7 and tv_girl at 8; the
        // root alone takes slot 0.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.ll_close_layout, 2);
        sViewsWithIds.put(R.id.view_divider1, 3);
        sViewsWithIds.put(R.id.rl_boy_layout, 4);
        sViewsWithIds.put(R.id.tv_boy, 5);
        sViewsWithIds.put(R.id.view_divider2, 6);
        sViewsWithIds.put(R.id.rl_girl_layout, 7);
        sViewsWithIds.put(R.id.tv_girl, 8);
    }
    // views
    public final android.widget.LinearLayout closeLayout;
    public final android.widget.LinearLayout rootLayout;
    public final RelativeLayout boyLayout;
    public final RelativeLayout girlLayout;
    public final TextView boyText;
    public final TextView girlText;
    public final TextView titleText;
    public final View divider1;
    public final View divider2;

    /**
     * Any non-zero value means a pass is pending; -1L covers the stretch before the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public ProfileSexChangeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots cover the root and eight children; the casts below throw ClassCastException
        // if a slot holds a view of another type.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.closeLayout = (android.widget.LinearLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root is cleared, because it is the one view here read from the tag-mapped slot;
        // the children come from the ID map.
        this.rootLayout.setTag(null);
        this.boyLayout = (RelativeLayout) bindings[4];
        this.girlLayout = (RelativeLayout) bindings[7];
        this.boyText = (TextView) bindings[5];
        this.girlText = (TextView) bindings[8];
        this.titleText = (TextView) bindings[1];
        this.divider1 = (View) bindings[3];
        this.divider2 = (View) bindings[6];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is stored, so every call reports it as unhandled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the only effect of a pass, since no view is set from data.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    public static ProfileSexChangeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ProfileSexChangeBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so root attributes that need one, such as layout params, are not
        // applied.
        return bind(inflater.inflate(R.layout.view_profile_sex_change, null, false), bindingComponent);
    }
    public static ProfileSexChangeBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToContainer) {
        return inflate(inflater, container, attachToContainer, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ProfileSexChangeBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToContainer, android.databinding.DataBindingComponent bindingComponent) {
        return (ProfileSexChangeBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_profile_sex_change, container, attachToContainer, bindingComponent);
    }
    public static ProfileSexChangeBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ProfileSexChangeBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/view_profile_sex_change_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProfileSexChangeBinding(bindingComponent, view);
    }
}

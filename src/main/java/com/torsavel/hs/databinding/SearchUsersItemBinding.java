/*
 * Binds a layout with a RelativeLayout root that holds an ImageView and a TextView. The root is
 * kept private, while both children are public fields. Static inflate and bind methods check the
 * root's layout tag and then construct the binding. The constructor maps the three views into
 * slots and marks the binding dirty. With no variables or observed fields, executeBindings does
 * nothing beyond clearing the dirty flag.
 */
package com.torsavel.hs.databinding;

import android.view.View;

import com.torsavel.hs.R;

public class SearchUsersItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the image slot 1 and the name text slot 2; slot 0 is reserved for the root, which
     * needs no id.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_user_img, 1);
        sViewsWithIds.put(R.id.search_user_name, 2);
    }
    // views
    private final android.widget.RelativeLayout relativeLayoutRoot;
    public final android.widget.ImageView searchUserImg;
    public final android.widget.TextView searchUserName;

    /**
     * Starts with all bits set, so hasPendingBindings is true until the first executeBindings
     * pass.
     */
    private long mDirtyFlags = -1L;

    public SearchUsersItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0 and the two id-mapped children.
        final Object[] bindings = mapBindings(bindingComponent, root, 3
                , sIncludes, sViewsWithIds);
        this.relativeLayoutRoot = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag after mapping; setRootTag then attaches this binding to the
        // view.
        this.relativeLayoutRoot.setTag(null);
        this.searchUserImg = (android.widget.ImageView) bindings[1];
        this.searchUserName = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under one lock means an invalidateAll that runs afterwards
        // re-marks the binding for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules a rebind after the flag is set, so the flag is already visible when
        // executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static SearchUsersItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SearchUsersItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.search_users_item, null, false), bindingComponent);
    }
    public static SearchUsersItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SearchUsersItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (SearchUsersItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.search_users_item, root, attachToRoot, bindingComponent);
    }
    public static SearchUsersItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SearchUsersItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag equals layout/search_users_item_0; any other tag,
        // including null, throws a RuntimeException naming the tag that was found.
        if (!"layout/search_users_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchUsersItemBinding(bindingComponent, view);
    }
}

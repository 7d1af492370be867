/*
 * Wraps the favorite_follow_button layout, whose root is itself the single Button exposed as
 * followButton. The static bind and inflate methods check the root tag and build the binding,
 * whose constructor reads the one mapped view and calls invalidateAll. executeBindings then just
 * clears the dirty flags, and setVariable and onFieldChange refuse every input.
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

import com.torsavel.hs.R;

public class FavoriteFollowButtonBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view needs an id lookup, so the table is null and the one slot comes from the root alone.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final Button followButton;
    private long mDirtyFlags = -1;

    public FavoriteFollowButtonBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A count of 1 gives the single slot 0. If the layout's root were not a Button, the cast
        // below would throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.followButton = (Button) bindings[0];
        // Because followButton is the root, this clears the marker tag that bind tested. Binding
        // the same view a second time then fails that check.
        this.followButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and zeroed in one locked step. hasPendingBindings on another
            // thread therefore sees either the old value or zero, never a half-written long.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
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

    public static FavoriteFollowButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FavoriteFollowButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FavoriteFollowButtonBinding) DataBindingUtil.inflate(inflater, R.layout.favorite_follow_button, root, attachToRoot, bindingComponent);
    }

    public static FavoriteFollowButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FavoriteFollowButtonBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attachment, then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.favorite_follow_button, null, false), bindingComponent);
    }

    public static FavoriteFollowButtonBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FavoriteFollowButtonBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/favorite_follow_button_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FavoriteFollowButtonBinding(bindingComponent, view);
    }
}

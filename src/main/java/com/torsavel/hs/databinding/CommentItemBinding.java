/*
 * Binds a layout whose root is a single TextView, exposing it as contentText. The factories
 * inflate the layout or accept an existing view. bind checks its tag before construction, and
 * nothing is bound beyond clearing the dirty flags.
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsavel.hs.R;

public class CommentItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The ID map is null because the only view is the root. It is found in slot 0 without an ID
     * lookup, so the array size is 1.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final TextView contentText;

    /**
     * Set to all bits until invalidateAll reduces it to 0x1. executeBindings brings it to 0.
     */
    private long mDirtyFlags = -1L;

    public CommentItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.contentText = (TextView) bindings[0];;
        // The TextView is both the root and the content view. Clearing its tag here lets
        // setRootTag store the binding, and a second bind on it fails.
        this.contentText.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true from construction until the first executeBindings, and again after each
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Runs outside the synchronized block and defers executeBindings to a later frame.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // Inflate and bind using DataBindingUtil

    public static CommentItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CommentItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root TextView's layout parameters are not applied
        // against any container.
        return bind(inflater.inflate(R.layout.dialog_comment_item, null, false), bindingComponent);
    }

    public static CommentItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CommentItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (CommentItemBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_comment_item, root, attachToRoot, bindingComponent);
    }

    public static CommentItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CommentItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only the tag of this layout's root. A null or different tag throws, and the
        // message includes that tag.
        if ("layout/dialog_comment_item_0".equals(view.getTag())) {
            return new CommentItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

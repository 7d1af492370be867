/*
 * Gives typed access to the avatar image, content text and root layout of the item_feedback_user
 * layout, looked up once by mapBindings in the constructor. Every inflate overload ends in the
 * constructor, either through bind, which first checks the root view's layout tag, or through
 * DataBindingUtil.inflate. With no variables to bind, mDirtyFlags only records whether the empty
 * binding pass has run since the last invalidateAll.
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavel.hs.R;

public class FeedbackUserItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    /**
     * Gives the two id-found views slots 1 and 2; slot 0 is the root, hence the 3 passed to
     * mapBindings.
     */
    private static final SparseIntArray VIEW_IDS;

    static {
        sIncludes = null;
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.iv_user_header, 1);
        VIEW_IDS.put(R.id.tv_content, 2);
    }

    public final ImageView userHeader;
    public final RelativeLayout root;
    public final TextView content;
    private long mDirtyFlags;

    public FeedbackUserItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Overwritten at the end of the constructor, where invalidateAll leaves the flag at 1.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, VIEW_IDS);
        this.userHeader = (ImageView) bindings[1];
        this.root = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared; the views found through VIEW_IDS keep theirs.
        this.root.setTag(null);
        this.content = (TextView) bindings[2];
        // This root is the constructor parameter, which shadows the field of the same name.
        setRootTag(root);
        invalidateAll();
    }

    public static FeedbackUserItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FeedbackUserItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.item_feedback_user, null, false), bindingComponent);
    }

    public static FeedbackUserItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FeedbackUserItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FeedbackUserItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_feedback_user, root, attachToRoot, bindingComponent);
    }

    public static FeedbackUserItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, null included, ends in a RuntimeException that names it.
        if ("layout/item_feedback_user_0".equals(view.getTag())) {
            return new FeedbackUserItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static FeedbackUserItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, Object o) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, which turns hasPendingBindings false; no view is written.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}

/*
 * Binds R.layout.view_input_comment_layout and exposes its root LinearLayout, an EditText for the
 * comment and a TextView labelled for sending. mapBindings fills an array using the static id
 * table, and the constructor casts slots 0 to 2 into the three fields. The inflate and bind
 * overloads lead to the constructor only after the root's layout tag matches. dirtyFlags is shared
 * by invalidateAll, hasPendingBindings and executeBindings and is only touched under the instance
 * lock.
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavel.hs.R;

public class InputCommentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps et_tab_add_comment to slot 1 and tv_add_comment_content_send to slot 2; the root always
     * takes slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Begins at -1 so a binding pass is pending as soon as the object exists.
     */
    private long dirtyFlags = -1;
    public final EditText commentInput;
    public final LinearLayout rootLayout;
    public final TextView sendText;

    static {
        sViewsWithIds.put(R.id.et_tab_add_comment, 1);
        sViewsWithIds.put(R.id.tv_add_comment_content_send, 2);
    }

    public InputCommentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root plus the two ids in the table.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.commentInput = (EditText) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's layout tag is cleared, so a later bind(View) on this root fails the tag check
        // and throws.
        this.rootLayout.setTag(null);
        this.sendText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public static InputCommentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static InputCommentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The null parent and false attach flag produce a detached view, which bind then validates
        // by tag.
        return bind(inflater.inflate(R.layout.view_input_comment_layout, null, false), bindingComponent);
    }

    public static InputCommentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static InputCommentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (InputCommentBinding) DataBindingUtil.inflate(inflater, R.layout.view_input_comment_layout, root, attachToRoot, bindingComponent);
    }

    public static InputCommentBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must match this layout exactly; otherwise the RuntimeException below names the
        // tag that was found.
        if ("layout/view_input_comment_layout_0".equals(view.getTag())) {
            return new InputCommentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static InputCommentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no layout variables, so false is returned for every id.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the single dirty marker; requestRebind then schedules the pass that clears
            // it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean pending = false;
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                // Checked under the same lock that executeBindings uses to reset the field.
                pending = true;
            }
        }
        return pending;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound from the layout, so the pass only resets the flags, which is what
            // makes hasPendingBindings return false.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}

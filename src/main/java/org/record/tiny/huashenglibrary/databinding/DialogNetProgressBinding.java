/*
 * Binding for the net progress dialog layout. mapBindings collects the two tagged views, and the
 * constructor hands the message TextView to the abstract parent and clears the binding tags. A
 * dirty-flag word tracks whether a rebind is pending. With no variables and no observed fields, a
 * rebind only resets that word.
 */
package org.record.tiny.huashenglibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

/**
 * Binds dialog_net_progress: the root and the message line (tag binding_1); nothing is bound by
 * expression.
 */
public class DialogNetProgressBinding extends NetProgressDialogBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final View mboundView0;

    public DialogNetProgressBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 2 is the number of views to collect: index 0 is the root and index 1 is the message.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DialogNetProgressBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.message.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests its first rebind once every view is in place.
        invalidateAll();
    }

    public static DialogNetProgressBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from dialog_net_progress.
        if (!"layout/dialog_net_progress_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogNetProgressBinding(bindingComponent, view);
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions, so the pass only clears the flags.
        long dirtyFlags = 0;
        // The flags are read and reset under the same lock that invalidateAll and
        // hasPendingBindings take, so an invalidate made after this point sets the flag again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag: 0x1L requests a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;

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
            // True from construction until the next executeBindings resets the flags to 0.
            return mDirtyFlags != 0;
        }
    }

}

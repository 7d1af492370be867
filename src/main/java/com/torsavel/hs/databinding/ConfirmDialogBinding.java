/*
 * Gives typed handles to the confirm dialog's title, detail text and two buttons, plus its root
 * LinearLayout. A static factory inflates the layout or wraps a view. bind checks the root tag
 * first, and the constructor then places each view by slot using a single mapBindings walk. No
 * values are bound, so the scheduled rebind only resets the dirty flags.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsavel.hs.R;

public class ConfirmDialogBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the title at slot 1, detail at 2, confirm at 3 and cancel at 4. Slot 0 stays the root,
     * so mapBindings is called with 5.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_detail, 2);
        sViewsWithIds.put(R.id.btn_confirm, 3);
        sViewsWithIds.put(R.id.btn_cancel, 4);
    }
    // views
    public final Button cancelButton;
    public final Button confirmButton;
    public final LinearLayout rootLayout;
    public final TextView detailText;
    public final TextView titleText;

    /**
     * Every bit is set at construction, so a pending rebind is reported at once. Afterwards the
     * value is only 0x1 (pending) or 0 (done).
     */
    private long mDirtyFlags = -1L;

    public ConfirmDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.cancelButton = (Button) bindings[4];
        this.confirmButton = (Button) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];;
        // Clears the root's layout tag so that setRootTag can hold the binding. A later bind on
        // the same view then throws instead of building a second binding.
        this.rootLayout.setTag(null);
        this.detailText = (TextView) bindings[2];
        this.titleText = (TextView) bindings[1];
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings use, so the value is
            // never seen half written.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Defers executeBindings to a later frame instead of running it during construction.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so false is returned for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Captures and clears the flags atomically. An invalidateAll arriving after this point
            // leaves a new pending bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // Inflate and bind using DataBindingUtil

    public static ConfirmDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ConfirmDialogBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With a null parent, the root's layout parameters go unresolved. bind still enforces the
        // tag check.
        return bind(inflater.inflate(R.layout.dialog_confirm, null, false), bindingComponent);
    }

    public static ConfirmDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ConfirmDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Attaches the inflated view to root only when attachToRoot is true. The cast assumes
        // DataBindingUtil resolves the layout to this class.
        return (ConfirmDialogBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_confirm, root, attachToRoot, bindingComponent);
    }

    public static ConfirmDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ConfirmDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the dialog root's tag is accepted. Any other view, or one with a null tag, throws.
        if ("layout/dialog_confirm_0".equals(view.getTag())) {
            return new ConfirmDialogBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

/*
 * Binds R.layout.view_editor_insert_link: a title TextView, a name EditText and a link EditText
 * each inside a FrameLayout, and two TextViews acting as OK and cancel buttons. mapBindings fills
 * eight slots using the static id table, and the constructor casts each slot into its field. The
 * root RelativeLayout field is private, so outside code reaches the root through
 * ViewDataBinding.getRoot. As in the other bindings here, dirtyFlags only tracks whether a pass is
 * pending, and every access to it is under the instance lock.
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
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavel.hs.R;

public class InsertLinkBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps seven ids to slots in order: tv_title 1, fl_name_layout 2, et_name 3, fl_link_layout 4,
     * et_link 5, tv_ok 6 and tv_cancel 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * An initial -1 marks the binding dirty before the first pass.
     */
    private long dirtyFlags = -1;
    public final TextView cancelButton;
    public final EditText linkInput;
    public final FrameLayout linkLayout;
    public final EditText nameInput;
    public final FrameLayout nameLayout;
    public final TextView okButton;
    private final RelativeLayout rootLayout;
    public final TextView titleText;

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.fl_name_layout, 2);
        sViewsWithIds.put(R.id.et_name, 3);
        sViewsWithIds.put(R.id.fl_link_layout, 4);
        sViewsWithIds.put(R.id.et_link, 5);
        sViewsWithIds.put(R.id.tv_ok, 6);
        sViewsWithIds.put(R.id.tv_cancel, 7);
    }

    public InsertLinkBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root at 0 plus the seven mapped ids.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // The fields are assigned in a different order from the slots; what matters is the index,
        // so for example linkInput reads slot 5, which the table gives to et_link.
        this.linkInput = (EditText) bindings[5];
        this.nameInput = (EditText) bindings[3];
        this.linkLayout = (FrameLayout) bindings[4];
        this.nameLayout = (FrameLayout) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the root's layout tag means bind(View) on this root would now throw.
        this.rootLayout.setTag(null);
        // The cancel and OK controls are TextViews, so a layout change to Button would still fit
        // these casts, because Button extends TextView.
        this.cancelButton = (TextView) bindings[7];
        this.okButton = (TextView) bindings[6];
        this.titleText = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public static InsertLinkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static InsertLinkBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating without a parent yields a detached view, which bind then checks by tag.
        return bind(inflater.inflate(R.layout.view_editor_insert_link, null, false), bindingComponent);
    }

    public static InsertLinkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static InsertLinkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (InsertLinkBinding) DataBindingUtil.inflate(inflater, R.layout.view_editor_insert_link, root, attachToRoot, bindingComponent);
    }

    public static InsertLinkBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from any other layout, or one whose tag was already cleared, fails this test.
        if ("layout/view_editor_insert_link_0".equals(view.getTag())) {
            return new InsertLinkBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static InsertLinkBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared for this layout, so every id is refused.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0 under the lock; requestRebind queues the pass that resets it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean pending = false;
        synchronized (this) {
            // Any non-zero value counts, so both the initial -1 and invalidateAll's 1 report
            // pending.
            if (this.dirtyFlags != 0) {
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
            // Resetting under the lock ensures an invalidateAll running at the same time is not
            // lost.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}

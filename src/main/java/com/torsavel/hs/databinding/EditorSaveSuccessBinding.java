/*
 * Binds R.layout.view_editor_save_success and exposes its root RelativeLayout, a publish Button, a
 * checkbox FrameLayout and the ImageView inside it as public fields. A static id table tells
 * mapBindings which array slot each of the three child views fills, and the constructor casts
 * those slots into the fields. The inflate and bind overloads reach the constructor only when the
 * root carries the expected layout tag. With no variables or expressions, dirtyFlags only records
 * whether a rebind pass is still pending.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torsavel.hs.R;

public class EditorSaveSuccessBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot table keyed by view id: btn_publish goes to 1, fl_checkbox_layout to 2 and iv_checkbox
     * to 3, while slot 0 is taken by the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The initial value -1 keeps a pass pending until executeBindings first zeroes it.
     */
    private long dirtyFlags = -1;
    public final FrameLayout checkboxLayout;
    public final ImageView checkboxIcon;
    public final Button publishButton;
    public final RelativeLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.btn_publish, 1);
        sViewsWithIds.put(R.id.fl_checkbox_layout, 2);
        sViewsWithIds.put(R.id.iv_checkbox, 3);
    }

    public EditorSaveSuccessBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A count of 4 covers the root plus the three ids in the table; each index the fields read
        // below must be under this count.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Each cast relies on the layout's view type; if btn_publish were not a Button, a
        // ClassCastException would be thrown here.
        this.publishButton = (Button) bindings[1];
        this.checkboxLayout = (FrameLayout) bindings[2];
        this.checkboxIcon = (ImageView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared, because the three children are located by id, not by
        // tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static EditorSaveSuccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static EditorSaveSuccessBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_editor_save_success, null, false), bindingComponent);
    }

    public static EditorSaveSuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static EditorSaveSuccessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (EditorSaveSuccessBinding) DataBindingUtil.inflate(inflater, R.layout.view_editor_save_success, root, attachToRoot, bindingComponent);
    }

    public static EditorSaveSuccessBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including null on a root this constructor has already processed, falls
        // through to the RuntimeException.
        if ("layout/view_editor_save_success_0".equals(view.getTag())) {
            return new EditorSaveSuccessBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static EditorSaveSuccessBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist for this layout, so every call reports that nothing was set.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0 under the lock before requestRebind schedules the pass that clears it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean pending = false;
        synchronized (this) {
            // Any non-zero value, including the initial -1, counts as pending.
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
            // Zeroing is the whole pass here, since this layout has no expressions to apply.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}

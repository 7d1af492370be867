/*
 * Binds the fragment_reader_send_peanut layout, which includes view_reader_peanut_center as a
 * child binding next to a girl image and a close button. The child is registered as the contained
 * binding and watched as local field 0; a change reported for it sets bit 1 of the dirty flags.
 * invalidateAll sets bit 2 and also invalidates the child, and each executeBindings pass runs the
 * child's pending bindings through executeBindingsOn. hasPendingBindings therefore reports pending
 * work in either this binding or the child.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torsavel.hs.R;

public class ReaderSendPeanutBinding extends ViewDataBinding {
    /**
     * Sized to the 4 binding slots. The static block records which slot holds the included layout.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;

    public final Button closeButton;
    public final ImageView girlImage;
    public final ViewReaderPeanutCenterBinding peanutCenterBinding;

    private final RelativeLayout rootLayout;

    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 2.
     */
    private long mDirtyFlags = -1;

    static {
        // Declares that the root at slot 0 includes view_reader_peanut_center, whose binding is
        // placed in slot 1.
        sIncludes.setIncludes(0, new String[]{"view_reader_peanut_center"}, new int[]{1}, new int[]{R.layout.view_reader_peanut_center});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_girl, 2);
        sViewsWithIds.put(R.id.btn_close, 3);
    }

    public ReaderSendPeanutBinding(DataBindingComponent bindingComponent, View root) {
        // 1 is the count of observed local fields; field 0 stands for the included binding in
        // onFieldChange.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.closeButton = (Button) bindings[3];
        this.girlImage = (ImageView) bindings[2];
        this.peanutCenterBinding = (ViewReaderPeanutCenterBinding) bindings[1];
        // Links the included binding to this one as its container, so the child's rebind requests
        // go through this binding.
        setContainedBinding(this.peanutCenterBinding);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after leaving this object's lock, because the child guards its own flags.
        if (this.peanutCenterBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePeanutCenter((ViewReaderPeanutCenterBinding) object, fieldId);
            default:
                return false;
        }
    }

    // Marks this binding dirty when the included peanut center layout changes.
    private boolean onChangePeanutCenter(ViewReaderPeanutCenterBinding PeanutCenter, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks this binding dirty. Any other id returns false and leaves the
            // flags unchanged.
            case 0:
                synchronized (this) {
                    // OR keeps any pending bit 2 from invalidateAll; for example, flags of 2
                    // become 3.
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full invalidation and is kept apart from bit 1, which records child
            // changes.
            this.mDirtyFlags = 2;
        }
        // The child is invalidated as well, so its own pass runs inside executeBindings below.
        this.peanutCenterBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears both bits under the lock, so a change that arrives later schedules
            // a fresh pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs the child's pass whatever the flags held, so the included layout is brought up to
        // date on every pass of this binding.
        executeBindingsOn(this.peanutCenterBinding);
    }

    public static ReaderSendPeanutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ReaderSendPeanutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil creates the binding that matches the layout id, which makes the cast
        // hold.
        return (ReaderSendPeanutBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_reader_send_peanut, root, attachToRoot, bindingComponent);
    }

    public static ReaderSendPeanutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ReaderSendPeanutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, without a parent, then relies on bind's tag check.
        return bind(inflater.inflate(R.layout.fragment_reader_send_peanut, null, false), bindingComponent);
    }

    public static ReaderSendPeanutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ReaderSendPeanutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including null, ends in the RuntimeException below.
        if ("layout/fragment_reader_send_peanut_0".equals(view.getTag())) {
            return new ReaderSendPeanutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

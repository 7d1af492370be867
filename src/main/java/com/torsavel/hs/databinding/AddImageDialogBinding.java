/*
 * Gives typed access to the views of the add-image dialog layout. Every inflate overload ends in
 * bind or DataBindingUtil, which builds the binding. The constructor walks the view tree once
 * through mapBindings and stores each view by its slot number. The layout has no binding
 * expressions, so the rebind that the constructor starts only clears the dirty flags.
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
import android.widget.RelativeLayout;

import com.torsavel.hs.R;

public class AddImageDialogBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the array that mapBindings returns. Slot 0 is always the
     * root, so these four IDs take slots 1 to 4 and the array size passed to mapBindings is 5. For
     * example, R.id.btn_close maps to slot 4, which becomes closeButton.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_choose_layout, 1);
        sViewsWithIds.put(R.id.ll_select_camera, 2);
        sViewsWithIds.put(R.id.ll_select_album, 3);
        sViewsWithIds.put(R.id.btn_close, 4);
    }
    public final Button closeButton;
    public final LinearLayout albumLayout;
    public final LinearLayout cameraLayout;
    private final RelativeLayout rootLayout;
    public final LinearLayout chooseLayout;

    /**
     * All 64 bits are set at first, so hasPendingBindings is true from construction. invalidateAll
     * narrows this to bit 0x1 and executeBindings sets it to 0. Every access happens under this
     * instance's lock.
     */
    private long mDirtyFlags = -1L;

    public AddImageDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.closeButton = (Button) bindings[4];
        this.albumLayout = (LinearLayout) bindings[3];
        this.cameraLayout = (LinearLayout) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];;
        // Clears the root's layout tag before setRootTag records this binding on the view. Calling
        // bind on the same view again therefore fails the tag check.
        this.rootLayout.setTag(null);
        this.chooseLayout = (LinearLayout) bindings[1];
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Outside the lock, asks for executeBindings to run on a later frame instead of running it
        // at once.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variableId is refused.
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
            // The flags are copied and cleared under the lock, so an invalidateAll that arrives
            // during the rebind still leaves a pending bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // Inflate and bind using DataBindingUtil

    public static AddImageDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AddImageDialogBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so the root's layout parameters are not resolved against
        // any container. The view's tag must still pass the check in bind.
        return bind(inflater.inflate(R.layout.dialog_add_image, null, false), bindingComponent);
    }

    public static AddImageDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AddImageDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (AddImageDialogBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_add_image, root, attachToRoot, bindingComponent);
    }

    public static AddImageDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AddImageDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's root tag is accepted. A null tag fails the equals
        // test and throws, with "null" in the message.
        if ("layout/dialog_add_image_0".equals(view.getTag())) {
            return new AddImageDialogBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

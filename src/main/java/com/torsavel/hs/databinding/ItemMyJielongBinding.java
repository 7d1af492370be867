/*
 * Binds the item_my_jielong layout and exposes its root layout, one image view and two text views
 * as fields. It holds no variables and writes nothing to the views, so a binding pass only clears
 * its dirty flags. Instances come from inflate(), which either inflates without a parent and
 * passes the view to bind() or lets DataBindingUtil do both. bind() accepts only a view that still
 * carries this layout's tag.
 */
package com.torsavel.hs.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavel.hs.R;

public class ItemMyJielongBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the three view ids to slots 1 to 3 of the array that mapBindings() fills; slot 0 is the
     * root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_jl_avatar, 1);
        sViewsWithIds.put(R.id.tv_jl_title_text, 2);
        sViewsWithIds.put(R.id.tv_jl_detail_text, 3);
    }

    public final ImageView avatar;
    public final TextView detailText;
    /**
     * Starts with every bit set, so f() reports pending work; the constructor's call to invalidateAll() then
     * narrows it to bit 1.
     */
    private long mDirtyFlags = -1;
    public final RelativeLayout rootLayout;
    public final TextView titleText;

    public ItemMyJielongBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the number of observed objects; this class registers none, which is why
        // onFieldChange() just returns false.
        super(bindingComponent, root, 0);
        // Size 4 covers the root plus the three id slots; any index put in sViewsWithIds must stay
        // below it.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.avatar = (ImageView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind() checks, so calling bind() a second time on this same
        // root view throws.
        this.rootLayout.setTag(null);
        this.detailText = (TextView) bindings[3];
        this.titleText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public static ItemMyJielongBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMyJielongBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With no parent the root gets no layout params from a container; bind() then checks the
        // new view's tag.
        return bind(inflater.inflate(R.layout.item_my_jielong, null, false), bindingComponent);
    }

    public static ItemMyJielongBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMyJielongBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemMyJielongBinding) DataBindingUtil.inflate(inflater, R.layout.item_my_jielong, root, attachToRoot, bindingComponent);
    }

    public static ItemMyJielongBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMyJielongBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with no tag or with another layout's tag fails here, and the message shows that
        // tag.
        if ("layout/item_my_jielong_0".equals(view.getTag())) {
            return new ItemMyJielongBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resetting to 0 is all a pass does; it makes hasPendingBindings() false until
            // invalidateAll() sets bit 1 again.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

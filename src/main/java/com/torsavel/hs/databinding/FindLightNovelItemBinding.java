/*
 * Gives typed access to the cover frame, cover image, mask, title and detail views of the
 * item_find_light_novel layout, looked up once by mapBindings in the constructor. The inflate
 * overloads reach the constructor either through bind, which checks the root's layout tag first,
 * or through DataBindingUtil.inflate. No variables are declared, so the binding pass writes
 * nothing and mDirtyFlags only tracks whether that pass is still pending.
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavel.hs.R;

public class FindLightNovelItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray VIEW_IDS;

    static {
        sIncludes = null;
        // Ids fill slots 1 to 5 in the order listed; slot 0 is the root, so mapBindings is asked
        // for 6 slots.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.fl_img, 1);
        VIEW_IDS.put(R.id.iv_conver, 2);
        VIEW_IDS.put(R.id.v_mask, 3);
        VIEW_IDS.put(R.id.tv_title, 4);
        VIEW_IDS.put(R.id.tv_detail, 5);
    }

    public final FrameLayout imageLayout;
    public final ImageView cover;
    public final RelativeLayout root;
    public final TextView detail;
    public final TextView title;
    public final RelativeLayout mask;
    private long mDirtyFlags;

    public FindLightNovelItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Replaced by 1 when invalidateAll runs at the end of the constructor.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, VIEW_IDS);
        this.imageLayout = (FrameLayout) bindings[1];
        this.cover = (ImageView) bindings[2];
        this.root = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared; the five views found by id keep theirs.
        this.root.setTag(null);
        this.detail = (TextView) bindings[5];
        this.title = (TextView) bindings[4];
        this.mask = (RelativeLayout) bindings[3];
        // Passes the constructor parameter, not the field named root that it shadows.
        setRootTag(root);
        invalidateAll();
    }

    public static FindLightNovelItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FindLightNovelItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and then applies the same tag check as bind.
        return bind(inflater.inflate(R.layout.item_find_light_novel, null, false), bindingComponent);
    }

    public static FindLightNovelItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FindLightNovelItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FindLightNovelItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_find_light_novel, root, attachToRoot, bindingComponent);
    }

    public static FindLightNovelItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Fails with a RuntimeException naming the tag for any view not carrying this layout's
        // root tag, an untagged view included.
        if ("layout/item_find_light_novel_0".equals(view.getTag())) {
            return new FindLightNovelItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static FindLightNovelItemBinding bind(View view) {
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
        // Clears the pending flag under the lock; no view is touched.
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

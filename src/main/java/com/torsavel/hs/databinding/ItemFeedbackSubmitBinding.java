/*
 * Gives access to a feedback entry's views: a title row with its text and arrow image, and a
 * detail section with its text, all under a LinearLayout root. Nothing is bound from data. The
 * five child views are found by ID in slots 1–5 and the root by its tag in slot 0, while
 * executeBindings only clears the full-rebind flag, so callers set contents through the public
 * fields.
 */
package com.torsavel.hs.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavel.hs.R;

public class ItemFeedbackSubmitBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Slots 1–5 plus the root at slot 0 make the 6 slots requested from mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_title_layout, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_arrow, 3);
        sViewsWithIds.put(R.id.ll_layout_detail, 4);
        sViewsWithIds.put(R.id.tv_detail, 5);
    }
    // views
    public final ImageView ivArrow;
    public final LinearLayout llLayoutDetail;
    private final LinearLayout llRoot;
    public final RelativeLayout rlTitleLayout;
    public final TextView tvDetail;
    public final TextView tvTitle;

    public ItemFeedbackSubmitBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivArrow = (ImageView) bindings[3];
        this.llLayoutDetail = (LinearLayout) bindings[4];
        this.llRoot = (LinearLayout) bindings[0];
        // Only the root's tag is cleared, because the title and detail views are found by ID and
        // carry no binding tag.
        this.llRoot.setTag(null);
        this.rlTitleLayout = (RelativeLayout) bindings[1];
        this.tvDetail = (TextView) bindings[5];
        this.tvTitle = (TextView) bindings[2];
        setRootTag(root);
        // Sets bit 0x1 and schedules a pass that does nothing but clear it again.
        invalidateAll();
    }

    public static ItemFeedbackSubmitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemFeedbackSubmitBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_feedback_submit, null, false), bindingComponent);
    }
    public static ItemFeedbackSubmitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemFeedbackSubmitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ItemFeedbackSubmitBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_feedback_submit, root, attachToRoot, bindingComponent);
    }
    public static ItemFeedbackSubmitBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemFeedbackSubmitBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException for a view not inflated from this layout, before any slot is
        // cast.
        if (!"layout/item_feedback_submit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFeedbackSubmitBinding(bindingComponent, view);
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // With no expressions, clearing the flags is all this pass does.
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
            // True only between invalidateAll and the following executeBindings.
            return mDirtyFlags != 0;
        }
    }

}

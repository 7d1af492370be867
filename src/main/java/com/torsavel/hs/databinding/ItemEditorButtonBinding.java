/*
 * Gives access to the editor toolbar's buttons: seven icon images, each paired with the
 * RelativeLayout around it, all found by view ID under a LinearLayout root. The layout declares no
 * variables or expressions, so setVariable, onFieldChange and executeBindings have nothing to
 * apply, and callers work through the public fields. The dirty flags only record whether the one
 * full-rebind bit is still pending.
 */
package com.torsavel.hs.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torsavel.hs.R;

public class ItemEditorButtonBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_link_layout, 1);
        sViewsWithIds.put(R.id.iv_link, 2);
        sViewsWithIds.put(R.id.rl_image_layout, 3);
        sViewsWithIds.put(R.id.iv_image, 4);
        sViewsWithIds.put(R.id.rl_line_layout, 5);
        sViewsWithIds.put(R.id.iv_line, 6);
        sViewsWithIds.put(R.id.rl_relation_layout, 7);
        sViewsWithIds.put(R.id.iv_relation, 8);
        sViewsWithIds.put(R.id.rl_font_size_layout, 9);
        sViewsWithIds.put(R.id.iv_font_size, 10);
        sViewsWithIds.put(R.id.rl_left_layout, 11);
        sViewsWithIds.put(R.id.iv_left, 12);
        sViewsWithIds.put(R.id.rl_right_layout, 13);
        sViewsWithIds.put(R.id.iv_right, 14);
    }
    // views
    public final ImageView ivFontSize;
    public final ImageView ivImage;
    public final ImageView ivLeft;
    public final ImageView ivLine;
    public final ImageView ivLink;
    public final ImageView ivRelation;
    public final ImageView ivRight;
    private final LinearLayout llRoot;
    public final RelativeLayout rlFontSizeLayout;
    public final RelativeLayout rlImageLayout;
    public final RelativeLayout rlLeftLayout;
    public final RelativeLayout rlLineLayout;
    public final RelativeLayout rlLinkLayout;
    public final RelativeLayout rlRelationLayout;
    public final RelativeLayout rlRightLayout;

    public ItemEditorButtonBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 15 is the 14 ID slots plus the root at slot 0. Every index used below must stay
        // under 15.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.ivFontSize = (ImageView) bindings[10];
        this.ivImage = (ImageView) bindings[4];
        this.ivLeft = (ImageView) bindings[12];
        this.ivLine = (ImageView) bindings[6];
        this.ivLink = (ImageView) bindings[2];
        this.ivRelation = (ImageView) bindings[8];
        this.ivRight = (ImageView) bindings[14];
        this.llRoot = (LinearLayout) bindings[0];
        // The root is the only view tagged for binding, so it is the only tag cleared; setRootTag
        // then attaches this binding to it.
        this.llRoot.setTag(null);
        this.rlFontSizeLayout = (RelativeLayout) bindings[9];
        this.rlImageLayout = (RelativeLayout) bindings[3];
        this.rlLeftLayout = (RelativeLayout) bindings[11];
        this.rlLineLayout = (RelativeLayout) bindings[5];
        this.rlLinkLayout = (RelativeLayout) bindings[1];
        this.rlRelationLayout = (RelativeLayout) bindings[7];
        this.rlRightLayout = (RelativeLayout) bindings[13];
        setRootTag(root);
        // Leaves flag 0x1 set and schedules a rebind, so hasPendingBindings reports true until
        // that pass runs.
        invalidateAll();
    }

    public static ItemEditorButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemEditorButtonBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached and goes through bind, so the root tag check applies to this path too.
        return bind(inflater.inflate(R.layout.item_editor_button, null, false), bindingComponent);
    }
    public static ItemEditorButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemEditorButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ItemEditorButtonBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_editor_button, root, attachToRoot, bindingComponent);
    }
    public static ItemEditorButtonBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemEditorButtonBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws before construction if the view was not inflated from this layout, which keeps
        // the fourteen slot casts from failing on foreign views.
        if (!"layout/item_editor_button_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemEditorButtonBinding(bindingComponent, view);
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
        // Clearing the flags is the whole pass. With nothing to bind, its only effect is that
        // hasPendingBindings turns false afterwards.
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
            // 0x1 is the only bit this binding uses; later calls just set it again and schedule
            // another empty pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

}

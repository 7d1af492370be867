/*
 * Gives typed handles to the thirteen views of the dialog_share_layout: twelve found by id plus
 * the root. Inflate or bind checks the root tag, and the constructor maps the tree into a
 * thirteen-slot array, reads each field from it, then calls invalidateAll. Its executeBindings
 * only swaps the dirty flags to zero and applies nothing to any view, so a binding pass changes no
 * view state. setVariable and onFieldChange refuse every input.
 */
package com.torsavel.hs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsavel.hs.R;

public class DialogShareLayoutBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every view except the root is found by id, so this table fills slots 1 to 12. Slot 0 is left
     * for the root, read back as rootLayout.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_line_1, 1);
        sViewsWithIds.put(R.id.ll_weibo, 2);
        sViewsWithIds.put(R.id.iv_weibo, 3);
        sViewsWithIds.put(R.id.tv_weibo, 4);
        sViewsWithIds.put(R.id.ll_we_chat, 5);
        sViewsWithIds.put(R.id.ll_moments, 6);
        sViewsWithIds.put(R.id.ll_line_2, 7);
        sViewsWithIds.put(R.id.ll_qq, 8);
        sViewsWithIds.put(R.id.ll_qq_zone, 9);
        sViewsWithIds.put(R.id.ll_copy_link, 10);
        sViewsWithIds.put(R.id.ll_btn_close_content, 11);
        sViewsWithIds.put(R.id.btn_close, 12);
    }
    // views
    public final android.widget.Button closeButton;
    public final android.widget.ImageView weiboIcon;
    public final android.widget.LinearLayout closeContentLayout;
    public final android.widget.LinearLayout copyLinkLayout;
    public final android.widget.LinearLayout line1Layout;
    public final android.widget.LinearLayout line2Layout;
    public final android.widget.LinearLayout momentsLayout;
    public final android.widget.LinearLayout qqLayout;
    public final android.widget.LinearLayout qqZoneLayout;
    public final android.widget.LinearLayout weChatLayout;
    public final android.widget.LinearLayout weiboLayout;
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView weiboText;

    public DialogShareLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count of 13 matches slots 0 to 12, all of which are read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.closeButton = (android.widget.Button) bindings[12];
        this.weiboIcon = (android.widget.ImageView) bindings[3];
        this.closeContentLayout = (android.widget.LinearLayout) bindings[11];
        this.copyLinkLayout = (android.widget.LinearLayout) bindings[10];
        this.line1Layout = (android.widget.LinearLayout) bindings[1];
        this.line2Layout = (android.widget.LinearLayout) bindings[7];
        this.momentsLayout = (android.widget.LinearLayout) bindings[6];
        this.qqLayout = (android.widget.LinearLayout) bindings[8];
        this.qqZoneLayout = (android.widget.LinearLayout) bindings[9];
        this.weChatLayout = (android.widget.LinearLayout) bindings[5];
        this.weiboLayout = (android.widget.LinearLayout) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag on the root, bindings[0], which held the marker string that bind
        // compared against. The other twelve views are left untouched.
        this.rootLayout.setTag(null);
        this.weiboText = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // The mDirtyFlags initializer, though written below the methods, runs before this
        // constructor body, so the 0x1 set here is the value left after construction.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero means work is queued. After construction the value is 0x1 until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing reads dirtyFlags after the swap, so the only effect of a pass is to mark the
        // binding clean.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags instead of adding a bit; with a single flag the result is the
            // same.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
   public static DialogShareLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
   public static DialogShareLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (DialogShareLayoutBinding)android.databinding.DataBindingUtil.inflate(inflater, com.torsavel.hs.R.layout.dialog_share_layout, root, attachToRoot, bindingComponent);
    }
   public static DialogShareLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
   public static DialogShareLayoutBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.torsavel.hs.R.layout.dialog_share_layout, null, false), bindingComponent);
    }
   public static DialogShareLayoutBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
   public static DialogShareLayoutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The marker names this layout with suffix _0, the root's slot. A view inflated from any
        // other layout fails the check and throws.
        if (!"layout/dialog_share_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogShareLayoutBinding(bindingComponent, view);
    }
}

/*
 * Wraps the reader's peanut-center layout, exposing its title, counts, send-peanut view and task
 * button as public fields. It has no variables or observed objects; its only bound work is
 * styling, run when invalidateAll has set bit 0x1: executeBindings passes named drawable and
 * text-color keys for the task button and title to NightBindingAdapters. That styling runs on the
 * first pass after construction and again only after another invalidateAll call.
 */
package com.torsavel.hs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.torsavel.hs.R;

public class ViewReaderPeanutCenterBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Six views are found by resource ID in slots 3 to 8; the root, the task button and the title
     * view at slots 0 to 2 are found by binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.rspv_peanut, 4);
        sViewsWithIds.put(R.id.iv_peanut_sign, 5);
        sViewsWithIds.put(R.id.tv_peanut_count, 6);
        sViewsWithIds.put(R.id.rl_do_task, 7);
        sViewsWithIds.put(R.id.tv_hs_count, 8);
    }
    // views
    public final android.widget.Button btnDoTask;
    public final android.widget.ImageView ivPeanutSign;
    public final android.widget.LinearLayout llRoot;
    public final android.widget.RelativeLayout rlDoTask;
    public final com.torsavel.hs.view.read.ReaderSendPeanutView rspvPeanut;
    public final android.widget.TextView tvHsCount;
    public final android.widget.TextView tvPeanutCount;
    public final android.widget.TextView tvSubtitle;
    public final android.widget.TextView tvTitle;
    /**
     * Only bit 0x1 has meaning; the -1 start is replaced with 0x1 by the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ViewReaderPeanutCenterBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed-object slots, since no variable is observed.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnDoTask = (android.widget.Button) bindings[1];
        // The three tag-located views have their binding tags cleared; ID-located ones are left
        // alone.
        this.btnDoTask.setTag(null);
        this.ivPeanutSign = (android.widget.ImageView) bindings[5];
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.rlDoTask = (android.widget.RelativeLayout) bindings[7];
        this.rspvPeanut = (com.torsavel.hs.view.read.ReaderSendPeanutView) bindings[4];
        this.tvHsCount = (android.widget.TextView) bindings[8];
        this.tvPeanutCount = (android.widget.TextView) bindings[6];
        this.tvSubtitle = (android.widget.TextView) bindings[3];
        this.tvTitle = (android.widget.TextView) bindings[2];
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused with false.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no change is ever reported.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so an invalidateAll arriving mid-pass sets 0x1
            // again for a later pass.
            mDirtyFlags = 0;
        }

        // Only invalidateAll sets 0x1, so reapplying these styles takes another invalidateAll
        // followed by a binding pass.
        if ((dirtyFlags & 0x1L) != 0) {
            com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(this.btnDoTask, "material_full_rectangle_yellow");
            com.torsavel.hs.utils.image.NightBindingAdapters.bindTextColor(this.btnDoTask, "title_text");
            com.torsavel.hs.utils.image.NightBindingAdapters.bindTextColor(this.tvTitle, "tone");
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets rather than ORs, which is the same here since 0x1 is the only bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    // makes
    public static ViewReaderPeanutCenterBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewReaderPeanutCenterBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent; bind then checks the tag.
        return bind(inflater.inflate(R.layout.view_reader_peanut_center, null, false), bindingComponent);
    }
    public static ViewReaderPeanutCenterBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewReaderPeanutCenterBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ViewReaderPeanutCenterBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_reader_peanut_center, root, attachToRoot, bindingComponent);
    }
    public static ViewReaderPeanutCenterBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewReaderPeanutCenterBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException if the view was not inflated from this layout.
        if (!"layout/view_reader_peanut_center_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewReaderPeanutCenterBinding(bindingComponent, view);
    }
}

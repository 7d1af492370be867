/*
 * Binds the activity_search_result layout, whose root holds an included base_title_search_layout
 * with its own BaseTitleSearchBinding, plus a NoTouchViewPager. This binding styles no views
 * itself: executeBindings only forwards to the toolbar binding. invalidateAll and
 * hasPendingBindings also consult the toolbar. The included binding is watched in slot 0, so its
 * changes come back through onFieldChange and mark this binding dirty.
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torsavel.hs.R;
import com.torsavel.lib.view.NoTouchViewPager;

public class ActivitySearchResultBinding extends ViewDataBinding {
    
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three binding slots. The view in slot 0 includes base_title_search_layout, whose binding
        // lands in slot 1, and slot 2 is found by id.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"base_title_search_layout"}
            , new int[]{1}
            , new int[]{R.layout.base_title_search_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_search_layout, 2);
    }
    public final LinearLayout rootLayout;
    public final BaseTitleSearchBinding toolbar;
    public final NoTouchViewPager viewPager;

    public ActivitySearchResultBinding(DataBindingComponent bindingComponent, View root) {
        // One observed slot, matching index 0 in onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (BaseTitleSearchBinding) bindings[1];
        // Registers the toolbar as a child, so its changes reach onFieldChange at index 0.
        this.setContainedBinding(this.toolbar);
        this.viewPager = (NoTouchViewPager) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            default: {
                return false;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldId, int fieldId) {
        switch (index) {
            case 0 :
                return onChangeToolbar((BaseTitleSearchBinding) localFieldId, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 from the toolbar sets bit 0x1 and reports a change. Any other id returns
     * false.
     */
    private boolean onChangeToolbar(BaseTitleSearchBinding toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs on every pass whatever the flags hold, since no bit here gates any work. The
        // toolbar decides from its own flags what to update.
        this.executeBindingsOn(this.toolbar);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks a full invalidation. The toolbar is invalidated as well, so both
            // rebuild on the next pass.
            mDirtyFlags = 0x2L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts as pending here, even when this
        // binding's own flags are zero.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    public static ActivitySearchResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySearchResultBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_search_result, null, false), bindingComponent);
    }
    public static ActivitySearchResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySearchResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivitySearchResultBinding)DataBindingUtil.inflate(inflater, R.layout.activity_search_result, root, attachToRoot, bindingComponent);
    }
    public static ActivitySearchResultBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySearchResultBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's tag with a RuntimeException that names
        // the tag it found.
        if (!"layout/activity_search_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchResultBinding(bindingComponent, view);
    }
}

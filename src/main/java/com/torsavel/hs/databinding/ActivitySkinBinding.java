/*
 * Binds the activity_skin layout: a title bar with a back icon and auto-fitting title text, a
 * NoOverRecyclerView and an exception container. There are no variables and no observed fields.
 * The only work is the styling pass in executeBindings, gated by bit 0x1, which invalidateAll
 * sets. The constructor captures seven slots and queues that pass, and the static inflate and bind
 * methods create instances only after the root's layout tag matches.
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

import com.torsavel.hs.R;
import com.torsavel.hs.utils.image.NightBindingAdapters;
import com.torsavel.hs.view.widget.HsRippleView;
import com.torsavel.hs.view.widget.NoOverRecyclerView;
import com.torsavel.lib.view.AutoFitTextView;

public class ActivitySkinBinding extends ViewDataBinding {
    
    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 4-6 are found by id. Slots 0-3 are tagged views in the layout.
        sViewsWithIds.put(R.id.rv_back_layout, 4);
        sViewsWithIds.put(R.id.rv_recyclerview_layout, 5);
        sViewsWithIds.put(R.id.rl_exception_layout, 6);
    }
    /**
     * Root view in slot 0. It is kept private and only has its tag cleared.
     */
    private final RelativeLayout backLayout;
    private final ImageView backIcon;
    public final FrameLayout exceptionLayout;
    public final RelativeLayout titleLayout;
    public final HsRippleView backRipple;
    public final NoOverRecyclerView recyclerView;
    public final AutoFitTextView titleText;

    public ActivitySkinBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots, 0 through 6. A view of another type at any slot fails its cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.backLayout = (RelativeLayout) bindings[0];
        this.backLayout.setTag(null);
        this.backIcon = (ImageView) bindings[2];
        this.backIcon.setTag(null);
        this.exceptionLayout = (FrameLayout) bindings[6];
        this.titleLayout = (RelativeLayout) bindings[1];
        this.titleLayout.setTag(null);
        this.backRipple = (HsRippleView) bindings[4];
        this.recyclerView = (NoOverRecyclerView) bindings[5];
        this.titleText = (AutoFitTextView) bindings[3];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Runs just after the super call, so the invalidateAll in the constructor body overwrites it
     * with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so this returns false for every id.
        switch(variableId) {
            default: {
                return false;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldId, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps a flag set by invalidateAll on another thread
        // from being lost between the read and the reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is the only flag. With it clear, as after a finished pass, this method does
        // nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            NightBindingAdapters.bindDrawable(this.backIcon, "ic_back");
            NightBindingAdapters.bindDrawable(this.titleLayout, "ic_title_bg");
            NightBindingAdapters.bindTextColor(this.titleText, "title_text");
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Reports pending work until executeBindings clears bit 0x1.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public static ActivitySkinBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySkinBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_skin, null, false), bindingComponent);
    }
    public static ActivitySkinBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySkinBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivitySkinBinding)DataBindingUtil.inflate(inflater, R.layout.activity_skin, root, attachToRoot, bindingComponent);
    }
    public static ActivitySkinBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySkinBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, or none, throws a RuntimeException that quotes the tag found.
        if (!"layout/activity_skin_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySkinBinding(bindingComponent, view);
    }
}

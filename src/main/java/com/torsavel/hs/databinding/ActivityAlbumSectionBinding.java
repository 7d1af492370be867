/*
 * Binds the album section screen layout. It looks up the title bar, back button, list, error
 * container and floating button once, and on each full rebind it applies the back icon, the title
 * background and the title text colour through NightBindingAdapters. The layout declares no
 * variables, so setVariable and onFieldChange reject everything, and the only dirty state is one
 * full-rebind bit. The constructor maps the views, then invalidateAll sets that bit and schedules
 * executeBindings, which clears the flags and makes the three adapter calls.
 */
package com.torsavel.hs.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.image.NightBindingAdapters;
import com.torsavel.hs.view.widget.HsFloatingButton;
import com.torsavel.hs.view.widget.HsRippleView;
import com.torsavel.hs.view.widget.NoOverRecyclerView;
import com.torsavel.lib.view.AutoFitTextView;

public class ActivityAlbumSectionBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Maps layout view IDs to fixed slots 4–7 of the bindings array. Slots 0–3 hold the views the
     * layout tags for binding, so the two sets never collide, and together they fill the 8 slots
     * passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rv_back_layout, 4);
        sViewsWithIds.put(R.id.rv_recyclerview, 5);
        sViewsWithIds.put(R.id.fl_exception_layout, 6);
        sViewsWithIds.put(R.id.fb_button, 7);
    }
    // views
    public final HsFloatingButton fbButton;
    public final FrameLayout flExceptionLayout;
    private final RelativeLayout rlRoot;
    private final ImageView ivBack;
    public final RelativeLayout rlTitleBackground;
    public final HsRippleView rvBackLayout;
    public final NoOverRecyclerView rvRecyclerView;
    public final AutoFitTextView tvTitle;

    public ActivityAlbumSectionBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills one slot per view this binding keeps. Each slot's index must match the cast used
        // on it below, or the cast fails during construction.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.fbButton = (HsFloatingButton) bindings[7];
        this.flExceptionLayout = (FrameLayout) bindings[6];
        this.rlRoot = (RelativeLayout) bindings[0];
        // Once read, each tagged view has its lookup tag cleared. setRootTag below then attaches
        // this binding to the root view.
        this.rlRoot.setTag(null);
        this.ivBack = (ImageView) bindings[2];
        this.ivBack.setTag(null);
        this.rlTitleBackground = (RelativeLayout) bindings[1];
        this.rlTitleBackground.setTag(null);
        this.rvBackLayout = (HsRippleView) bindings[4];
        this.rvRecyclerView = (NoOverRecyclerView) bindings[5];
        this.tvTitle = (AutoFitTextView) bindings[3];
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the single full-rebind bit and schedules the
        // first executeBindings. This is how the drawables and colour get applied, since no
        // variable is ever set.
        invalidateAll();
    }

    public static ActivityAlbumSectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAlbumSectionBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root tag
        // check still applies.
        return bind(inflater.inflate(R.layout.activity_album_section, null, false), bindingComponent);
    }
    public static ActivityAlbumSectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAlbumSectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityAlbumSectionBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_album_section, root, attachToRoot, bindingComponent);
    }
    public static ActivityAlbumSectionBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAlbumSectionBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root marker, such as a view from another
        // layout, before any slot cast can fail.
        if (!"layout/activity_album_section_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAlbumSectionBinding(bindingComponent, view);
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so a rebind requested while the adapters run
        // sets fresh bits and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets bit 0x1. The adapter calls therefore run on the first pass and
        // after each later invalidateAll, and are skipped otherwise.
        if ((dirtyFlags & 0x1L) != 0) {

                NightBindingAdapters.bindDrawable(this.ivBack, "ic_back");
                NightBindingAdapters.bindDrawable(this.rlTitleBackground, "ic_title_bg");
                NightBindingAdapters.bindTextColor(this.tvTitle, "title_text");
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
            // True from construction until the first executeBindings clears the flags, and true
            // again after each invalidateAll.
            return mDirtyFlags != 0;
        }
    }

}

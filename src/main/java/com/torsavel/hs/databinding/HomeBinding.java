/*
 * Binds the fragment_home layout and exposes the title bar, the search bar, a ripple view, the tab
 * layout and the view pager, all found at construction. The root, the search bar and the search
 * icon are located by binding tags; the other three views are located by id. Each pass that
 * follows invalidateAll sets the search icon's and the search bar's drawables through
 * NightBindingAdapters. With no variables, only invalidateAll schedules that pass.
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.image.NightBindingAdapters;
import com.torsavel.hs.view.widget.HsRippleView;
import com.torsavel.hs.view.widget.HsTabLayout;
import com.torsavel.hs.view.widget.HsViewPager;

public class HomeBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Ids for slots 3 to 5. Slots 0 to 2 are found by binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final RelativeLayout titleLayout;
    public final RelativeLayout searchLayout;
    public final HsRippleView ripplePlaceholderView;
    public final HsTabLayout tabLayout;
    public final HsViewPager viewPager;

    /**
     * Search icon at slot 2. It is private and is only styled in executeBindings.
     */
    private final ImageView searchIcon;

    /**
     * Starts with every bit set. The constructor's invalidateAll sets it to 1, and each pass sets
     * it back to 0.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.rv_ripple_search_layout, 3);
        sViewsWithIds.put(R.id.tl_tab_layout, 4);
        sViewsWithIds.put(R.id.vp_viewpager_layout, 5);
    }

    public HomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 6 slots: 0 is the root, 1 the search bar and 2 the search icon, all found by tag; 3 to 5
        // are found by id.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.searchIcon = (ImageView) bindings[2];
        // Binding tags are cleared from each tag-located view once it has been mapped.
        this.searchIcon.setTag(null);
        this.titleLayout = (RelativeLayout) bindings[0];
        this.titleLayout.setTag(null);
        this.searchLayout = (RelativeLayout) bindings[1];
        this.searchLayout.setTag(null);
        this.ripplePlaceholderView = (HsRippleView) bindings[3];
        this.tabLayout = (HsTabLayout) bindings[4];
        this.viewPager = (HsViewPager) bindings[5];
        setRootTag(root);
        invalidateAll();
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
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist for this layout, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings instead of calling it directly, so repeated calls before the
        // next frame lead to one pass.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags in one locked step, so a later invalidateAll starts a fresh
        // pending pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Bit 1 comes only from invalidateAll. For example, flags of 1 give 1 & 1 = 1, so both
        // drawables are applied; after the reset to 0, nothing runs until the next invalidateAll.
        if ((dirtyFlags & 1) != 0) {
            // Drawables are passed to NightBindingAdapters by name, not by resource id.
            NightBindingAdapters.bindDrawable(this.searchIcon, "ic_search");
            NightBindingAdapters.bindDrawable(this.searchLayout, "ic_title_bg");
        }
    }

    public static HomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil creates the binding that matches the layout id, which makes the cast
        // hold.
        return (HomeBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }

    public static HomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static HomeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, and then uses bind's tag check.
        return bind(inflater.inflate(R.layout.fragment_home, null, false), bindingComponent);
    }

    public static HomeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HomeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Views with a different tag, or with none, cause a RuntimeException that names the tag
        // found.
        if ("layout/fragment_home_0".equals(view.getTag())) {
            return new HomeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

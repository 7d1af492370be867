/*
 * Gives typed handles to the fragment_create layout: a title bar with two text views, a
 * SwipeHeaderViewLayout, a PagerContainer, an HsViewPager and an exception container. When the
 * dirty bit is set, executeBindings passes the title bar and both text views to
 * NightBindingAdapters.applySkin with fixed names, calling it twice for titleView. The constructor
 * sets the bit through invalidateAll, so the first pass applies the skin. Later passes do so only
 * after another invalidateAll.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.image.NightBindingAdapters;
import com.torsavel.hs.view.widget.HsViewPager;
import com.torsavel.hs.view.widget.refresh.SwipeHeaderViewLayout;

import me.crosswall.lib.coverflow.core.PagerContainer;

public class FragmentCreateBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views looked up by id take slots 4 to 7. Slots 1 to 3 are the title bar, subtitle and title,
     * whose tags the constructor clears, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.srl_swip_layout, 4);
        sViewsWithIds.put(R.id.pc_pager_container, 5);
        sViewsWithIds.put(R.id.vp_viewpager, 6);
        sViewsWithIds.put(R.id.fl_exception_layout, 7);
    }

    // views
    public final TextView titleView;
    public final FrameLayout exceptionLayout;
    private final RelativeLayout rootLayout;
    private final TextView subtitleView;
    public final PagerContainer pagerContainer;
    public final RelativeLayout titleLayout;
    public final SwipeHeaderViewLayout swipeLayout;
    public final HsViewPager viewPager;
    private long mDirtyFlags = -1;

    public FragmentCreateBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots, 0 to 7; the casts below assume each slot holds the listed type.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.exceptionLayout = (FrameLayout) bindings[7];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        this.pagerContainer = (PagerContainer) bindings[5];
        this.titleLayout = (RelativeLayout) bindings[1];
        this.titleLayout.setTag(null);
        this.swipeLayout = (SwipeHeaderViewLayout) bindings[4];
        this.viewPager = (HsViewPager) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction dirtyFlags is 0x1, and 0x1 & 0x1 is non-zero, so all four
        // calls run. A later pass with 0 skips them.
        if ((dirtyFlags & 0x1L) != 0) {
            // apply skin resources on the first bind
            NightBindingAdapters.applySkin((View) this.titleView, "material_full_rectangle_yellow");
            // The preceding call casts titleView to View, so overload resolution treats it as a
            // plain View there. This call is resolved against its TextView type, and the two run
            // in that order.
            NightBindingAdapters.applySkin(this.titleView, "title_text");
            NightBindingAdapters.applySkin(this.subtitleView, "title_text");
            NightBindingAdapters.applySkin(this.titleLayout, "ic_title_bg");
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any later call sets the same bit, so the four skin calls run again on the next pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is recognised; false is returned for each.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static FragmentCreateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCreateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Returns the binding DataBindingUtil built. The cast fails if fragment_create maps to
        // another binding class.
        return (FragmentCreateBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_create, root, attachToRoot, bindingComponent);
    }

    public static FragmentCreateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCreateBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_create, null, false), bindingComponent);
    }

    public static FragmentCreateBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCreateBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_create_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCreateBinding(bindingComponent, view);
    }
}

/*
 * Gives typed handles to the fragment_favorite layout: a title bar, two title texts, a tab row
 * with two tab labels, two HsRippleView buttons and a NoTouchViewPager. When the dirty bit is set,
 * executeBindings passes the tab row, title bar and both title texts to
 * NightBindingAdapters.applySkin with fixed names. The tab labels and buttons are not passed. The
 * constructor sets the bit through invalidateAll, and the flags are swapped under the instance
 * lock.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.image.NightBindingAdapters;
import com.torsavel.hs.view.widget.HsRippleView;
import com.torsavel.lib.view.NoTouchViewPager;

public class FragmentFavoriteBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Five ids map to slots 5 to 9. Slots 1 to 4 hold the title bar, title, tab row and second
     * title, the views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.hrv_check_all, 5);
        sViewsWithIds.put(R.id.tv_tab_lightnovel, 6);
        sViewsWithIds.put(R.id.tv_tab_post, 7);
        sViewsWithIds.put(R.id.hrv_manager, 8);
        sViewsWithIds.put(R.id.vp_viewpager, 9);
    }

    // views
    public final HsRippleView checkAllButton;
    public final HsRippleView managerButton;
    public final LinearLayout tabLayout;
    public final RelativeLayout titleLayout;
    public final RelativeLayout rootLayout;
    public final TextView titleView;
    public final TextView secondTitleView;
    public final TextView lightNovelTabText;
    public final TextView postTabText;
    public final NoTouchViewPager viewPager;
    private long mDirtyFlags = -1;

    public FragmentFavoriteBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots, 0 to 9, one per field below.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.checkAllButton = (HsRippleView) bindings[5];
        this.managerButton = (HsRippleView) bindings[8];
        this.tabLayout = (LinearLayout) bindings[3];
        this.tabLayout.setTag(null);
        this.titleLayout = (RelativeLayout) bindings[1];
        this.titleLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.secondTitleView = (TextView) bindings[4];
        this.secondTitleView.setTag(null);
        // The two tab labels are found by id and keep their tags, unlike the four views above.
        this.lightNovelTabText = (TextView) bindings[6];
        this.postTabText = (TextView) bindings[7];
        this.viewPager = (NoTouchViewPager) bindings[9];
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
        // Example: with flags at 0x1 after construction, four calls run in order: tab row, title
        // bar, title, second title. With 0, none run.
        if ((dirtyFlags & 0x1L) != 0) {
            // apply skin resources on the first bind
            NightBindingAdapters.applySkin(this.tabLayout, "ic_tab_hollow_button");
            NightBindingAdapters.applySkin(this.titleLayout, "ic_title_bg");
            NightBindingAdapters.applySkin(this.titleView, "title_text");
            NightBindingAdapters.applySkin(this.secondTitleView, "title_text");
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every call leaves bit 0x1 set, so the four skin calls repeat on the next pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts, including the initial -1, though the constructor replaces
            // it with 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static FragmentFavoriteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFavoriteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentFavoriteBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_favorite, root, attachToRoot, bindingComponent);
    }

    public static FragmentFavoriteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFavoriteBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates fragment_favorite without a parent or attachment and hands the tree to bind.
        return bind(inflater.inflate(R.layout.fragment_favorite, null, false), bindingComponent);
    }

    public static FragmentFavoriteBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFavoriteBinding bind(View view, DataBindingComponent bindingComponent) {
        // A tree whose root tag is not exactly this marker, such as one from fragment_create,
        // throws instead of being cast.
        if (!"layout/fragment_favorite_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFavoriteBinding(bindingComponent, view);
    }
}

/*
 * Binds the sort detail screen and, unlike the plain view holders, applies values on each rebind.
 * Three views carry binding expressions: the title layout, the back icon and the title text. The
 * constructor stores ten views from one mapBindings walk and then calls invalidateAll. That sets
 * bit 0x1, so the scheduled executeBindings passes each of those three views with a resource name
 * to NightBindingAdapters.setThemeResource. Calling invalidateAll again repeats those three calls.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.image.NightBindingAdapters;
import com.torsavel.hs.view.widget.HsRippleView;
import com.torsavel.lib.view.NoTouchViewPager;

public class SortDetailBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only views without expressions are looked up by ID, in slots 4 to 9. Slots 1 to 3 are filled
     * from the binding tags on the expression views, so the array size is 10.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_back_layout, 4);
        sViewsWithIds.put(R.id.ll_touch_bar_layout, 5);
        sViewsWithIds.put(R.id.tv_new, 6);
        sViewsWithIds.put(R.id.tv_hot, 7);
        sViewsWithIds.put(R.id.ntvp_container, 8);
        sViewsWithIds.put(R.id.fl_exception_layout, 9);
    }
    public final ImageView backIcon;
    public final HsRippleView backRipple;
    public final TextView hotTab;
    public final TextView newTab;
    public final NoTouchViewPager container;
    public final FrameLayout exceptionLayout;
    public final LinearLayout touchBarLayout;
    private final RelativeLayout mboundView0;
    public final TextView titleText;
    public final RelativeLayout titleLayout;

    /**
     * Starts as -1L, so bit 0x1 is already set. After invalidateAll it is exactly 0x1, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public SortDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One walk fills every slot. The casts below depend on the layout keeping these view
        // types, including the library pager and ripple widgets.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.exceptionLayout = (FrameLayout) bindings[9];
        this.backIcon = (ImageView) bindings[2];
        // The expression views at slots 1 to 3 have their binding tags cleared once they are
        // captured. The root loses its layout tag so that setRootTag can store the binding.
        this.backIcon.setTag(null);
        this.touchBarLayout = (LinearLayout) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];;
        // The root is kept private. Callers reach its children through the public fields instead.
        this.mboundView0.setTag(null);
        this.container = (NoTouchViewPager) bindings[8];
        this.titleLayout = (RelativeLayout) bindings[1];
        this.titleLayout.setTag(null);
        this.backRipple = (HsRippleView) bindings[4];
        this.hotTab = (TextView) bindings[7];
        this.newTab = (TextView) bindings[6];
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings has applied the three resource calls and cleared
            // the flags.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Defers the resource calls to a later frame instead of making them inside the
        // constructor.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused and nothing else can trigger the
        // resource calls.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clears the flags under the lock before acting, so an invalidateAll during the calls
            // below queues another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x1 exists. For example, after invalidateAll the flags are 0x1, 0x1 & 0x1 is 1,
        // and all three calls run. With 0 nothing runs.
        if ((dirtyFlags & 0x1L) != 0) {
            NightBindingAdapters.setThemeResource(backIcon, "ic_back");
            NightBindingAdapters.setThemeResource(titleLayout, "ic_title_bg");
            NightBindingAdapters.setThemeResource(titleText, "title_text");
        }
    }

    // Inflate and bind using DataBindingUtil

    public static SortDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SortDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, so the root gets no parent layout parameters.
        return bind(inflater.inflate(R.layout.activity_sort_detail, null, false), bindingComponent);
    }

    public static SortDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SortDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Attaches to root only when attachToRoot is true. The cast assumes this layout maps to
        // this binding class.
        return (SortDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_sort_detail, root, attachToRoot, bindingComponent);
    }

    public static SortDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SortDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view tagged as this layout's root. Otherwise it throws with the tag in
        // the message.
        if ("layout/activity_sort_detail_0".equals(view.getTag())) {
            return new SortDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

/*
 * Binds the web screen layout and applies three resource names on each rebind, like the sort
 * detail binding. Views without expressions are found by ID, and the title layout, back icon and
 * title text are found by their binding tags. After the constructor calls invalidateAll, the
 * scheduled executeBindings sees bit 0x1 and passes each of those three views to
 * NightBindingAdapters.setThemeResource. The back icon is private, so only the rebind touches it.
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
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.image.NightBindingAdapters;
import com.torsavel.hs.view.widget.refresh.SwipeHeaderViewLayout;

public class WebBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Covers only the four views without expressions, at slots 4 to 7. Slots 1 to 3 come from
     * binding tags, so mapBindings is called with a size of 8.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_back_layout, 4);
        sViewsWithIds.put(R.id.srl_swip_layout, 5);
        sViewsWithIds.put(R.id.fl_web_layout, 6);
        sViewsWithIds.put(R.id.fl_exception_layout, 7);
    }
    public final FrameLayout exceptionLayout;
    public final FrameLayout webLayout;
    public final RelativeLayout backLayout;
    /**
     * Private, so callers cannot reach the back icon. It is used only by executeBindings.
     */
    private final ImageView backIcon;
    public final SwipeHeaderViewLayout swipeLayout;
    public final TextView titleText;
    public final RelativeLayout titleLayout;
    private final RelativeLayout mboundView0;

    /**
     * Set to all bits at construction and to 0x1 by invalidateAll. executeBindings resets it to 0
     * before applying values.
     */
    private long mDirtyFlags = -1L;

    public WebBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A single walk of the hierarchy fills all eight slots. The casts below assume the layout
        // keeps these view types, including SwipeHeaderViewLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.exceptionLayout = (FrameLayout) bindings[7];
        this.webLayout = (FrameLayout) bindings[6];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root and the three expression views have their tags cleared once captured. The
        // root's cleared tag lets setRootTag store the binding and makes a second bind on the same
        // view throw.
        this.mboundView0.setTag(null);
        this.backIcon = (ImageView) bindings[2];
        this.backIcon.setTag(null);
        this.backLayout = (RelativeLayout) bindings[4];
        this.titleLayout = (RelativeLayout) bindings[1];
        this.titleLayout.setTag(null);
        this.swipeLayout = (SwipeHeaderViewLayout) bindings[5];
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Remains true until executeBindings has made the three resource calls and zeroed the
            // flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Defers the resource calls to a later frame instead of running them in the constructor.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so the only way to request the resource calls again is
        // invalidateAll.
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
            // Zeroes the flags under the lock before acting, so an invalidateAll made during the
            // calls below schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is the only flag. For example, flags of 0x1 give 0x1 & 0x1 = 1 and all three
        // calls run. After they are cleared to 0, a later pass without invalidateAll makes no
        // calls.
        if ((dirtyFlags & 0x1L) != 0) {
            NightBindingAdapters.setThemeResource(backIcon, "ic_back");
            NightBindingAdapters.setThemeResource(titleLayout, "ic_title_bg");
            NightBindingAdapters.setThemeResource(titleText, "title_text");
        }
    }


    // Inflate and bind using DataBindingUtil

    public static WebBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static WebBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating without a parent leaves the root RelativeLayout without parent layout
        // parameters.
        return bind(inflater.inflate(R.layout.activity_web, null, false), bindingComponent);
    }

    public static WebBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static WebBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Attaches the inflated layout to root only when attachToRoot is true. The cast assumes
        // this binding class results.
        return (WebBinding) DataBindingUtil.inflate(inflater, R.layout.activity_web, root, attachToRoot, bindingComponent);
    }

    public static WebBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static WebBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged as this layout's root passes. Otherwise a RuntimeException reports
        // the tag it found.
        if ("layout/activity_web_0".equals(view.getTag())) {
            return new WebBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

/*
 * Binds the fragment_find layout. A single map pass at construction finds a banner, four colored
 * badge layouts with their title and subtitle text views, a title bar and an exception container,
 * and stores them in final fields. Three views, namely the root, the title background and the
 * title text, are found by binding tags, whose tags are then cleared; the other fifteen come from
 * the id table. Each pass after invalidateAll applies a text color to the title text and a
 * drawable to the title background through NightBindingAdapters. The layout has no variables, so
 * invalidateAll alone drives these passes.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.torsavel.hs.R;
import com.torsavel.hs.utils.image.NightBindingAdapters;
import com.torsavel.hs.view.widget.badge.HsBadgeLinearLayout;

public class FindBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Fifteen ids mapped to slots 3 through 17. Slots 0 to 2 are left for views found by binding
     * tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ConvenientBanner bannerView;
    public final HsBadgeLinearLayout greenBadgeLayout;
    public final LinearLayout firstLayout;
    public final HsBadgeLinearLayout yellowBadgeLayout;
    public final HsBadgeLinearLayout redBadgeLayout;
    public final RelativeLayout blueLayoutContainer;
    public final HsBadgeLinearLayout blueBadgeLayout;
    public final FrameLayout exceptionLayout;
    public final RelativeLayout titleBackgroundLayout;
    public final TextView blueSubTitleText;
    public final TextView blueTitleText;
    public final TextView greenSubTitleText;
    public final TextView greenTitleText;
    public final TextView redSubTitleText;
    public final TextView redTitleText;
    public final TextView yellowSubTitleText;
    public final TextView yellowTitleText;

    /**
     * Title view at slot 2. It is private, so only this class reaches it, and executeBindings sets
     * its text color.
     */
    private final TextView titleText;

    /**
     * Starts with every bit set. invalidateAll sets it to 1, and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.cb_banner, 3);
        sViewsWithIds.put(R.id.ll_first_layout, 4);
        sViewsWithIds.put(R.id.ll_green_layout, 5);
        sViewsWithIds.put(R.id.tv_green_title, 6);
        sViewsWithIds.put(R.id.tv_green_sub_title, 7);
        sViewsWithIds.put(R.id.ll_yellow_layout, 8);
        sViewsWithIds.put(R.id.tv_yellow_title, 9);
        sViewsWithIds.put(R.id.tv_yellow_sub_title, 10);
        sViewsWithIds.put(R.id.ll_blue_layout, 11);
        sViewsWithIds.put(R.id.tv_blue_title, 12);
        sViewsWithIds.put(R.id.tv_blue_sub_title, 13);
        sViewsWithIds.put(R.id.ll_red_layout, 14);
        sViewsWithIds.put(R.id.tv_red_title, 15);
        sViewsWithIds.put(R.id.tv_red_sub_title, 16);
        sViewsWithIds.put(R.id.rl_exception_layout, 17);
    }

    public FindBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 18 slots, indexes 0 to 17. Slot 2 has no entry in the id table, so the title text is
        // found by its binding tag, while slot 3 comes from R.id.cb_banner.
        Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.bannerView = (ConvenientBanner) bindings[3];
        this.greenBadgeLayout = (HsBadgeLinearLayout) bindings[5];
        this.firstLayout = (LinearLayout) bindings[4];
        this.yellowBadgeLayout = (HsBadgeLinearLayout) bindings[8];
        this.redBadgeLayout = (HsBadgeLinearLayout) bindings[14];
        // Slot 0 is the root, the view carrying the layout tag that bind checks. Its tag is
        // cleared once it has been found.
        this.blueLayoutContainer = (RelativeLayout) bindings[0];
        this.blueLayoutContainer.setTag(null);
        this.blueBadgeLayout = (HsBadgeLinearLayout) bindings[11];
        this.titleText = (TextView) bindings[2];
        // Slots 1 and 2 were located by binding tags, and those tags are cleared after mapping in
        // the same way as the root's.
        this.titleText.setTag(null);
        this.exceptionLayout = (FrameLayout) bindings[17];
        this.titleBackgroundLayout = (RelativeLayout) bindings[1];
        this.titleBackgroundLayout.setTag(null);
        this.blueSubTitleText = (TextView) bindings[13];
        this.blueTitleText = (TextView) bindings[12];
        this.greenSubTitleText = (TextView) bindings[7];
        this.greenTitleText = (TextView) bindings[6];
        this.redSubTitleText = (TextView) bindings[16];
        this.redTitleText = (TextView) bindings[15];
        this.yellowSubTitleText = (TextView) bindings[10];
        this.yellowTitleText = (TextView) bindings[9];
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
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers 0 observed fields, so no change events arrive here.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules a single pass on the next frame instead of running bindings right away.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock means an invalidateAll that happens
        // afterwards sets bit 1 again and schedules another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Bit 1 is the only flag in use. invalidateAll sets it, so both views are restyled on each
        // pass that follows, including the first pass after construction.
        if ((dirtyFlags & 1) != 0) {
            // Colors and drawables are passed to NightBindingAdapters by resource name.
            NightBindingAdapters.bindTextColor(this.titleText, "title_text");
            NightBindingAdapters.bindDrawable(this.titleBackgroundLayout, "ic_title_bg");
        }
    }

    public static FindBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FindBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The layout id decides which binding class DataBindingUtil builds, which is why the cast
        // holds.
        return (FindBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_find, root, attachToRoot, bindingComponent);
    }

    public static FindBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FindBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, without a parent, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_find, null, false), bindingComponent);
    }

    public static FindBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FindBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with any other tag, or with no tag, is rejected with a RuntimeException.
        if ("layout/fragment_find_0".equals(view.getTag())) {
            return new FindBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

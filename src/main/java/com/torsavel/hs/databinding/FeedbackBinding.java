/*
 * Ties the views of the feedback layout to typed fields. On the first binding pass after each
 * invalidation, it hands three of those views to NightBindingAdapters with a name string. Every
 * static inflate and bind method ends in the constructor. The constructor finds views through
 * mapBindings, clears their binding tags, records itself as the root's binding and calls
 * invalidateAll. That schedules executeBindings, which reads and clears the dirty flag under the
 * object lock. There are no variables or observed fields, so setVariable and onFieldChange always
 * return false.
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

public class FeedbackBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id take array slots 4 to 7 as listed here. Slots 0 to 3 belong to the views
     * the layout tags for binding.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 1, the only
     * bit that executeBindings tests.
     */
    private long mDirtyFlags = -1L;
    public final RelativeLayout rootLayout;
    public final FrameLayout fragmentLayout;
    public final LinearLayout tabButtonLayout;
    private final ImageView backButton;
    public final RelativeLayout titleBarLayout;
    public final HsRippleView rippleBackLayout;
    public final TextView feedbackText;
    public final TextView historyText;

    static {
        sViewsWithIds.put(R.id.rv_back_layout, 4);
        sViewsWithIds.put(R.id.tv_feedback, 5);
        sViewsWithIds.put(R.id.tv_history, 6);
        sViewsWithIds.put(R.id.fl_fragment_layout, 7);
    }

    public FeedbackBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // The count 8 sizes the array for slots 0 through 7, which is the highest index in the
        // table plus one.
        Object[] bindings = mapBindings(bindingComponent, root, 8,
                sIncludes, sViewsWithIds);

        rootLayout = (RelativeLayout) bindings[0];
        // Only the tagged views at slots 0 to 3 have their tag cleared. The id-located views at
        // slots 4 to 7 are left unchanged.
        rootLayout.setTag(null);
        this.fragmentLayout = (FrameLayout) bindings[7];
        this.tabButtonLayout = (LinearLayout) bindings[3];
        this.tabButtonLayout.setTag(null);
        this.backButton = (ImageView) bindings[2];
        this.backButton.setTag(null);
        this.titleBarLayout = (RelativeLayout) bindings[1];
        this.titleBarLayout.setTag(null);
        this.rippleBackLayout = (HsRippleView) bindings[4];
        this.feedbackText = (TextView) bindings[5];
        this.historyText = (TextView) bindings[6];

        // Records this binding on the root view so DataBindingUtil can look it up from that view
        // later.
        setRootTag(root);

        // Sets the single dirty bit and requests a rebind, so the drawables are applied on the
        // next pass without any action from the caller.
        invalidateAll();
    }

    public static FeedbackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FeedbackBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then relies on bind to check the root tag, so a root not
        // tagged for this layout fails there.
        return bind(inflater.inflate(R.layout.activity_feedback, null, false), bindingComponent);
    }

    public static FeedbackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FeedbackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FeedbackBinding) DataBindingUtil.inflate(inflater, R.layout.activity_feedback, root, attachToRoot, bindingComponent);
    }

    public static FeedbackBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must equal this layout's string exactly. Any other tag, including null, raises a
        // RuntimeException that includes the tag in its message.
        if (!"layout/activity_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FeedbackBinding(bindingComponent, view);
    }

    public static FeedbackBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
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
        long dirtyFlags = 0L;
        synchronized (this) {
            // Copying and zeroing the flags under the lock means a bit set while this pass runs is
            // kept for the next pass rather than lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Bit 0x1 is set only by invalidateAll, so these calls run once per invalidation, not on
        // every pass.
        if ((dirtyFlags & 0x1L) != 0L) {
            NightBindingAdapters.bindDrawable(this.tabButtonLayout, "ic_tab_hollow_button");
            NightBindingAdapters.bindDrawable(this.backButton, "ic_back");
            NightBindingAdapters.bindDrawable(this.titleBarLayout, "ic_title_bg");
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until a pass clears the flag, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }
}

/*
 * Binds the activity_search_detail_author layout to typed view fields and applies night-mode
 * styling to its title bar. The constructor pulls eight views out of the inflated tree and queues
 * one rebind. That rebind, in executeBindings, sets drawables on the back icon and title bar and a
 * text colour on the title text through NightBindingAdapters. There are no variables and no
 * observed fields, so the only dirty bit is 0x1: invalidateAll sets it and executeBindings clears
 * it. Each static inflate and bind method ends in the constructor once the root view's layout tag
 * has been checked.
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
import com.torsavel.hs.view.widget.HsRippleView;
import com.torsavel.hs.view.widget.NoOverRecyclerView;
import com.torsavel.hs.view.widget.refresh.SwipeHeaderViewLayout;

public class ActivitySearchDetailAuthorBinding extends ViewDataBinding {
    
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings returns. Slots 4-7 are found by id,
     * while slots 0-3 are the views the layout tagged for binding.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_back_layout, 4);
        sViewsWithIds.put(R.id.srl_refresh_layout, 5);
        sViewsWithIds.put(R.id.rv_search_author_layout, 6);
        sViewsWithIds.put(R.id.fl_exception_layout, 7);
    }
    public final FrameLayout flExceptionLayout;
    private final ImageView backIcon;
    public final RelativeLayout backLayout;
    public final RelativeLayout titleLayout;
    public final HsRippleView backRipple;
    public final NoOverRecyclerView searchAuthorList;
    public final SwipeHeaderViewLayout refreshLayout;
    public final TextView titleText;

    public ActivitySearchDetailAuthorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots, 0 through 7. Each cast below must match the view type at that slot in the
        // layout, or the constructor throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.flExceptionLayout = (FrameLayout) bindings[7];
        this.backIcon = (ImageView) bindings[2];
        // Tagged views have their tag cleared once captured. Views found by id (slots 4-7) keep
        // theirs.
        this.backIcon.setTag(null);
        this.backLayout = (RelativeLayout) bindings[0];
        this.backLayout.setTag(null);
        this.titleLayout = (RelativeLayout) bindings[1];
        this.titleLayout.setTag(null);
        this.backRipple = (HsRippleView) bindings[4];
        this.searchAuthorList = (NoOverRecyclerView) bindings[6];
        this.refreshLayout = (SwipeHeaderViewLayout) bindings[5];
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        setRootTag(root);
        // Queues the first pass, so the night-mode resources are applied even though nothing has
        // been set.
        invalidateAll();
    }
    /**
     * Java runs this initializer right after the super call and before the constructor body, so
     * invalidateAll then narrows it from all ones to 0x1.
     */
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are read and zeroed under the lock. A concurrent invalidateAll is then either seen
        // by this pass or causes a later one, and is never lost between the read and the reset.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets bit 0x1, so these adapter calls run on the first pass and on any
        // later full invalidation.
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public static ActivitySearchDetailAuthorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, then goes through bind so the root's layout tag is checked.
     */
    public static ActivitySearchDetailAuthorBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_search_detail_author, null, false), bindingComponent);
    }
    public static ActivitySearchDetailAuthorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySearchDetailAuthorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivitySearchDetailAuthorBinding)DataBindingUtil.inflate(inflater, R.layout.activity_search_detail_author, root, attachToRoot, bindingComponent);
    }
    public static ActivitySearchDetailAuthorBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySearchDetailAuthorBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, or one with no tag, throws here
        // instead of failing later in a cast.
        if (!"layout/activity_search_detail_author_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchDetailAuthorBinding(bindingComponent, view);
    }
}

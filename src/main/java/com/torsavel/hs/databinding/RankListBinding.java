/*
 * Binds the activity_rank_list layout: it looks up the layout's views once, keeps them in fields,
 * and applies fixed drawable and text-colour keys through NightBindingAdapters. Every inflate
 * overload and both bind overloads end in the constructor, and bind first checks the root view's
 * layout tag. The constructor marks the binding dirty, and executeBindings consumes that mark. As
 * a result, the styling runs on the first pass and again only after each invalidateAll. The layout
 * has no variables and no observed objects, so setVariable and onFieldChange always return false.
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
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
import com.torsavel.hs.view.widget.refresh.SwipeHeaderViewLayout;
import com.torsavel.lib.view.AutoFitTextView;

public class RankListBinding extends android.databinding.ViewDataBinding  {

    private static final IncludedLayouts sIncludes =  null;
    /**
     * Maps view ids to slots 4–7 of the array that mapBindings returns. Slots 0–3 are taken by
     * views that carry binding tags, so these numbers must stay clear of that range.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_back_layout, 4);
        sViewsWithIds.put(R.id.rf_refresh_layout, 5);
        sViewsWithIds.put(R.id.rv_recyclerview_layout, 6);
        sViewsWithIds.put(R.id.rl_exception_layout, 7);
    }

    public final FrameLayout exceptionLayout;
    private final ImageView backIcon;
    private final RelativeLayout rootLayout;
    public final HsRippleView backLayout;
    public final NoOverRecyclerView recyclerView;
    public final SwipeHeaderViewLayout refreshLayout;
    public final RelativeLayout titleLayout;
    public final AutoFitTextView titleText;
    /**
     * Pending-work bits. Only bit 0x1 is ever tested, and the constructor's invalidateAll replaces
     * this all-ones start value with exactly 0x1.
     */
    private long mDirtyFlags = -1L;

    public RankListBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 reserves no observable slots, so nothing is ever registered for onFieldChange to
        // report.
        super(bindingComponent, root, 0);
        // Returns 8 slots: tagged views at 0–3 and views found through sViewsWithIds at 4–7. Each
        // cast below reads the slot its view was given, for example refreshLayout at 5 for
        // R.id.rf_refresh_layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = ((RelativeLayout) bindings[0]);
        // Clears the binding tag once the view has been found. Only the tagged slots 0–3 need this
        // step.
        this.rootLayout.setTag(null);
        this.backIcon = ((ImageView) bindings[2]);
        this.backIcon.setTag(null);
        this.refreshLayout = ((SwipeHeaderViewLayout) bindings[5]);
        this.exceptionLayout = ((FrameLayout) bindings[7]);
        this.titleLayout = ((RelativeLayout) bindings[1]);
        this.titleLayout.setTag(null);
        this.backLayout = ((HsRippleView) bindings[4]);
        this.recyclerView = ((NoOverRecyclerView) bindings[6]);
        this.titleText = ((AutoFitTextView) bindings[3]);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static RankListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    public static RankListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the layout tag
        // is still checked.
        return bind(inflater.inflate(R.layout.activity_rank_list, (ViewGroup) null, false), bindingComponent);
    }


    public static RankListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    public static RankListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (RankListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_rank_list,
                    root, attachToRoot, bindingComponent);
    }


    public static RankListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from activity_rank_list. A view with no tag also fails,
        // and the message then ends in "null".
        if (!"layout/activity_rank_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RankListBinding(bindingComponent, view);
    }

    public static RankListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared inside the lock. Bits that another thread sets after this
        // point are therefore kept for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is set only by invalidateAll, so these three fixed style calls run on the first
        // bind and after each later invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            NightBindingAdapters.bindDrawable(backIcon, "ic_back");
            NightBindingAdapters.bindDrawable(titleLayout, "ic_title_bg");
            NightBindingAdapters.bindTextColor(titleText, "title_text");
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}

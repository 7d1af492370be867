/*
 * Binds the activity_search layout, which includes base_title_search_layout as a nested
 * BaseTitleSearchBinding next to hot-search and search-history sections. The binding sets no view
 * properties itself. Its whole binding pass consists of running the include's pending bindings.
 * invalidateAll, hasPendingBindings and executeBindings each forward to titleInclude, so the
 * include is refreshed and checked together with this binding. The include is also observed at
 * local slot 0, where a whole-object change sets dirty bit 0x1.
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torsavel.hs.R;
import com.torsavel.lib.view.FlowLayout;

public class SearchBinding extends android.databinding.ViewDataBinding  {

    private static final IncludedLayouts sIncludes ;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sizes the lookup at 10 slots. The root in slot 0 holds one include, built from
        // R.layout.base_title_search_layout, whose binding object goes into slot 1.
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[] {"base_title_search_layout"}, new int[] {1}, new int[] {R.layout.base_title_search_layout});
        // The id-found views take slots 2–9, after the root and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_search_hot_layout, 2);
        sViewsWithIds.put(R.id.rl_hot_search_layout, 3);
        sViewsWithIds.put(R.id.iv_hot_search_refresh, 4);
        sViewsWithIds.put(R.id.flowLayout, 5);
        sViewsWithIds.put(R.id.ll_search_history_layout, 6);
        sViewsWithIds.put(R.id.rl_history_search_layout, 7);
        sViewsWithIds.put(R.id.iv_history_search_delete, 8);
        sViewsWithIds.put(R.id.ll_search_history_content_layout, 9);
    }

    public final FlowLayout hotTagsLayout;
    public final ImageView hotRefreshButton;
    public final ImageView historyDeleteButton;
    public final LinearLayout historyContentLayout;
    public final LinearLayout historyLayout;
    public final LinearLayout hotSearchLayout;
    public final RelativeLayout historyBar;
    public final RelativeLayout hotSearchBar;
    public final RelativeLayout rootLayout;
    public final BaseTitleSearchBinding titleInclude;
    private long mDirtyFlags = -1L;

    public SearchBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves the observable slot that onFieldChange later receives as localFieldId 0,
        // which is the include.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.hotTagsLayout = ((FlowLayout) bindings[5]);
        this.historyDeleteButton = ((ImageView) bindings[8]);
        this.hotRefreshButton = ((ImageView) bindings[4]);
        this.historyContentLayout = ((LinearLayout) bindings[9]);
        this.historyLayout = ((LinearLayout) bindings[6]);
        this.hotSearchLayout = ((LinearLayout) bindings[2]);
        this.historyBar = ((RelativeLayout) bindings[7]);
        this.hotSearchBar = ((RelativeLayout) bindings[3]);
        this.rootLayout = ((RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        // Slot 1 holds the include's binding object rather than a plain view. mapBindings fills it
        // from the sIncludes entry.
        this.titleInclude = ((BaseTitleSearchBinding) bindings[1]);
        // Makes this binding the include's container, so rebind requests raised inside the include
        // are routed through this binding.
        setContainedBinding(this.titleInclude);
        setRootTag(root);
        invalidateAll();
    }

    public static SearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    public static SearchBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached and then calls bind, so the "layout/activity_search_0" root tag is
        // checked before construction.
        return bind(inflater.inflate(R.layout.activity_search, (ViewGroup) null, false), bindingComponent);
    }


    public static SearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    public static SearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (SearchBinding)DataBindingUtil.inflate(inflater, R.layout.activity_search,
                    root, attachToRoot, bindingComponent);
    }


    public static SearchBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchBinding(bindingComponent, view);
    }

    public static SearchBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleInclude((BaseTitleSearchBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleInclude(BaseTitleSearchBinding TitleInclude, int fieldId) {
        // Only field id 0 from the include is recognised, and it sets bit 0x1. Any other id
        // returns false and triggers no refresh.
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The snapshot is cleared but not tested. Each pass only executes the include's pending
        // bindings.
        executeBindingsOn(this.titleInclude);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Writes 0x2 here. The include is invalidated as well, so a full refresh also reaches
            // the title views.
            mDirtyFlags = 0x2L;
        }
        this.titleInclude.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts too, so this returns true even when this binding's
        // own flags are 0.
        if (this.titleInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}

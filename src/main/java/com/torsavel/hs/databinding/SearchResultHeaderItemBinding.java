/*
 * Holds a header layout of thirteen views: nested LinearLayouts, a RelativeLayout, a FlowLayout, a
 * NoScrollGridView and several TextViews, all exposed as fields. Static inflate and bind methods
 * check the root's layout tag and then construct the binding, whose constructor maps every view
 * into a slot and marks all state dirty. On the first executeBindings pass, and on any pass after
 * invalidateAll, three TextViews are given the same named drawable through
 * NightBindingAdapters.bindDrawable. No variables or observable fields take part, so there is
 * nothing else to refresh.
 */
package com.torsavel.hs.databinding;

import android.view.View;

import com.torsavel.hs.R;

public class SearchResultHeaderItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Covers slots 4 to 12 only; slot 0 is the root, and slots 1 to 3 hold the three TextViews
     * that receive drawables, which have no entry here.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_people_layout, 4);
        sViewsWithIds.put(R.id.rl_people_layout, 5);
        sViewsWithIds.put(R.id.tv_author, 6);
        sViewsWithIds.put(R.id.search_user_gridview, 7);
        sViewsWithIds.put(R.id.ll_tag_layout, 8);
        sViewsWithIds.put(R.id.tv_search_tag, 9);
        sViewsWithIds.put(R.id.search_tag_flowLayout, 10);
        sViewsWithIds.put(R.id.ll_novel_layout, 11);
        sViewsWithIds.put(R.id.tv_search_novel, 12);
    }
    // views
    public final android.widget.LinearLayout llNovelLayout;
    public final android.widget.LinearLayout llPeopleLayout;
    public final android.widget.LinearLayout llTagLayout;
    public final android.widget.RelativeLayout rlPeopleLayout;
    public final android.widget.LinearLayout layoutRoot;
    public final com.torsavel.lib.view.FlowLayout searchTagFlowLayout;
    public final com.torsavel.hs.view.widget.NoScrollGridView searchUserGridview;
    public final android.widget.TextView tvAuthor;
    public final android.widget.TextView tvSearchPeople;
    public final android.widget.TextView tvSearchTagMore;
    public final android.widget.TextView tvSearchNovel;
    public final android.widget.TextView tvSearchTag;
    public final android.widget.TextView tvSearchUserMore;

    /**
     * All bits are set at construction, so pending bindings are reported before the first pass
     * runs.
     */
    private long mDirtyFlags = -1L;

    public SearchResultHeaderItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Thirteen slots: the root, three views in slots 1 to 3 that are not listed in
        // sViewsWithIds, and nine id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 13
                , sIncludes, sViewsWithIds);
        this.llNovelLayout = (android.widget.LinearLayout) bindings[11];
        this.llPeopleLayout = (android.widget.LinearLayout) bindings[4];
        this.llTagLayout = (android.widget.LinearLayout) bindings[8];
        this.rlPeopleLayout = (android.widget.RelativeLayout) bindings[5];
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.searchTagFlowLayout = (com.torsavel.lib.view.FlowLayout) bindings[10];
        this.searchUserGridview = (com.torsavel.hs.view.widget.NoScrollGridView) bindings[7];
        this.tvAuthor = (android.widget.TextView) bindings[6];
        this.tvSearchPeople = (android.widget.TextView) bindings[3];
        // The root and each of the views in slots 1 to 3 have their tags cleared after mapping, so
        // no view keeps the tag once this binding owns it.
        this.tvSearchPeople.setTag(null);
        this.tvSearchTagMore = (android.widget.TextView) bindings[1];
        this.tvSearchTagMore.setTag(null);
        this.tvSearchNovel = (android.widget.TextView) bindings[12];
        this.tvSearchTag = (android.widget.TextView) bindings[9];
        this.tvSearchUserMore = (android.widget.TextView) bindings[2];
        this.tvSearchUserMore.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist for this layout, so every id is refused and no state changes.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under one lock means an invalidateAll arriving later sets
        // 0x1 again and is picked up on the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 comes only from the initial -1L or from invalidateAll. The three drawables are
        // therefore applied on the first pass and after a full invalidation; with the flags at 0
        // nothing is applied.
        if ((dirtyFlags & 0x1L) != 0) {
            // All three views receive the same drawable name, passed as a string; changing the
            // look of one means changing its own call.
            com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable((View) this.tvSearchPeople, "material_full_rectangle_small_yellow");
            com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable((View) this.tvSearchTagMore, "material_full_rectangle_small_yellow");
            com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable((View) this.tvSearchUserMore, "material_full_rectangle_small_yellow");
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

    public static SearchResultHeaderItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SearchResultHeaderItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.search_result_header_item, null, false), bindingComponent);
    }
    public static SearchResultHeaderItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SearchResultHeaderItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (SearchResultHeaderItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.search_result_header_item, root, attachToRoot, bindingComponent);
    }
    public static SearchResultHeaderItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SearchResultHeaderItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // For example, a view inflated from search_tag_item carries the tag
        // layout/search_tag_item_0, so it fails this check and throws instead of being bound.
        if (!"layout/search_result_header_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchResultHeaderItemBinding(bindingComponent, view);
    }
}

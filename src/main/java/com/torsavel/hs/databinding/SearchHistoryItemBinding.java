/*
 * Binds the search history row layout without any variables: it only exposes the row's views as
 * fields, looked up once by id during construction. The dirty flag bookkeeping still runs, but
 * executeBindings has nothing to apply, so a rebind only clears the flag.
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.view.widget.HsRippleView;

public class SearchHistoryItemBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the text, cancel area and divider ids to slots 1 to 3; slot 0 is the root, found by its
     * binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RelativeLayout rootLayout;
    public final HsRippleView cancelLayout;
    public final View slideLine;
    public final TextView searchText;
    /**
     * A single bit, 0x1, stands for a full refresh; the starting -1 is replaced by invalidateAll
     * in the constructor.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.tv_search_text, 1);
        sViewsWithIds.put(R.id.rv_search_cancel_layout, 2);
        sViewsWithIds.put(R.id.silde_line, 3);
    }

    public SearchHistoryItemBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, since nothing here is observed.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root carries a binding tag, so it is the only tag cleared; the id-only views
        // keep theirs.
        this.rootLayout.setTag(null);
        this.cancelLayout = (HsRippleView) bindings[2];
        this.slideLine = (View) bindings[3];
        this.searchText = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public static SearchHistoryItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SearchHistoryItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_search_history, null, false), bindingComponent);
    }

    public static SearchHistoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SearchHistoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (SearchHistoryItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_search_history, root, attachToRoot, bindingComponent);
    }

    public static SearchHistoryItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag does not name this layout, so a view from another layout
        // cannot be wrapped by mistake.
        if (!"layout/item_search_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchHistoryItemBinding(bindingComponent, view);
    }

    public static SearchHistoryItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id returns false.
        switch (variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flag is the whole pass; afterwards hasPendingBindings reports false.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
}

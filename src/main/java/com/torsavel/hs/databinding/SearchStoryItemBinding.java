/*
 * Wraps the search story row so callers get its image, title, avatar, user name and count views as
 * typed fields, found by id once in the constructor. No variables or observed objects exist, so
 * data must be set on the views directly. The rebind cycle only sets and clears a single dirty
 * bit.
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;

import com.torsavel.hs.R;

public class SearchStoryItemBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Ids for the five child views, mapped to slots 1 to 5 of the array mapBindings returns; slot
     * 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    public final android.widget.ImageView avatarView;
    public final android.widget.ImageView imageView;
    public final android.widget.TextView titleView;
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView countView;
    public final android.widget.TextView usernameView;
    /**
     * Full refresh is bit 0x1; the starting -1 lasts only until invalidateAll runs in the
     * constructor.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.iv_image, 1);
        sViewsWithIds.put(R.id.iv_title, 2);
        sViewsWithIds.put(R.id.iv_avatar, 3);
        sViewsWithIds.put(R.id.tv_username, 4);
        sViewsWithIds.put(R.id.tv_count, 5);
    }

    public SearchStoryItemBinding(DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus the five id-only children. The casts below expect each slot to
        // hold that view type and throw ClassCastException if it does not.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.avatarView = (android.widget.ImageView) bindings[3];
        this.imageView = (android.widget.ImageView) bindings[1];
        this.titleView = (android.widget.TextView) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root is the one view located by binding tag, so its tag is the one cleared.
        this.rootLayout.setTag(null);
        this.countView = (android.widget.TextView) bindings[5];
        this.usernameView = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public static SearchStoryItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SearchStoryItemBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout parameters from the XML are not applied.
        return bind(inflater.inflate(R.layout.item_search_story_layout, null, false), bindingComponent);
    }

    public static SearchStoryItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SearchStoryItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (SearchStoryItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_search_story_layout, root, attachToRoot, bindingComponent);
    }

    public static SearchStoryItemBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The tag check stops a view that did not come from this layout from being bound.
        if (!"layout/item_search_story_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchStoryItemBinding(bindingComponent, view);
    }

    public static SearchStoryItemBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Empty switch: any variable id is reported as not handled.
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
        // The flag is swapped to 0 under the lock; nothing else is applied.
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

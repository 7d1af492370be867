/*
 * Binds the item_home_recommend_header layout, exposing its root RelativeLayout and the banner
 * view found by id, with no data variables to push into them. Every static inflate and bind path
 * ends in the constructor, which maps the views and then calls invalidateAll. executeBindings only
 * clears the single dirty bit that invalidateAll sets, because no view here takes a bound value.
 */
package com.torsavel.hs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsavel.hs.R;

public class RecommendHeaderBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the banner's id into slot 1 of the array that mapBindings returns. Slot 0 is the root,
     * so the array size passed below is 2.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cb_banner, 1);
    }
    // views
    public final com.bigkoo.convenientbanner.ConvenientBanner convenientBanner;
    public final android.widget.RelativeLayout rootLayout;

    /**
     * Starts with every bit set, so the binding reports pending work until the constructor's
     * invalidateAll narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    public RecommendHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, since nothing here registers an observable.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.convenientBanner = (com.bigkoo.convenientbanner.ConvenientBanner) bindings[1];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static RecommendHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static RecommendHeaderBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the inflated root itself comes back, and bind
        // then checks its tag.
        return bind(inflater.inflate(R.layout.item_home_recommend_header, null, false), bindingComponent);
    }

    public static RecommendHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static RecommendHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (RecommendHeaderBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_home_recommend_header, root, attachToRoot, bindingComponent);
    }

    public static RecommendHeaderBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. Any other view, or one with a null tag,
        // makes bind throw rather than map the wrong views.
        if (!"layout/item_home_recommend_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecommendHeaderBinding(bindingComponent, view);
    }

    public static RecommendHeaderBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
            // No variable ids are handled, so every id is reported as not set.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock is the whole pass. hasPendingBindings then
        // returns false until invalidateAll runs again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}

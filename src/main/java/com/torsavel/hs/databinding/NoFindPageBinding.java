/*
 * Binds R.layout.view_common_page_no_find, with a private root LinearLayout and a public Button.
 * There is no id table, so the button is found through its binding tag in slot 1 of a two-slot
 * array. The constructor clears that tag and marks the binding dirty. executeBindings then passes
 * the button and two fixed names to NightBindingAdapters, once per invalidation.
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.image.NightBindingAdapters;

public class NoFindPageBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * -1 & 1 is 1, so the first pass after construction runs both adapter calls.
     */
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;
    public final Button button;

    public NoFindPageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root at 0 and the tagged button at 1; with no id map, no other view is
        // collected.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.button = (Button) bindings[1];
        // Once the button has been captured, its binding tag is cleared.
        this.button.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        // With the root's layout tag cleared, bind(View) on this root would now throw.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static NoFindPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static NoFindPageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The detached view from a parentless inflate is checked by tag in bind.
        return bind(inflater.inflate(R.layout.view_common_page_no_find, null, false), bindingComponent);
    }

    public static NoFindPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static NoFindPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (NoFindPageBinding) DataBindingUtil.inflate(inflater, R.layout.view_common_page_no_find, root, attachToRoot, bindingComponent);
    }

    public static NoFindPageBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only this layout's _0 tag is accepted; any other tag causes the exception.
        if ("layout/view_common_page_no_find_0".equals(view.getTag())) {
            return new NoFindPageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static NoFindPageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so false is returned for every id.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0 under the lock, and requestRebind queues the pass that tests it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean pending = false;
        synchronized (this) {
            // Pending whenever the flags are non-zero, either the initial -1 or the 1 set by
            // invalidateAll.
            if (this.dirtyFlags != 0) {
                pending = true;
            }
        }
        return pending;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed under the lock, and the adapter calls below then run
        // outside it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 0 is tested; after this pass zeroes it, a later pass with no invalidateAll
        // skips both calls.
        if ((dirtyFlags & 1) != 0) {
            // The same button receives two names: one through bindBackground and "title_text"
            // through bindTextColor.
            NightBindingAdapters.bindBackground(this.button, "material_full_rectangle_yellow");
            NightBindingAdapters.bindTextColor(this.button, "title_text");
        }
    }
}

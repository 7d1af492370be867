/*
 * Holds typed references to the views of the activity_jielong layout: a root relative layout and
 * two frame layouts found by id. Creation goes through inflate or bind, which checks the root's
 * layout tag first. The constructor then maps the views, records the binding on the root and
 * invalidates. There are no variables, observed fields or attribute bindings, so a binding pass
 * only resets the dirty flag.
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
import android.widget.RelativeLayout;

import com.torsavel.hs.R;

public class JielongBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the two frame layouts slots 1 and 2. The root takes slot 0, so mapBindings needs three
     * entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    public final FrameLayout exceptionLayout;
    public final FrameLayout webLayout;
    private final RelativeLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.fl_web_layout, 1);
        sViewsWithIds.put(R.id.fl_exception_layout, 2);
    }

    public JielongBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        Object[] bindings = mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds);

        this.exceptionLayout = (FrameLayout) bindings[2];
        this.webLayout = (FrameLayout) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root carries a binding tag to clear. The two id-located frames are used as they
        // are.
        this.rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    public static JielongBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static JielongBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // bind throws RuntimeException unless the inflated root carries the tag
        // "layout/activity_jielong_0".
        return bind(inflater.inflate(R.layout.activity_jielong, null, false), bindingComponent);
    }

    public static JielongBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static JielongBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (JielongBinding) DataBindingUtil.inflate(inflater, R.layout.activity_jielong, root, attachToRoot, bindingComponent);
    }

    public static JielongBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_jielong_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new JielongBinding(bindingComponent, view);
    }

    public static JielongBinding bind(View view) {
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
            // Nothing in this layout depends on a flag, so the pass only zeroes the flags. After
            // that, hasPendingBindings reports false.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks the binding as pending until the next pass.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }
}

/*
 * Wraps the view_reader_action_bar layout: a status bar view, a title row with a title text, and
 * back and more buttons, each an HsRippleView holding an ImageView, all reachable as public fields
 * beside the root LinearLayout. The factories end in the constructor, which reads the eight views
 * from mapBindings, clears the root tag, records itself on the root and marks a pending pass that
 * only clears the dirty flag.
 */
package com.torsavel.hs.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torsavel.hs.R;

public class ReaderActionBarBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Seven child IDs take slots 1 to 7; for example, rv_back_layout at 3 becomes backLayout
        // and iv_back at 4 becomes backIcon.
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.rl_title_layout, 2);
        sViewsWithIds.put(R.id.rv_back_layout, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.rv_more_layout, 6);
        sViewsWithIds.put(R.id.iv_more, 7);
    }

    /**
     * Holds -1L until the constructor's invalidateAll sets 0x1L; executeBindings returns it to 0.
     */
    private long mDirtyFlags = -1L;
    public final com.torsavel.hs.view.widget.HsRippleView backLayout;
    public final android.widget.ImageView backIcon;
    public final LinearLayout rootLayout;
    public final ImageView moreIcon;
    public final com.torsavel.hs.view.widget.HsRippleView moreLayout;
    public final RelativeLayout titleLayout;
    public final android.widget.TextView titleText;
    public final View statusBar;
    public ReaderActionBarBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root at 0 and the seven ID-mapped views after it.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.backIcon = (android.widget.ImageView) bindings[4];
        this.moreIcon = (android.widget.ImageView) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backLayout = (com.torsavel.hs.view.widget.HsRippleView) bindings[3];
        this.moreLayout = (com.torsavel.hs.view.widget.HsRippleView) bindings[6];
        // statusBar is kept as a plain View, so only View methods are available on it without a
        // cast.
        this.statusBar = (View) bindings[1];
        this.titleLayout = (RelativeLayout) bindings[2];
        this.titleText = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable ID, because this binding holds no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        // The flag is set under the lock; requestRebind runs after the lock is released.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    public static ReaderActionBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ReaderActionBarBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_reader_action_bar, null, false), bindingComponent);
    }
    public static ReaderActionBarBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToContainer) {
        return inflate(inflater, container, attachToContainer, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ReaderActionBarBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToContainer, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil does both the inflating and the lookup here, and attachToContainer
        // decides whether the root is added to container; the cast expects DataBindingUtil to
        // return this class for this layout.
        return (ReaderActionBarBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_reader_action_bar, container, attachToContainer, bindingComponent);
    }
    public static ReaderActionBarBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ReaderActionBarBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only an unbound view_reader_action_bar root passes; a second bind on the same root
        // throws, because the constructor cleared its tag.
        if (!"layout/view_reader_action_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ReaderActionBarBinding(bindingComponent, view);
    }
}

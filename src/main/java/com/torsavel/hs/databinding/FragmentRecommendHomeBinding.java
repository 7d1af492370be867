/*
 * Binds the views of the fragment_recommend_home layout to typed fields. Unlike its siblings, it
 * applies two styling calls when rebinding. As in the other bindings, inflate or bind checks the
 * root tag, and the constructor maps the tree, casts the slots and calls invalidateAll. Each
 * executeBindings that finds bit 0x1 set passes readRecordLayout and recordText to
 * NightBindingAdapters with fixed resource names. Those calls therefore run once after
 * construction and again after each invalidateAll.
 */
package com.torsavel.hs.databinding;

import android.widget.FrameLayout;

import com.torsavel.hs.R;
import com.torsavel.hs.view.widget.HsFloatingButton;
import com.torsavel.hs.view.widget.HsRippleView;
import com.torsavel.hs.view.widget.NoOverRecyclerView;
import com.torsavel.hs.view.widget.refresh.SwipeHeaderViewLayout;
import com.torsavel.lib.view.AutoFitTextView;

public class FragmentRecommendHomeBinding extends android.databinding.ViewDataBinding {

    /**
     * Null because this layout includes no other binding layouts.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the plainly ID'd views are listed here, in slots 3 to 7. Slots 1 and 2 hold views that
     * carry bindings, which mapBindings finds by their own tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.srl_swip_layout, 3);
        sViewsWithIds.put(R.id.rv_recyclerview_layout, 4);
        sViewsWithIds.put(R.id.rv_back_layout, 5);
        sViewsWithIds.put(R.id.fb_button, 6);
        sViewsWithIds.put(R.id.rl_exception_layout, 7);
    }
    // views
    public final HsFloatingButton fbButton;
    public final android.widget.RelativeLayout readRecordLayout;
    public final FrameLayout exceptionLayout;
    /**
     * Public here, unlike the root field in several sibling bindings.
     */
    public final android.widget.RelativeLayout rootLayout;
    public final HsRippleView rippleView;
    public final NoOverRecyclerView recyclerView;
    public final SwipeHeaderViewLayout swipeLayout;
    public final AutoFitTextView recordText;

    @Override
    protected void executeBindings() {
        // Swapping the flags to 0 under the lock means a call to invalidateAll that arrives while
        // the adapters are running sets 0x1 again and causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is set at construction and by invalidateAll. When it is clear, the views are
        // left as they are.
        if ((dirtyFlags & 0x1L) != 0) {
                // Order matters only as far as the adapters themselves care. Both calls receive a
                // name string rather than a resolved resource.
                com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(this.readRecordLayout, "ic_read_record_bg");
                com.torsavel.hs.utils.image.NightBindingAdapters.bindTextColor(this.recordText, "record_text");
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Raising 0x1 is what makes the next executeBindings re-run the two adapter calls.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock shared with executeBindings and invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static FragmentRecommendHomeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil.inflate inflates R.layout.fragment_recommend_home into root and builds this
     * class for it. When attachToRoot is false, root only supplies layout params.
     */
    public static FragmentRecommendHomeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentRecommendHomeBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_recommend_home, root, attachToRoot, bindingComponent);
    }
    public static FragmentRecommendHomeBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentRecommendHomeBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds, so no container layout params are applied.
        return bind(inflater.inflate(R.layout.fragment_recommend_home, null, false), bindingComponent);
    }
    public static FragmentRecommendHomeBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentRecommendHomeBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag check rejects views from other layouts before any cast can fail. A missing tag
        // also throws.
        if (!"layout/fragment_recommend_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRecommendHomeBinding(bindingComponent, view);
    }
    /**
     * Starting at -1 with every bit set, bit 0x1 included, keeps bindings pending until the first
     * pass.
     */
    private long mDirtyFlags = -1;
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every id is refused.
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    public FragmentRecommendHomeBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // 8 slots: the root in slot 0, the two bound views in slots 1 and 2, and the ID table in
        // slots 3 to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.fbButton = (HsFloatingButton) bindings[6];
        this.readRecordLayout = (android.widget.RelativeLayout) bindings[1];
        // Clears the binding tag so the view's tag is free again after mapping. The same applies
        // to recordText and the root below.
        this.readRecordLayout.setTag(null);
        this.exceptionLayout = (FrameLayout) bindings[7];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rippleView = (HsRippleView) bindings[5];
        this.recyclerView = (NoOverRecyclerView) bindings[4];
        this.swipeLayout = (SwipeHeaderViewLayout) bindings[3];
        this.recordText = (AutoFitTextView) bindings[2];
        this.recordText.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can retrieve it from that view
        // later.
        setRootTag(root);
        // rebind dynamics
        invalidateAll();
    }

}

/*
 * Binds the views of the fragment_recommend layout to typed fields: a swipe layout, a recycler
 * view and two frame layouts. Every path (inflate or bind) checks the root tag and reaches the
 * constructor. The constructor walks the view tree once with mapBindings, casts each array slot to
 * its field, then calls invalidateAll. No variables or observables are bound, so a rebind only
 * clears mDirtyFlags under the object's lock.
 */
package com.torsavel.hs.databinding;

import com.torsavel.hs.R;
import com.torsavel.hs.view.widget.NoOverRecyclerView;
import com.torsavel.hs.view.widget.refresh.SwipeHeaderViewLayout;

public class FragmentRecommendBinding extends android.databinding.ViewDataBinding {

    /**
     * Null because this layout includes no other binding layouts.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the array mapBindings fills. Slot 0 is kept for the root,
     * so these IDs take slots 1 to 4 and the array has 5 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.srl_refresh_layout, 1);
        sViewsWithIds.put(R.id.rv_recyclerview_layout, 2);
        sViewsWithIds.put(R.id.fl_exception_layout, 3);
        sViewsWithIds.put(R.id.fl_no_data_layout, 4);
    }
    // views
    public final android.widget.FrameLayout exceptionLayout;
    public final android.widget.FrameLayout noDataLayout;
    /**
     * Kept private. Callers reach the same view through the base class's getRoot.
     */
    private final android.widget.FrameLayout rootLayout;
    public final NoOverRecyclerView recyclerView;
    public final SwipeHeaderViewLayout swipeLayout;

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so a concurrent invalidateAll either lands
        // before the swap or stays pending for the next pass. Nothing here reads the local copy.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag bit this binding uses. requestRebind then schedules
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock as the writers, so the 64-bit field is never seen
            // half-written.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Overloads without a component argument use DataBindingUtil's default component.
     */
    public static FragmentRecommendBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentRecommendBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentRecommendBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_recommend, root, attachToRoot, bindingComponent);
    }
    public static FragmentRecommendBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentRecommendBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds directly, so the root's layout_ attributes are
        // not resolved against any container.
        return bind(inflater.inflate(R.layout.fragment_recommend, null, false), bindingComponent);
    }
    public static FragmentRecommendBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentRecommendBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag. Any other tag, or no tag at all, throws, and
        // the message shows what was found.
        if (!"layout/fragment_recommend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRecommendBinding(bindingComponent, view);
    }
    /**
     * Starts at -1, which has every bit set, so bindings read as pending until the first
     * executeBindings clears them.
     */
    private long mDirtyFlags = -1;
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    public FragmentRecommendBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Must run before the casts below, which index into the 5-slot array it returns.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.exceptionLayout = (android.widget.FrameLayout) bindings[3];
        this.noDataLayout = (android.widget.FrameLayout) bindings[4];
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag from the root. setRootTag then stores this binding on the root
        // view.
        this.rootLayout.setTag(null);
        this.recyclerView = (NoOverRecyclerView) bindings[2];
        this.swipeLayout = (SwipeHeaderViewLayout) bindings[1];
        setRootTag(root);
        // rebind dynamics
        invalidateAll();
    }

}

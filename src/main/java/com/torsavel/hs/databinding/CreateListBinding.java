/*
 * Wraps the inflated create-list layout. The static inflate overloads end in bind() or
 * DataBindingUtil.inflate(). bind() checks the root's layout tag, and the constructor maps the
 * views into fields and schedules the first pass. Pending work lives in dirtyFlags:
 * invalidateAll() sets it, and executeBindings() reads and clears it under the same lock. After
 * the constructor's pass has run, no shown code sets a flag again unless invalidateAll() is called
 * from outside.
 */
package com.torsavel.hs.databinding;

import android.view.View;

import com.torsavel.hs.R;

/**
 * Binds the create-list screen. It has no variables, so its only bindings are the night-mode
 * drawables and text colors set in executeBindings().
 */
public class CreateListBinding extends android.databinding.ViewDataBinding{

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Gives the views that are looked up by id their slots 5 to 8 in the array built by
     * mapBindings(). The other tracked views, found by their binding tag, take slots 0 to 4.
     */
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.rv_back_layout, 5);
        viewsWithIds.put(R.id.srl_swip_root_layout, 6);
        viewsWithIds.put(R.id.rv_recyclerview, 7);
        viewsWithIds.put(R.id.fb_button, 8);
    }

    /**
     * Starts at -1L, with every bit set, so the binding counts as pending until invalidateAll() in the
     * constructor narrows it to 0x1.
     */
    private long dirtyFlags = -1L;
    public final com.torsavel.hs.view.widget.HsFloatingButton floatingButton;
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView titleView;
    private final android.widget.ImageView backIcon;
    public final android.widget.RelativeLayout titleBackground;
    public final com.torsavel.hs.view.widget.HsRippleView backLayout;
    public final com.torsavel.hs.view.widget.HsRecyclerView recyclerView;
    public final com.torsavel.hs.view.widget.refresh.SwipeHeaderViewLayout swipeRootLayout;
    public final android.widget.TextView titleText;

    public CreateListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array holds 9 slots, one per tracked view. Each field below casts a fixed slot, so
        // the casts must match the layout's view types or the constructor throws
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewsWithIds);
        this.titleView = (android.widget.TextView) bindings[4];
        // Views found by their tag have it cleared once mapped. The views found by id, in slots 5
        // to 8, keep their tags.
        this.titleView.setTag(null);
        this.floatingButton = (com.torsavel.hs.view.widget.HsFloatingButton) bindings[8];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backIcon = (android.widget.ImageView) bindings[2];
        this.backIcon.setTag(null);
        this.titleBackground = (android.widget.RelativeLayout) bindings[1];
        this.titleBackground.setTag(null);
        this.backLayout = (com.torsavel.hs.view.widget.HsRippleView) bindings[5];
        this.recyclerView = (com.torsavel.hs.view.widget.HsRecyclerView) bindings[7];
        this.swipeRootLayout = (com.torsavel.hs.view.widget.refresh.SwipeHeaderViewLayout) bindings[6];
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
        // Any nonzero value counts, so this stays true from construction until executeBindings()
        // has run once.
        if (dirtyFlags != 0) {
            return true;
        }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The binding has no variables, so every id is rejected with false and the value is
        // ignored.
        return false;
    }

    /**
     * Overwrites rather than ORs, so afterwards only bit 0x1 is set, the one bit executeBindings() tests.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observed-object slots to super, so no change is registered here
        // and every one is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, then binds outside it. An invalidateAll()
        // that lands during the pass leaves fresh flags for the next pass instead of being wiped
        // by this one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Each adapter takes a view and a resource name. Both text views get the name
            // "title_text", so they share one color.
            com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(titleView, "material_full_rectangle_yellow");
            com.torsavel.hs.utils.image.NightBindingAdapters.bindTextColor(titleView, "title_text");
            com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(backIcon, "ic_back");
            com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(titleBackground, "ic_title_bg");
            com.torsavel.hs.utils.image.NightBindingAdapters.bindTextColor(titleText, "title_text");
        }
    }
    public static CreateListBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CreateListBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates and wraps the result
        // through bind().
        return bind(inflater.inflate(R.layout.activity_create_list, null, false), bindingComponent);
    }
    public static CreateListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CreateListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Leaves inflation and binding lookup to DataBindingUtil. It must return a
        // CreateListBinding for this layout, or the cast throws.
        return (CreateListBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_create_list, root, attachToRoot, bindingComponent);
    }
    public static CreateListBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CreateListBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null tag also fails equals(). An untagged view, or one from another layout, throws
        // with its tag in the message, for example "view tag isn't correct on view:null".
        if (!"layout/activity_create_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CreateListBinding(bindingComponent, view);
    }
}

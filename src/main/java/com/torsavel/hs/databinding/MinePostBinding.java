/*
 * Binds the views of the activity_mine_post layout to typed fields and gives the title bar its
 * night-aware drawables and text color. The constructor maps the view tree once into an eight-slot
 * array, clears the binding tags it found, then calls invalidateAll so that the first
 * executeBindings pass runs the adapter calls. invalidateAll sets bit 0x1 of dirtyFlags under the
 * object lock, and executeBindings reads and clears it under the same lock. No variables or
 * observed fields exist, so the adapters run again only after invalidateAll.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.view.widget.HsRippleView;
import com.torsavel.hs.view.widget.NoOverRecyclerView;
import com.torsavel.hs.view.widget.refresh.SwipeHeaderViewLayout;

public class MinePostBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;

    /**
     * Gives slots 4 to 7 to views found by id; slots 0 to 3 come from binding tags on the views
     * themselves.
     */
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.rv_back_layout, 4);
        viewIds.put(R.id.srl_refresh_layout, 5);
        viewIds.put(R.id.rv_mine_post_layout, 6);
        viewIds.put(R.id.fl_exception_layout, 7);
    }

    private long dirtyFlags;

    public final FrameLayout exceptionLayout;

    private final RelativeLayout rootLayout;

    private final ImageView backIcon;

    private final TextView titleText;

    public final RelativeLayout titleLayout;

    public final HsRippleView backButton;

    public final NoOverRecyclerView minePostList;

    public final SwipeHeaderViewLayout refreshLayout;

    public MinePostBinding(DataBindingComponent bindingComponent, View root) {

        super(bindingComponent, root, 0);
        // The -1 start value is replaced by 1 when invalidateAll runs at the end of this
        // constructor.
        this.dirtyFlags = -1L;
        // One walk of the tree fills each slot; the length 8 must exceed the highest slot, 7.
        Object bindings[] = mapBindings(bindingComponent, root, 8,
                includes, viewIds);

        this.exceptionLayout = (FrameLayout) bindings[7];

        this.rootLayout = (RelativeLayout) bindings[0];
        // Slot 0 is the root view, so clearing its tag makes a second bind call on the same view
        // fail the tag check.
        this.rootLayout.setTag(null);

        this.backIcon = (ImageView) bindings[2];
        this.backIcon.setTag(null);

        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);

        this.titleLayout = (RelativeLayout) bindings[1];
        this.titleLayout.setTag(null);

        this.backButton = (HsRippleView) bindings[4];

        this.minePostList = (NoOverRecyclerView) bindings[6];

        this.refreshLayout = (SwipeHeaderViewLayout) bindings[5];

        setRootTag(root);
        this.invalidateAll();
    }

    public static MinePostBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MinePostBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {

        // Inflates without a parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(R.layout.activity_mine_post,
                null, false), bindingComponent);
    }

    public static MinePostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MinePostBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (MinePostBinding) DataBindingUtil.inflate(inflater, R.layout.activity_mine_post, root, attachToRoot, bindingComponent);
    }

    public static MinePostBinding bind(View view, DataBindingComponent bindingComponent) {

        // Rejects views from any other layout and roots already bound, whose tag the constructor
        // cleared; a null tag also fails, since equals is called on the literal.
        if (!"layout/activity_mine_post_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MinePostBinding(bindingComponent, view);
    }
    public static MinePostBinding bind(View view) {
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

        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so an invalidateAll during the adapter calls sets a
        // fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Right after construction dirtyFlags is 1, so 1 & 0x1 is nonzero and all three adapters
        // run; a pass with flags 0 skips them.
        if ((dirtyFlags & 0x1L) != 0) {

            com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(this.backIcon,"ic_back");
            com.torsavel.hs.utils.image.NightBindingAdapters.bindTextColor(this.titleText,"title_text");
            com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(this.titleLayout,"ic_title_bg");
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Only schedules executeBindings; hasPendingBindings stays true until that pass clears the
        // flags.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}

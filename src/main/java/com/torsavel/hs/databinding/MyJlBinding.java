/*
 * Holds typed references to the views of the activity_my_jl layout and applies night-aware images
 * and a text color to its title bar. The constructor resolves eight slots with one tree walk and
 * ends with invalidateAll. executeBindings then consumes the single dirty bit 0x1 to run three
 * adapter calls. Both sides touch dirtyFlags only inside synchronized (this). setVariable and
 * onFieldChange handle nothing, so only invalidateAll can trigger the adapters again.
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

public class MyJlBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;

    /**
     * Slots for views located by id; the lower slots 0 to 3 are filled from their binding tags.
     */
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.rv_back_layout, 4);
        viewIds.put(R.id.srl_refresh_layout, 5);
        viewIds.put(R.id.rv_recyclerview_layout, 6);
        viewIds.put(R.id.fl_exception_layout, 7);
    }

    private long dirtyFlags;

    public final FrameLayout exceptionLayout;

    private final RelativeLayout rootLayout;

    private final ImageView backIcon;

    private final TextView titleText;

    public final RelativeLayout titleLayout;

    public final HsRippleView backButton;

    public final NoOverRecyclerView recyclerView;

    public final SwipeHeaderViewLayout refreshLayout;

    public MyJlBinding(DataBindingComponent bindingComponent, View root) {

        super(bindingComponent, root, 0);
        // Overwritten with 1 by the invalidateAll call that ends the constructor.
        this.dirtyFlags = -1L;
        // Slot count 8 covers indices 0 to 7; each view lands at the index from its tag or from
        // viewIds.
        Object bindings[] = mapBindings(bindingComponent, root, 8,
                includes, viewIds);

        this.exceptionLayout = (FrameLayout) bindings[7];

        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the root's tag means bind on this same view would now throw, as its tag no
        // longer matches.
        this.rootLayout.setTag(null);

        this.backIcon = (ImageView) bindings[2];
        this.backIcon.setTag(null);

        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);

        this.titleLayout = (RelativeLayout) bindings[1];
        this.titleLayout.setTag(null);

        this.backButton = (HsRippleView) bindings[4];

        this.recyclerView = (NoOverRecyclerView) bindings[6];

        this.refreshLayout = (SwipeHeaderViewLayout) bindings[5];

        setRootTag(root);
        this.invalidateAll();
    }

    public static MyJlBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MyJlBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {

        // No parent is passed, so the result is detached and bind validates its root tag.
        return bind(inflater.inflate(R.layout.activity_my_jl,
                null, false), bindingComponent);
    }

    public static MyJlBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MyJlBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (MyJlBinding) DataBindingUtil.inflate(inflater, R.layout.activity_my_jl, root, attachToRoot, bindingComponent);
    }

    public static MyJlBinding bind(View view, DataBindingComponent bindingComponent) {

        // Only a root inflated from activity_my_jl and not yet bound passes; anything else,
        // including a null tag, throws with the tag in the message.
        if (!"layout/activity_my_jl_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyJlBinding(bindingComponent, view);
    }
    public static MyJlBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing to set, so every variable id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;
        // Taking and clearing the flags as one step keeps a concurrent invalidateAll from being
        // lost: its bit survives for the following pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0x1 is set only by invalidateAll; for example flags 1 run the three calls, flags 0
        // do nothing.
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
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True whenever invalidateAll has run and no executeBindings pass has cleared the
            // flags since.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}

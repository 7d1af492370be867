/*
 * Binds the views of the activity_official_message layout to fields, seven slots in all, and
 * styles the title bar through NightBindingAdapters. The constructor maps the tree, clears the
 * tags on the slot 0 to 3 views, and ends with invalidateAll. executeBindings later reads and
 * clears dirtyFlags under the object lock and, when bit 0x1 is set, calls the adapters for the
 * back icon, title text and title layout. Nothing else writes dirtyFlags, so the adapters run
 * again only after another invalidateAll.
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

public class OfficialMessageBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;

    /**
     * Slots 4 to 6 are for views matched by id; none of these has its tag cleared.
     */
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.rv_back_layout, 4);
        viewIds.put(R.id.fl_official_layout, 5);
        viewIds.put(R.id.fl_exception_layout, 6);
    }

    private long dirtyFlags;

    public final FrameLayout exceptionLayout;

    public final FrameLayout officialLayout;

    private final RelativeLayout rootLayout;

    private final ImageView backIcon;

    private final TextView titleText;

    public final RelativeLayout titleLayout;

    public final HsRippleView backButton;

    public OfficialMessageBinding(DataBindingComponent bindingComponent, View root) {

        super(bindingComponent, root, 0);
        // Replaced by 1 in the invalidateAll call at the end of the constructor.
        this.dirtyFlags = -1L;
        // Seven slots, indices 0 to 6, matching the highest viewIds entry.
        Object bindings[] = mapBindings(bindingComponent, root, 7,
                includes, viewIds);

        this.exceptionLayout = (FrameLayout) bindings[6];

        this.officialLayout = (FrameLayout) bindings[5];

        this.rootLayout = (RelativeLayout) bindings[0];
        // Slot 0 is the root; with its tag cleared, calling bind on it again fails the check.
        this.rootLayout.setTag(null);

        this.backIcon = (ImageView) bindings[2];
        this.backIcon.setTag(null);

        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);

        this.titleLayout = (RelativeLayout) bindings[1];
        this.titleLayout.setTag(null);

        this.backButton = (HsRippleView) bindings[4];

        setRootTag(root);
        this.invalidateAll();
    }

    public static OfficialMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static OfficialMessageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {

        // Detached inflation, then bind for the tag check and construction.
        return bind(inflater.inflate(R.layout.activity_official_message,
                null, false), bindingComponent);
    }

    public static OfficialMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static OfficialMessageBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil attach to root when asked and return the binding, which is cast
        // back to this type.
        return (OfficialMessageBinding) DataBindingUtil.inflate(inflater, R.layout.activity_official_message, root, attachToRoot, bindingComponent);
    }

    public static OfficialMessageBinding bind(View view, DataBindingComponent bindingComponent) {

        // Tags other than this layout's root tag, null included, make bind throw instead of
        // building a binding.
        if (!"layout/activity_official_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OfficialMessageBinding(bindingComponent, view);
    }
    public static OfficialMessageBinding bind(View view) {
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
        // Copy then zero under the lock; bits set by invalidateAll during the calls below stay for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // With flags 1 from invalidateAll, 1 & 0x1 is 1 and the three adapters run.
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
            // Nonzero flags mean a pass is still owed.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}

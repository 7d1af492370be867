/*
 * Gives typed handles to the views of the activity_ad layout. When the single dirty bit is set, it
 * passes the back icon, title bar and title text to NightBindingAdapters.applySkin with fixed
 * names. A static bind or inflate call checks the root tag. The constructor then spreads the
 * mapped views over its fields and calls invalidateAll. A later executeBindings clears the bit
 * under the instance lock before running the skin calls. setVariable and onFieldChange accept
 * nothing, so in this class the bit is set only by invalidateAll or by the field's initial value.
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
import com.torsavel.hs.utils.image.NightBindingAdapters;
import com.torsavel.hs.view.widget.HsRippleView;

public class ActivityAdBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for mapBindings: the back button goes to slot 4 and the web container to
     * slot 5. Slots 0 to 3 hold the other views the layout marks for binding.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rv_back_layout, 4);
        sViewsWithIds.put(R.id.fl_web_layout, 5);
    }

    // views
    public final FrameLayout webLayout;
    private final RelativeLayout rootLayout;
    private final ImageView backIcon;
    public final RelativeLayout titleLayout;
    public final HsRippleView backButton;
    public final TextView titleText;
    private long mDirtyFlags = -1;

    public ActivityAdBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots cover indices 0 to 5. A view of another type at any of these indices makes the
        // matching cast below throw.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.webLayout = (FrameLayout) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backIcon = (ImageView) bindings[2];
        this.backIcon.setTag(null);
        this.titleLayout = (RelativeLayout) bindings[1];
        this.titleLayout.setTag(null);
        this.backButton = (HsRippleView) bindings[4];
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing under the same lock that invalidateAll uses means a request made
            // while the skin calls run survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after the constructor the flags are 0x1, so the first pass runs the three
        // calls. A second pass without invalidateAll finds 0 and skips them.
        if ((dirtyFlags & 0x1L) != 0) {
            // apply skin resources on the first bind
            NightBindingAdapters.applySkin(this.backIcon, "ic_back");
            NightBindingAdapters.applySkin(this.titleLayout, "ic_title_bg");
            NightBindingAdapters.applySkin(this.titleText, "title_text");
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static ActivityAdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityAdBinding) DataBindingUtil.inflate(inflater, R.layout.activity_ad, root, attachToRoot, bindingComponent);
    }

    public static ActivityAdBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAdBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_ad, null, false), bindingComponent);
    }

    public static ActivityAdBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAdBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than this exact marker, including null, throws, and the message shows the
        // tag that was found.
        if (!"layout/activity_ad_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAdBinding(bindingComponent, view);
    }
}

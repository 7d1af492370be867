/*
 * Binds the about-us layout to its views and applies theme-dependent resources. Construction
 * locates the views through mapBindings, tags the root and marks the binding dirty. The next
 * executeBindings pass then asks NightBindingAdapters for the back icon, title colour and title
 * background by resource name. The layout has no variables, so one dirty bit is the whole state
 * and only invalidateAll can make it rebind.
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsavel.hs.R;

public class ActivityAboutUsBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views located by id rather than by a binding tag; each value is that view's slot in the
     * array mapBindings returns, after slots 0 to 3, which go to the tagged views.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_back_layout, 4);
        sViewsWithIds.put(R.id.tv_version, 5);
    }
    // views
    private final android.widget.ImageView backIcon;
    private final android.widget.TextView titleText;
    public final android.widget.RelativeLayout contentLayout;
    public final android.widget.RelativeLayout titleBackground;
    public final com.torsavel.hs.view.widget.HsRippleView backLayout;
    public final android.widget.TextView versionText;

    public ActivityAboutUsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: indexes 0 to 3 for tagged views and 4 and 5 for the ids above. The zero
        // passed to super means no observable fields are tracked.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.backIcon = (android.widget.ImageView) bindings[2];
        // Clears the tag mapBindings used to find this view; the two views found by id are left as
        // they are.
        this.backIcon.setTag(null);
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        this.contentLayout = (android.widget.RelativeLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.titleBackground = (android.widget.RelativeLayout) bindings[1];
        this.titleBackground.setTag(null);
        this.backLayout = (com.torsavel.hs.view.widget.HsRippleView) bindings[4];
        this.versionText = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // Sets the single dirty bit and asks for a rebind, so the theme adapters run on the first
        // pass.
        invalidateAll();
    }

    public static ActivityAboutUsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAboutUsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_about_us, null, false), bindingComponent);
    }

    public static ActivityAboutUsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAboutUsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityAboutUsBinding) DataBindingUtil.inflate(inflater, R.layout.activity_about_us, root, attachToRoot, bindingComponent);
    }

    public static ActivityAboutUsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this root tag; any other view, or one with
        // no tag, throws before a binding is built.
        if (!"layout/activity_about_us_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAboutUsBinding(bindingComponent, view);
    }

    public static ActivityAboutUsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: with no variables there is only bit 0x1, so this also
                // replaces the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables are declared, so every id is reported as unhandled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are read and zeroed under the lock, so an invalidateAll that lands during
            // binding sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(this.backIcon, "ic_back");
            com.torsavel.hs.utils.image.NightBindingAdapters.bindTextColor(this.titleText, "title_text");
            com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(this.titleBackground, "ic_title_bg");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

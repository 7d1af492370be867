/*
 * Holds typed references to the reader settings menu: the light seek bar with its down and up
 * icons, the text-size controls, three layout icons, four background icons, the shadow view and
 * the section labels. No variables or observed objects exist and executeBindings only clears the
 * pending flags, so the class is purely a lookup of views, and behavior is attached by code that
 * reads the public fields.
 */
package com.torsavel.hs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.torsavel.hs.R;

public class ViewReaderSettingMenuBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Nineteen child views are mapped by resource ID to slots 1 to 19; slot 0 is the root, located
     * by its binding tag, which is why mapBindings is asked for 20 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.shadow, 1);
        sViewsWithIds.put(R.id.ll_menu_layout, 2);
        sViewsWithIds.put(R.id.iv_light_down, 3);
        sViewsWithIds.put(R.id.sb_light, 4);
        sViewsWithIds.put(R.id.iv_light_up, 5);
        sViewsWithIds.put(R.id.tv_text_size, 6);
        sViewsWithIds.put(R.id.rl_text_size_down, 7);
        sViewsWithIds.put(R.id.iv_text_size_down, 8);
        sViewsWithIds.put(R.id.rl_text_size_up, 9);
        sViewsWithIds.put(R.id.iv_text_size_up, 10);
        sViewsWithIds.put(R.id.tv_text_layout, 11);
        sViewsWithIds.put(R.id.iv_layout_boarden, 12);
        sViewsWithIds.put(R.id.iv_layout_middle, 13);
        sViewsWithIds.put(R.id.iv_layout_norrow, 14);
        sViewsWithIds.put(R.id.tv_text_background, 15);
        sViewsWithIds.put(R.id.iv_bg_green, 16);
        sViewsWithIds.put(R.id.iv_bg_blue, 17);
        sViewsWithIds.put(R.id.iv_bg_yellow, 18);
        sViewsWithIds.put(R.id.iv_bg_white, 19);
    }
    // views
    public final android.widget.ImageView ivBgBlue;
    public final android.widget.ImageView ivBgGreen;
    public final android.widget.ImageView ivBgWhite;
    public final android.widget.ImageView ivBgYellow;
    public final android.widget.ImageView ivLayoutBoarden;
    public final android.widget.ImageView ivLayoutMiddle;
    public final android.widget.ImageView ivLayoutNarrow;
    public final android.widget.ImageView ivLightDown;
    public final android.widget.ImageView ivLightUp;
    public final android.widget.ImageView ivTextSizeDown;
    public final android.widget.ImageView ivTextSizeUp;
    public final android.widget.LinearLayout llMenu;
    public final android.widget.LinearLayout llRoot;
    public final android.widget.RelativeLayout rlTextSizeDown;
    public final android.widget.RelativeLayout rlTextSizeUp;
    public final android.widget.SeekBar sbLight;
    public final android.view.View shadow;
    public final android.widget.TextView tvBackground;
    public final android.widget.TextView tvTextLayout;
    public final android.widget.TextView tvTextSize;
    /**
     * Only 0x1 is ever set, by invalidateAll; executeBindings clears it with no view change.
     */
    private long mDirtyFlags = -1;

    public ViewReaderSettingMenuBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed-object slots, since nothing here is data bound.
        super(bindingComponent, root, 0);
        // Walks the inflated tree once and returns the views at the slot numbers above; the casts
        // below assume each view has the declared type, and a mismatch throws ClassCastException
        // here.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.ivBgBlue = (android.widget.ImageView) bindings[17];
        this.ivBgGreen = (android.widget.ImageView) bindings[16];
        this.ivBgWhite = (android.widget.ImageView) bindings[19];
        this.ivBgYellow = (android.widget.ImageView) bindings[18];
        this.ivLayoutBoarden = (android.widget.ImageView) bindings[12];
        this.ivLayoutMiddle = (android.widget.ImageView) bindings[13];
        this.ivLayoutNarrow = (android.widget.ImageView) bindings[14];
        this.ivLightDown = (android.widget.ImageView) bindings[3];
        this.ivLightUp = (android.widget.ImageView) bindings[5];
        this.ivTextSizeDown = (android.widget.ImageView) bindings[8];
        this.ivTextSizeUp = (android.widget.ImageView) bindings[10];
        this.llMenu = (android.widget.LinearLayout) bindings[2];
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        // Only the root carries a binding tag to clear.
        this.llRoot.setTag(null);
        this.rlTextSizeDown = (android.widget.RelativeLayout) bindings[7];
        this.rlTextSizeUp = (android.widget.RelativeLayout) bindings[9];
        this.sbLight = (android.widget.SeekBar) bindings[4];
        this.shadow = (android.view.View) bindings[1];
        this.tvBackground = (android.widget.TextView) bindings[15];
        this.tvTextLayout = (android.widget.TextView) bindings[11];
        this.tvTextSize = (android.widget.TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No registration exists, so no field change is ever handled.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // A pass only resets the flags, after which hasPendingBindings returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the binding pending and schedules a pass, though that pass changes no
                // views.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    // makes
    public static ViewReaderSettingMenuBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewReaderSettingMenuBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind verifies the layout tag.
        return bind(inflater.inflate(R.layout.view_reader_setting_menu, null, false), bindingComponent);
    }
    public static ViewReaderSettingMenuBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewReaderSettingMenuBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil attaches to root only if asked and builds this binding.
        return (ViewReaderSettingMenuBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_reader_setting_menu, root, attachToRoot, bindingComponent);
    }
    public static ViewReaderSettingMenuBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewReaderSettingMenuBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's throws RuntimeException before the constructor's
        // slot-to-type casts run.
        if (!"layout/view_reader_setting_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewReaderSettingMenuBinding(bindingComponent, view);
    }
}

/*
 * Gives direct access to all eighteen views of the view_reader_bottom_settings layout: a shadow
 * view, a menu row with previous and next section text buttons around a show-menu image, and a
 * settings row of five RelativeLayout containers, each paired with an ImageView. The constructor
 * maps every view from the mapBindings array, clears the root tag, records itself on the root and
 * schedules a pass. With no variables and no observed fields, a pass changes no view and only
 * resets the dirty flag that hasPendingBindings reads.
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

public class ReaderBottomSettingsBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Seventeen child IDs take slots 1 to 17; each container sits one slot before its image,
        // for example rl_night at 10 and iv_bar_night at 11.
        sViewsWithIds.put(R.id.shadow, 1);
        sViewsWithIds.put(R.id.rl_menu_layout, 2);
        sViewsWithIds.put(R.id.btn_pre_section, 3);
        sViewsWithIds.put(R.id.rl_show_menu_layout, 4);
        sViewsWithIds.put(R.id.iv_show_menu, 5);
        sViewsWithIds.put(R.id.btn_next_section, 6);
        sViewsWithIds.put(R.id.ll_setting_layout, 7);
        sViewsWithIds.put(R.id.rl_setting, 8);
        sViewsWithIds.put(R.id.iv_bar_setting, 9);
        sViewsWithIds.put(R.id.rl_night, 10);
        sViewsWithIds.put(R.id.iv_bar_night, 11);
        sViewsWithIds.put(R.id.rl_comment, 12);
        sViewsWithIds.put(R.id.iv_bar_comment, 13);
        sViewsWithIds.put(R.id.rl_peanut, 14);
        sViewsWithIds.put(R.id.iv_bar_peanut, 15);
        sViewsWithIds.put(R.id.rl_collect, 16);
        sViewsWithIds.put(R.id.iv_bar_collect, 17);
    }
    // views
    public final android.widget.TextView btnNextSection;
    public final android.widget.TextView btnPreSection;
    public final android.widget.ImageView ivBarCollect;
    public final android.widget.ImageView ivBarComment;
    public final android.widget.ImageView ivBarNight;
    public final android.widget.ImageView ivBarPeanut;
    public final android.widget.ImageView ivBarSetting;
    public final android.widget.RelativeLayout rlCollect;
    public final android.widget.RelativeLayout rlComment;
    public final android.widget.RelativeLayout rlMenuLayout;
    public final ImageView ivShowMenu;
    public final LinearLayout rootLayout;
    public final LinearLayout settingLayout;
    public final RelativeLayout rlNight;
    public final RelativeLayout rlPeanut;
    public final RelativeLayout rlSetting;
    public final RelativeLayout rlShowMenu;
    public final View shadow;

    /**
     * All bits are set at first, then 0x1L after invalidateAll, then 0 after each pass.
     */
    private long mDirtyFlags = -1L;
    public ReaderBottomSettingsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 18 must exceed the highest slot in sViewsWithIds, which is 17 for
        // iv_bar_collect, or that view's slot would be out of range.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.btnNextSection = (android.widget.TextView) bindings[6];
        this.btnPreSection = (android.widget.TextView) bindings[3];
        // Assignment order does not matter, because each field reads its fixed slot, such as
        // ivBarCollect from 17.
        this.ivBarCollect = (android.widget.ImageView) bindings[17];
        this.ivBarComment = (android.widget.ImageView) bindings[13];
        this.ivBarNight = (android.widget.ImageView) bindings[11];
        this.ivBarPeanut = (android.widget.ImageView) bindings[15];
        this.ivBarSetting = (android.widget.ImageView) bindings[9];
        this.ivShowMenu = (ImageView) bindings[5];
        this.rlCollect = (android.widget.RelativeLayout) bindings[16];
        this.rlComment = (android.widget.RelativeLayout) bindings[12];
        this.rlMenuLayout = (android.widget.RelativeLayout) bindings[2];
        this.rlNight = (RelativeLayout) bindings[10];
        this.rlPeanut = (RelativeLayout) bindings[14];
        this.rlSetting = (RelativeLayout) bindings[8];
        this.rlShowMenu = (RelativeLayout) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root is the only view read from the tag-mapped slot 0, so it is the only one whose
        // tag is cleared.
        this.rootLayout.setTag(null);
        this.settingLayout = (android.widget.LinearLayout) bindings[7];
        this.shadow = (View) bindings[1];
        setRootTag(root);
        // Called last so the binding reports a pending pass from the moment it is built.
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable is registered (the 0 passed to super) and none could
        // signal a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock keeps this pass and a concurrent
            // invalidateAll from losing each other's update.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass, and after each later invalidateAll
            // until the next one.
            return mDirtyFlags != 0;
        }
    }

    public static ReaderBottomSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ReaderBottomSettingsBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the same tag check applies.
        return bind(inflater.inflate(R.layout.view_reader_bottom_settings, null, false), bindingComponent);
    }
    public static ReaderBottomSettingsBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToContainer) {
        return inflate(inflater, container, attachToContainer, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ReaderBottomSettingsBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToContainer, android.databinding.DataBindingComponent bindingComponent) {
        return (ReaderBottomSettingsBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.view_reader_bottom_settings, container, attachToContainer, bindingComponent);
    }
    public static ReaderBottomSettingsBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ReaderBottomSettingsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The RuntimeException names the tag that was found; a root already bound once has a
        // cleared tag and fails here too.
        if (!"layout/view_reader_bottom_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ReaderBottomSettingsBinding(bindingComponent, view);
    }
}

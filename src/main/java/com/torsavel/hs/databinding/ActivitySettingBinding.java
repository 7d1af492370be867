/*
 * Binds the activity_setting layout: a title bar with back icon and title text, an action button,
 * and two rows that each include two setting items with their own bindings. The constructor maps
 * fourteen slots, attaches the four included bindings as children and queues a first pass. When
 * bit 0x10 is set, executeBindings applies night-mode drawables and text colours, then hands every
 * child its own rebind. invalidateAll, hasPendingBindings and onFieldChange all fan out to, or
 * collect from, those same four children.
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.image.NightBindingAdapters;
import com.torsavel.hs.view.widget.HsRippleView;

public class ActivitySettingBinding extends ViewDataBinding {
    
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots. Slot 4 (rowOne) includes two include_settings_arrow_item layouts at
        // slots 7 and 8, and slot 5 (rowTwo) includes a switch item at 9 and a detail item at 10.
        sIncludes = new IncludedLayouts(14);
        sIncludes.setIncludes(4, new String[]{"include_settings_arrow_item", "include_settings_arrow_item"}
            , new int[]{7, 8}
            , new int[]{R.layout.include_settings_arrow_item, R.layout.include_settings_arrow_item});
        sIncludes.setIncludes(5, new String[]{"item_setting_switch", "include_settings_detail_item"}
            , new int[]{9, 10}
            , new int[]{R.layout.item_setting_switch, R.layout.include_settings_detail_item});
        // Slots 11-13 are found by view id rather than by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_root_view, 11);
        sViewsWithIds.put(R.id.rv_back_layout, 12);
        sViewsWithIds.put(R.id.scrollview_layout, 13);
    }
    public final Button actionButton;
    public final RelativeLayout rootLayout;
    public final IncludeSettingsArrowItemBinding arrowItemOne;
    public final IncludeSettingsDetailItemBinding detailItem;
    public final SettingSwitchItemBinding switchItem;
    public final IncludeSettingsArrowItemBinding arrowItemTwo;
    private final ScrollView scrollView;
    private final ImageView backIcon;
    private final TextView titleText;
    private final LinearLayout rowOne;
    private final LinearLayout rowTwo;
    public final RelativeLayout titleLayout;
    public final HsRippleView backLayout;
    public final LinearLayout scrollLayout;

    public ActivitySettingBinding(DataBindingComponent bindingComponent, View root) {
        // Four observed slots, one per included binding, matching indexes 0-3 in onFieldChange.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.actionButton = (Button) bindings[6];
        this.actionButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[11];
        // arrowItemOne takes slot 8 and arrowItemTwo takes slot 7, the reverse of their order in
        // rowOne's include list.
        this.arrowItemOne = (IncludeSettingsArrowItemBinding) bindings[8];
        // Each setContainedBinding call links the child to this binding, so that child's changes
        // report back through onFieldChange.
        this.setContainedBinding(this.arrowItemOne);
        this.detailItem = (IncludeSettingsDetailItemBinding) bindings[10];
        this.setContainedBinding(this.detailItem);
        this.switchItem = (SettingSwitchItemBinding) bindings[9];
        this.setContainedBinding(this.switchItem);
        this.arrowItemTwo = (IncludeSettingsArrowItemBinding) bindings[7];
        this.setContainedBinding(this.arrowItemTwo);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.backIcon = (ImageView) bindings[2];
        this.backIcon.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.rowOne = (LinearLayout) bindings[4];
        this.rowOne.setTag(null);
        this.rowTwo = (LinearLayout) bindings[5];
        this.rowTwo.setTag(null);
        this.titleLayout = (RelativeLayout) bindings[1];
        this.titleLayout.setTag(null);
        this.backLayout = (HsRippleView) bindings[12];
        this.scrollLayout = (LinearLayout) bindings[13];
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Set to all ones before the constructor body runs. invalidateAll then replaces it with 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            default: {
                return false;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldId, int fieldId) {
        // Index is the observed slot: 0 is arrowItemOne, 1 arrowItemTwo, 2 switchItem and 3
        // detailItem. Any other index returns false.
        switch (index) {
            case 0 :
                return onChangeArrowItemOne((IncludeSettingsArrowItemBinding) localFieldId, fieldId);
            case 1 :
                return onChangeArrowItemTwo((IncludeSettingsArrowItemBinding) localFieldId, fieldId);
            case 2 :
                return onChangeSwitchItem((SettingSwitchItemBinding) localFieldId, fieldId);
            case 3 :
                return onChangeDetailItem((IncludeSettingsDetailItemBinding) localFieldId, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 counts. It sets bit 0x1 for this child and reports the change.
     */
    private boolean onChangeArrowItemOne(IncludeSettingsArrowItemBinding arrowItemOne, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field id 0 from detailItem sets bit 0x8. Other ids are ignored.
     */
    private boolean onChangeDetailItem(IncludeSettingsDetailItemBinding detailItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field id 0 from switchItem sets bit 0x4. Other ids are ignored.
     */
    private boolean onChangeSwitchItem(SettingSwitchItemBinding switchItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field id 0 from arrowItemTwo sets bit 0x2. Other ids are ignored.
     */
    private boolean onChangeArrowItemTwo(IncludeSettingsArrowItemBinding arrowItemTwo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets bit 0x10, so the night-mode styling runs on the first pass and
        // on each full invalidation. Bits 0x1-0x8 from the children gate nothing here.
        if ((dirtyFlags & 0x10L) != 0) {
            // The cast makes this call resolve to the bindDrawable overload that takes a View.
            NightBindingAdapters.bindDrawable((View)this.actionButton, "material_full_rectangle_yellow");
            NightBindingAdapters.bindTextColor(this.actionButton, "title_text");
            NightBindingAdapters.bindDrawable(this.backIcon, "ic_back");
            NightBindingAdapters.bindTextColor(this.titleText, "title_text");
            NightBindingAdapters.bindDrawable(this.titleLayout, "ic_title_bg");
        }
        // Children rebind on every pass, whatever this binding's own flags hold. Each child checks
        // its own flags.
        this.executeBindingsOn(this.arrowItemTwo);
        this.executeBindingsOn(this.arrowItemOne);
        this.executeBindingsOn(this.switchItem);
        this.executeBindingsOn(this.detailItem);
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than ORing into them, so pending child bits are dropped.
            // The children are invalidated directly below instead.
            mDirtyFlags = 0x10L;
        }
        this.arrowItemTwo.invalidateAll();
        this.arrowItemOne.invalidateAll();
        this.switchItem.invalidateAll();
        this.detailItem.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Checks its own flags first, then each child in the same order that executeBindings uses.
        // The first child with pending work ends the check with true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.arrowItemTwo.hasPendingBindings()) {
            return true;
        }
        if (this.arrowItemOne.hasPendingBindings()) {
            return true;
        }
        if (this.switchItem.hasPendingBindings()) {
            return true;
        }
        if (this.detailItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    public static ActivitySettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySettingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_setting, null, false), bindingComponent);
    }
    public static ActivitySettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivitySettingBinding)DataBindingUtil.inflate(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }
    public static ActivitySettingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySettingBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view not tagged with this layout's tag throws before any cast runs.
        if (!"layout/activity_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettingBinding(bindingComponent, view);
    }
}

/*
 * Binds the activity_notification layout, whose content layout at slot 4 holds four included
 * item_setting_switch layouts, each with its own SettingSwitchItemBinding in slots 5 to 8. The
 * parent registers each child as contained. Its invalidateAll, executeBindings and
 * hasPendingBindings each fan out to the four children after handling the title-bar bit 0x10.
 * Change reports for the children arrive through onFieldChange as local fields 0 to 3, which set
 * bits 0x1, 0x2, 0x4 and 0x8. All access to dirtyFlags happens inside synchronized (this).
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.view.widget.HsRippleView;

public class NotificationBinding extends ViewDataBinding {

    private static final IncludedLayouts includes;

    private static final SparseIntArray viewIds;

    static {
        // Ten slots; setIncludes tells the tree walk that the view at slot 4 contains the
        // includes, so slots 5 to 8 receive child bindings rather than views.
        includes = new IncludedLayouts(10);
        includes.setIncludes(4,
                new String[]{"item_setting_switch", "item_setting_switch", "item_setting_switch", "item_setting_switch"},
                new int[]{5, 6, 7, 8},
                new int[]{R.layout.item_setting_switch,
                        R.layout.item_setting_switch,
                        R.layout.item_setting_switch,
                        R.layout.item_setting_switch});
        viewIds = new SparseIntArray();
        // The only view found by id takes slot 9, the last of the ten.
        viewIds.put(R.id.rv_back_layout, 9);
    }

    // bits 0x1-0x8 mark changes of the included switch items, 0x10 this layout's own bindings
    private long dirtyFlags;

    public final SettingSwitchItemBinding settingSwitch4;

    public final SettingSwitchItemBinding settingSwitch3;

    public final SettingSwitchItemBinding settingSwitch2;

    public final SettingSwitchItemBinding settingSwitch1;

    public final RelativeLayout rootLayout;

    private final ImageView backIcon;

    private final TextView titleText;

    private final LinearLayout contentLayout;

    public final RelativeLayout titleLayout;

    public final HsRippleView backButton;

    public NotificationBinding(DataBindingComponent bindingComponent, View root) {

        // 4 is the number of observed local fields, one per included switch binding, matching the
        // ids 0 to 3 handled in onFieldChange.
        super(bindingComponent, root, 4);
        // Overwritten with 16 by invalidateAll at the end of the constructor.
        this.dirtyFlags = -1L;
        Object bindings[] = mapBindings(bindingComponent, root, 10,
                includes, viewIds);

        this.settingSwitch4 = (SettingSwitchItemBinding) bindings[8];

        // Makes this binding the container of the child, so rebind requests from the child are
        // routed through here.
        setContainedBinding(this.settingSwitch4);

        this.settingSwitch3 = (SettingSwitchItemBinding) bindings[7];

        setContainedBinding(this.settingSwitch3);

        this.settingSwitch2 = (SettingSwitchItemBinding) bindings[6];

        setContainedBinding(this.settingSwitch2);

        this.settingSwitch1 = (SettingSwitchItemBinding) bindings[5];

        setContainedBinding(this.settingSwitch1);

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.backIcon = (ImageView) bindings[2];
        this.backIcon.setTag(null);

        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);

        this.contentLayout = (LinearLayout) bindings[4];
        // Slot 4 holds the includes; its tag is cleared like the other tagged views.
        this.contentLayout.setTag(null);

        this.titleLayout = (RelativeLayout) bindings[1];
        this.titleLayout.setTag(null);

        this.backButton = (HsRippleView) bindings[9];

        setRootTag(root);
        // Must stay last: invalidateAll calls into all four switch fields, which are null until
        // assigned above.
        this.invalidateAll();
    }

    public static NotificationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static NotificationBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {

        return bind(inflater.inflate(R.layout.activity_notification,
                null, false), bindingComponent);
    }

    public static NotificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static NotificationBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (NotificationBinding) DataBindingUtil.inflate(inflater, R.layout.activity_notification, root, attachToRoot, bindingComponent);
    }

    public static NotificationBinding bind(View view, DataBindingComponent bindingComponent) {

        // Only this layout's root tag is accepted; a null or foreign tag throws, and so does a
        // root already bound, since its tag was cleared.
        if (!"layout/activity_notification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NotificationBinding(bindingComponent, view);
    }
    public static NotificationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Local field 0 maps here; only field id 0 sets bit 0x1 and returns true, while any other id
     * is ignored and returns false.
     */
    private boolean onSwitch4Changed(SettingSwitchItemBinding childView, int fieldId) {

        switch (fieldId) {
        case 0: {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        default:
            return false;
        }
    }

    private boolean onSwitch3Changed(SettingSwitchItemBinding childView, int fieldId) {

        switch (fieldId) {
        case 0: {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        default:
            return false;
        }
    }

    private boolean onSwitch2Changed(SettingSwitchItemBinding childView, int fieldId) {

        switch (fieldId) {
        case 0: {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        default:
            return false;
        }
    }

    private boolean onSwitch1Changed(SettingSwitchItemBinding childView, int fieldId) {

        switch (fieldId) {
        case 0: {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        default:
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // Example: a report for local field 2 with field id 0 reaches onSwitch2Changed and sets
        // 0x4; an unknown local field id falls through to false.
        switch (localFieldId) {
        case 0:
            return onSwitch4Changed((SettingSwitchItemBinding) object, fieldId);
        case 1:
            return onSwitch3Changed((SettingSwitchItemBinding) object, fieldId);
        case 2:
            return onSwitch2Changed((SettingSwitchItemBinding) object, fieldId);
        case 3:
            return onSwitch1Changed((SettingSwitchItemBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;
        // Flags are taken and zeroed atomically, so a concurrent change keeps its bit for the next
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only 0x10 drives this layout's own views; bits 0x1 to 0x8 are cleared with the rest but
        // trigger nothing here.
        if ((dirtyFlags & 0x10L) != 0) {

            com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(this.backIcon,"ic_back");
            com.torsavel.hs.utils.image.NightBindingAdapters.bindTextColor(this.titleText,"title_text");
            com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(this.titleLayout,"ic_title_bg");
        }

        // Each child runs its own pending bindings on every pass, whatever bits were set here,
        // with switch 1 first and switch 4 last.
        executeBindingsOn(this.settingSwitch1);
        executeBindingsOn(this.settingSwitch2);
        executeBindingsOn(this.settingSwitch3);
        executeBindingsOn(this.settingSwitch4);

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 16 (0x10) rather than OR-ing, so any pending switch bits are dropped; the
            // children are invalidated directly instead.
            this.dirtyFlags = 16L;
        }
        this.settingSwitch1.invalidateAll();
        this.settingSwitch2.invalidateAll();
        this.settingSwitch3.invalidateAll();
        this.settingSwitch4.invalidateAll();
        // Requested after the children are invalidated; as their container, this binding runs
        // their passes from its own executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first; otherwise the first child with pending work makes this
        // return true, so a true answer can come from the children alone.
        if (this.settingSwitch1.hasPendingBindings()) {
            return true;
        }
        if (this.settingSwitch2.hasPendingBindings()) {
            return true;
        }
        if (this.settingSwitch3.hasPendingBindings()) {
            return true;
        }
        if (this.settingSwitch4.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}

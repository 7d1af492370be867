/*
 * Binds the profile edit form to one EditFormModel in both directions. Model properties flow into
 * the title, hint, counter label and EditText through dirty bits: setProfileEdit or a property
 * change ORs in a bit, and executeBindings calls only the getters whose masks match. The reverse
 * path runs through etProfileEditTextAttrChanged, hooked to the EditText on a full invalidate,
 * which copies each edit into the model's text. Theme-dependent title resources are applied under
 * the same full-invalidate bit.
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsavel.hs.R;
import com.torsavel.hs.view.setting.EditFormModel;

public class ActivityProfileEditBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four views located by id, in slots 8 to 11; slots 0 to 7 go to the tagged views that
        // hold expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_back_layout, 8);
        sViewsWithIds.put(R.id.layout_menu, 9);
        sViewsWithIds.put(R.id.layout_profile_edit, 10);
        sViewsWithIds.put(R.id.layout_profile_edit_value, 11);
    }
    // views
    public final android.widget.EditText etProfileEdit;
    public final android.widget.RelativeLayout layoutMenu;
    public final android.widget.RelativeLayout layoutProfileEdit;
    public final android.widget.FrameLayout layoutProfileEditValue;
    public final android.widget.RelativeLayout layoutTitle;
    public final android.widget.RelativeLayout rootLayout;
    private final android.widget.ImageView backIcon;
    public final com.torsavel.hs.view.widget.HsRippleView rvBackLayout;
    public final android.widget.TextView tvProfileEditHint;
    public final android.widget.TextView tvProfileEditLabel;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvMenu;
    // variables
    private EditFormModel mProfileEdit;

    public ActivityProfileEditBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, taken by the EditFormModel in setProfileEdit.
        super(bindingComponent, root, 1);
        // Twelve slots: 8 tagged views plus the 4 ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.etProfileEdit = (android.widget.EditText) bindings[5];
        this.etProfileEdit.setTag(null);
        this.layoutMenu = (android.widget.RelativeLayout) bindings[9];
        this.layoutProfileEdit = (android.widget.RelativeLayout) bindings[10];
        this.layoutProfileEditValue = (android.widget.FrameLayout) bindings[11];
        this.layoutTitle = (android.widget.RelativeLayout) bindings[1];
        this.layoutTitle.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backIcon = (android.widget.ImageView) bindings[2];
        this.backIcon.setTag(null);
        this.rvBackLayout = (com.torsavel.hs.view.widget.HsRippleView) bindings[8];
        this.tvProfileEditHint = (android.widget.TextView) bindings[6];
        this.tvProfileEditHint.setTag(null);
        this.tvProfileEditLabel = (android.widget.TextView) bindings[7];
        this.tvProfileEditLabel.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[3];
        this.tvTitle.setTag(null);
        this.tvMenu = (android.widget.TextView) bindings[4];
        this.tvMenu.setTag(null);
        setRootTag(root);
        // The first pass runs with bit 0x20 alone, which hooks the text listener and applies theme
        // resources; no model is set yet, so the text setters receive null.
        invalidateAll();
    }

    public static ActivityProfileEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProfileEditBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_profile_edit, null, false), bindingComponent);
    }

    public static ActivityProfileEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProfileEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityProfileEditBinding) DataBindingUtil.inflate(inflater, R.layout.activity_profile_edit, root, attachToRoot, bindingComponent);
    }

    public static ActivityProfileEditBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_profile_edit carries this root tag; anything else
        // throws before a binding is built.
        if (!"layout/activity_profile_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityProfileEditBinding(bindingComponent, view);
    }

    public static ActivityProfileEditBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is contained in every mask in executeBindings, so this re-reads every model
                // property and also re-hooks the text listener and theme resources.
                mDirtyFlags = 0x20L;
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
        boolean variableSet = true;
        switch(variableId) {
            // Only variable id 53 is accepted; any other id returns false, and a value of another
            // type fails the cast.
            case 53 :
                setProfileEdit((EditFormModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setProfileEdit(EditFormModel ProfileEdit) {
        // Moves observer slot 0 to the new model so its property changes reach onFieldChange; bit
        // 0x1 then makes the next pass read every property of it.
        updateRegistration(0, ProfileEdit);
        this.mProfileEdit = ProfileEdit;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable 53 changed before scheduling the
        // rebind.
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    public EditFormModel getProfileEdit() {
        return mProfileEdit;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFieldChange((EditFormModel) object, fieldId);
        }
        return false;
    }
    private boolean onFieldChange(EditFormModel object, int fieldId) {
        // Each known field id ORs in its bit from the flag mapping below and returns true so the
        // base class schedules a rebind. Id 0 sets 0x1 like setProfileEdit; unknown ids return
        // false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 17: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 36: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 65: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 88: {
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a change during this pass sets a fresh bit for
            // the next one instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String profileEditText = null;
        java.lang.String profileEditTitle = null;
        java.lang.String profileEditHint = null;
        java.lang.String profileEditCounterText = null;
        com.torsavel.hs.view.setting.EditFormModel profileEdit = mProfileEdit;

        // 0x3f covers all six bits. Example: a change that sets only bit 0x4 gives 0x4 & 0x25
        // non-zero, so only getText is called and only the EditText is set; the other locals stay
        // null, but their setters' masks do not match either.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0 && profileEdit != null) {
                profileEditCounterText = profileEdit.getCounterText();
            }
            if ((dirtyFlags & 0x23L) != 0 && profileEdit != null) {
                profileEditTitle = profileEdit.getTitle();
            }
            if ((dirtyFlags & 0x25L) != 0 && profileEdit != null) {
                profileEditText = profileEdit.getText();
            }
            if ((dirtyFlags & 0x29L) != 0 && profileEdit != null) {
                profileEditHint = profileEdit.getHint();
            }
        }
        if ((dirtyFlags & 0x25L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etProfileEdit, profileEditText);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Hooks etProfileEditTextAttrChanged into the EditText's text changes; this happens
            // only on a full invalidate, not on each model change.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etProfileEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etProfileEditTextAttrChanged);
            // Title background, back icon and title colours are looked up by resource name and
            // applied only on a full invalidate.
            com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(this.layoutTitle, "ic_title_bg");
            com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(this.backIcon, "ic_back");
            com.torsavel.hs.utils.image.NightBindingAdapters.bindTextColor(this.tvTitle, "title_text");
            com.torsavel.hs.utils.image.NightBindingAdapters.bindTextColor(this.tvMenu, "title_text");
        }
        if ((dirtyFlags & 0x29L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvProfileEditHint, profileEditHint);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvProfileEditLabel, profileEditCounterText);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, profileEditTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // writes edits of the EditText back into profileEdit.text
    private android.databinding.InverseBindingListener etProfileEditTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the EditText's current content as a String.
            java.lang.String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(etProfileEdit);
            // localize variables for thread safety
            boolean profileEditNotNull;
            com.torsavel.hs.view.setting.EditFormModel profileEdit = mProfileEdit;

            profileEditNotNull = (profileEdit) != (null);
            // With no model set, the edit is dropped and lives only in the view.
            if (profileEditNotNull) {
                // If setText makes the model report field id 17, onFieldChange sets bit 0x4 and
                // the next pass writes getText back into the EditText.
                profileEdit.setText(text);
            }
        }
    };
    /* flag mapping
        flag 0 (0x1L): profileEdit
        flag 1 (0x2L): profileEdit.title
        flag 2 (0x4L): profileEdit.text
        flag 3 (0x8L): profileEdit.hint
        flag 4 (0x10L): profileEdit.counterText
        flag 5 (0x20L): null
    flag mapping end*/
}

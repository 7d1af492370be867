/*
 * Binds the views of the fragment_register_info layout to typed fields for a nickname input, a
 * clear area, two gender choices and a finish button. Callers obtain an instance through inflate
 * or bind, both of which verify the root tag before constructing. The constructor maps 11 slots,
 * casts each one, stores the binding on the root, and then marks it dirty. executeBindings only
 * resets the flags, because the layout binds no expressions.
 */
package com.torsavel.hs.databinding;

import com.torsavel.hs.R;

public class FragmentRegisterInfoBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ten IDs fill slots 1 to 10. Slot 0 is the root, so mapBindings is asked for 11 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.rl_name_layout, 2);
        sViewsWithIds.put(R.id.layout_nickname_value, 3);
        sViewsWithIds.put(R.id.edt_nickname, 4);
        sViewsWithIds.put(R.id.rl_clear_layout, 5);
        sViewsWithIds.put(R.id.layout_sex_boy, 6);
        sViewsWithIds.put(R.id.text_sex_boy, 7);
        sViewsWithIds.put(R.id.layout_sex_girl, 8);
        sViewsWithIds.put(R.id.text_sex_girl, 9);
        sViewsWithIds.put(R.id.btn_finish, 10);
    }
    // views
    public final android.widget.Button finishButton;
    /**
     * nicknameEdit sits in slot 4, inside nicknameLayout in slot 3. Both are reached directly, not
     * through each other.
     */
    public final android.widget.EditText nicknameEdit;
    public final android.widget.RelativeLayout nicknameLayout;
    public final android.widget.RelativeLayout sexBoyLayout;
    public final android.widget.RelativeLayout sexGirlLayout;
    /**
     * Private. The base class's getRoot gives callers the same view.
     */
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.RelativeLayout clearLayout;
    public final android.widget.RelativeLayout nameLayout;
    public final android.widget.TextView sexBoyText;
    public final android.widget.TextView sexGirlText;
    public final android.widget.TextView titleText;

    @Override
    protected void executeBindings() {
        // Reads and zeroes the flags atomically with respect to invalidateAll. Nothing else
        // happens, since no view depends on data.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the single flag this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the default component from DataBindingUtil.
     */
    public static FragmentRegisterInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentRegisterInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate resolves R.layout.fragment_register_info to this class and calls
        // its constructor.
        return (FragmentRegisterInfoBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_register_info, root, attachToRoot, bindingComponent);
    }
    public static FragmentRegisterInfoBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentRegisterInfoBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through the same tag check as bind.
        return bind(inflater.inflate(R.layout.fragment_register_info, null, false), bindingComponent);
    }
    public static FragmentRegisterInfoBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentRegisterInfoBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Guards against binding a view from another layout. A null tag also throws, and the
        // message prints null.
        if (!"layout/fragment_register_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRegisterInfoBinding(bindingComponent, view);
    }
    /**
     * -1 sets every bit, so the binding counts as pending until first executed.
     */
    private long mDirtyFlags = -1;
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so all ids are rejected.
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is reported.
        return false;
    }
    public FragmentRegisterInfoBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // 11 slots: the root in slot 0 plus ten IDs. The casts below rely on each slot's view type
        // matching the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.finishButton = (android.widget.Button) bindings[10];
        this.nicknameEdit = (android.widget.EditText) bindings[4];
        this.nicknameLayout = (android.widget.RelativeLayout) bindings[3];
        this.sexBoyLayout = (android.widget.RelativeLayout) bindings[6];
        this.sexGirlLayout = (android.widget.RelativeLayout) bindings[8];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Removes the root's layout tag now that mapping is done.
        this.rootLayout.setTag(null);
        this.clearLayout = (android.widget.RelativeLayout) bindings[5];
        this.nameLayout = (android.widget.RelativeLayout) bindings[2];
        this.sexBoyText = (android.widget.TextView) bindings[7];
        this.sexGirlText = (android.widget.TextView) bindings[9];
        this.titleText = (android.widget.TextView) bindings[1];
        // Stores this binding on the root so DataBindingUtil can look it up later by view.
        setRootTag(root);
        // rebind dynamics
        invalidateAll();
    }

}

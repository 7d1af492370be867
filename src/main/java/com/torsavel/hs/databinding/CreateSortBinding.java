/*
 * Binds a CreateSortViewModel two ways to three EditText fields and forwards back, delete and save
 * clicks to a CreateSortListener. The view model's property changes arrive through onFieldChange()
 * and onViewModelChange(), which set one dirty bit per property. setViewModel() and
 * invalidateAll() set the wider bits 0x1 and 0x100. executeBindings() snapshots the bits, calls
 * only the getters whose mask matches and updates just those views. Typing flows back through the
 * three InverseBindingListener fields into the view model's setters, once the full pass that the
 * constructor starts has attached their text watchers.
 */
package com.torsavel.hs.databinding;

import android.view.View;

import com.torsavel.hs.R;

public class CreateSortBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener{

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 16 to 18 are found by view id. The other tracked views, slots 0 to 15, are found by
     * tag.
     */
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.rl_book_cover, 16);
        viewsWithIds.put(R.id.tv_cover_hint, 17);
        viewsWithIds.put(R.id.fl_exception_layout, 18);
    }
    // views
    public final android.widget.EditText titleEdit;
    // variables
    private com.torsavel.hs.view.write.create.CreateSortViewModel mViewModel;
    // listeners
    private com.torsavel.hs.view.write.create.CreateSortActivity.CreateSortListener mListener;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener titleEditandroidTextAtt = new android.databinding.InverseBindingListener() {
        // Runs on titleEdit text changes, but only after executeBindings() has attached the
        // watcher. It writes the text through setTitle(), the setter paired with getTitle(), which
        // fills titleEdit.
        @Override
        public void onChange() {
            // Inverse of viewModel.title is viewModel.setTitle(String)
            String titleValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(titleEdit);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.torsavel.hs.view.write.create.CreateSortViewModel viewModel = mViewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model the typed text is not stored. A later setViewModel() sets 0x1,
            // which matches mask 0x181, so titleEdit is overwritten with the new model's
            // getTitle().
            if (viewModelJavaLangObjectNull) {
                viewModel.setTitle(titleValue);
            }
        }
    };
    /**
     * Sends nameEdit's text to setInputText(), the setter paired with getInputText(), which
     * executeBindings() uses to fill nameEdit. The edit is dropped while no view model is set.
     */
    private android.databinding.InverseBindingListener nameEditandroidTextAtt = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name is viewModel.setName(String)
            String nameValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(nameEdit);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.torsavel.hs.view.write.create.CreateSortViewModel viewModel = mViewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setInputText(nameValue);
            }
        }
    };
    /**
     * Sends descEdit's text to setDetail(), the setter paired with getDetail(), which fills
     * descEdit. The edit is dropped while no view model is set.
     */
    private android.databinding.InverseBindingListener descEditandroidTextAtt = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.desc is viewModel.setDesc(String)
            String descValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(descEdit);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.torsavel.hs.view.write.create.CreateSortViewModel viewModel = mViewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setDetail(descValue);
            }
        }
    };


    /**
     * All bits are set at first; the constructor's invalidateAll() replaces this with 0x100 before any pass.
     */
    private long dirtyFlags = -1L;
    private final android.widget.TextView saveButton;
    private final com.torsavel.hs.view.widget.HsRippleView backButton;
    public final android.widget.EditText descEdit;
    public final android.widget.FrameLayout exceptionLayout;
    private final android.widget.ImageView deleteIcon;
    public final com.torsavel.lib.view.FlowLayout tagLayout;
    private final android.widget.RelativeLayout rootLayout;
    private final com.torsavel.hs.view.widget.HsRippleView deleteButton;
    private final android.widget.ImageView backIcon;
    public final android.widget.RelativeLayout coverLayout;
    private final android.widget.RelativeLayout hintLayout;
    public final android.widget.RelativeLayout titleBackground;
    public final android.widget.TextView titleText;
    public final android.widget.ImageView coverImage;
    public final android.widget.EditText nameEdit;
    public final android.widget.TextView submitText;
    private final android.widget.LinearLayout bottomBar;
    private final android.view.View.OnClickListener deleteClickListener;
    public final android.widget.TextView coverHintText;
    private final android.view.View.OnClickListener backClickListener;
    private final android.view.View.OnClickListener saveClickListener;

    public CreateSortBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Reserves one observed-object slot. Slot 0 is filled by setViewModel() through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 19, includes, viewsWithIds);
        this.titleEdit = (android.widget.EditText) bindings[14];
        this.titleEdit.setTag(null);
        this.nameEdit = (android.widget.EditText) bindings[8];
        this.nameEdit.setTag(null);
        this.descEdit = (android.widget.EditText) bindings[12];
        this.descEdit.setTag(null);
        // The views found by id, in slots 16 to 18, keep their tags. The tag-found views have
        // theirs cleared after mapping.
        this.exceptionLayout = (android.widget.FrameLayout) bindings[18];
        this.tagLayout = (com.torsavel.lib.view.FlowLayout) bindings[10];
        this.tagLayout.setTag(null);
        this.coverImage = (android.widget.ImageView) bindings[7];
        this.coverImage.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hintLayout = (android.widget.RelativeLayout) bindings[11];
        this.hintLayout.setTag(null);
        this.saveButton = (android.widget.TextView) bindings[15];
        this.saveButton.setTag(null);
        this.backButton = (com.torsavel.hs.view.widget.HsRippleView) bindings[2];
        this.backButton.setTag(null);
        this.backIcon = (android.widget.ImageView) bindings[3];
        this.backIcon.setTag(null);
        this.deleteButton = (com.torsavel.hs.view.widget.HsRippleView) bindings[5];
        this.deleteButton.setTag(null);
        this.deleteIcon = (android.widget.ImageView) bindings[6];
        this.deleteIcon.setTag(null);
        this.bottomBar = (android.widget.LinearLayout) bindings[9];
        this.bottomBar.setTag(null);
        this.coverLayout = (android.widget.RelativeLayout) bindings[16];
        this.titleBackground = (android.widget.RelativeLayout) bindings[1];
        this.titleBackground.setTag(null);
        this.titleText = (android.widget.TextView) bindings[4];
        this.titleText.setTag(null);
        this.submitText = (android.widget.TextView) bindings[13];
        this.submitText.setTag(null);
        this.coverHintText = (android.widget.TextView) bindings[17];
        setRootTag(root);
        // listeners
        deleteClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // The source ids given here are the values _internalCallbackOnClick() switches on: 1 for
        // back, 2 for delete and 3 for save. Each case must keep matching the view that
        // executeBindings() attaches the wrapper to.
        backClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        saveClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
        if (dirtyFlags != 0) {
            return true;
        }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Any other id returns false. A value of the wrong type for id 53 or 62 fails its cast
            // with ClassCastException.
            if (53 == variableId) {
                setViewModel((com.torsavel.hs.view.write.create.CreateSortViewModel) variable);
            }
            else if (62 == variableId) {
                setListener((com.torsavel.hs.view.write.create.CreateSortActivity.CreateSortListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Bit 0x1 is in every view-model mask in executeBindings(), so a new view model, or null, reruns every block
     * that reads it.
     */
    public void setViewModel(com.torsavel.hs.view.write.create.CreateSortViewModel ViewModel) {
        // Moves observation of slot 0 to the new view model. Its later property changes come back
        // through onFieldChange() with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        // Only schedules a pass. The views change when executeBindings() runs, not within this
        // call.
        super.requestRebind();
    }
    public com.torsavel.hs.view.write.create.CreateSortViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Bit 0x2 is in no mask in executeBindings(). The listener is read afresh on each click, so no view needs
     * updating when it changes.
     */
    public void setListener(com.torsavel.hs.view.write.create.CreateSortActivity.CreateSortListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    public com.torsavel.hs.view.write.create.CreateSortActivity.CreateSortListener getListener() {
        return mListener;
    }

    /**
     * Replaces all flags with 0x100, which every mask in executeBindings() includes. Everything rebinds,
     * including the listeners and night-mode adapters that only this bit triggers.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the view model, is observed. Changes from any other slot return false and
        // leave the views untouched.
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((com.torsavel.hs.view.write.create.CreateSortViewModel) object, fieldId);
        }
        return false;
    }
    // Maps a changed property id of the view model to its dirty flag bit
    private boolean onViewModelChange(com.torsavel.hs.view.write.create.CreateSortViewModel viewModel, int fieldId) {
        // Each id sets one bit: 0 sets 0x1, which is in every view-model mask. 19 sets 0x8 (cover
        // mask 0x109), 20 sets 0x4 (delete mask 0x105), 25 sets 0x80 (title mask 0x181), 40 sets
        // 0x40 (desc mask 0x141), 78 sets 0x20 (hint mask 0x121) and 88 sets 0x10 (name mask
        // 0x111). Returning true has the base class schedule a rebind. For example, id 88 matches
        // only 0x111 and the outer 0x1fd, so the next pass resets nameEdit alone.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 19: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 20: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 25: {
                synchronized(this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
            case 40: {
                synchronized(this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
            case 78: {
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
            case 88: {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelHintVisibleViewVISIBLEViewGONE = 0;
        java.lang.String viewModelTitle = null;
        com.torsavel.hs.view.write.create.CreateSortActivity.CreateSortListener listener = mListener;
        java.lang.String viewModelDesc = null;
        int viewModelDeleteVisibleViewGONEViewVISIBLE = 0;
        java.lang.String viewModelName = null;
        com.torsavel.hs.view.write.create.CreateSortViewModel viewModel = mViewModel;
        java.lang.String viewModelCoverUrl = null;
        // These defaults cover a null view model: the strings stay null and both booleans stay
        // false. So hintLayout goes GONE and deleteButton stays VISIBLE.
        boolean commonDataBindingOneWayViewModelHintVisible = false;
        boolean commonDataBindingOneWayViewModelDeleteVisible = false;

        // 0x1fd holds every low bit except 0x2. A pass after setListener() alone, with flags 0x2,
        // skips every view-model read and matches no mask below, so no view changes.
        if ((dirtyFlags & 0x1fdL) != 0) {


                // Each mask is 0x100 plus 0x1 plus the property's own bit. For example, 0x181 =
                // 0x100 | 0x80 | 0x1, so the title is read on a full rebind, on a new or wholly
                // changed view model, or on a title change.
                if ((dirtyFlags & 0x181L) != 0 && viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                if ((dirtyFlags & 0x141L) != 0 && viewModel != null) {
                    // read viewModel.desc
                    viewModelDesc = viewModel.getDetail();
                }
                if ((dirtyFlags & 0x109L) != 0 && viewModel != null) {
                    // read viewModel.coverUrl
                    viewModelCoverUrl = viewModel.getCover();
                }
                if ((dirtyFlags & 0x111L) != 0 && viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getInputText();
                }


                // isShowInput() returning true shows hintLayout (VISIBLE). False, or no view
                // model, hides it (GONE).
                if((dirtyFlags & 0x121L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.hintVisible()
                        commonDataBindingOneWayViewModelHintVisible = viewModel.isShowInput();
                    }
                    if(commonDataBindingOneWayViewModelHintVisible) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                    // read (viewModel.hintVisible()) ? (View.VISIBLE) : (View.GONE)
                    viewModelHintVisibleViewVISIBLEViewGONE = ((commonDataBindingOneWayViewModelHintVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // The mapping is inverted here: isCreate() returning true hides deleteButton
                // (GONE). False, or no view model, shows it.
                if((dirtyFlags & 0x105L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.deleteVisible()
                        commonDataBindingOneWayViewModelDeleteVisible = viewModel.isCreate();
                    }
                    if(commonDataBindingOneWayViewModelDeleteVisible) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                    // read (viewModel.deleteVisible()) ? (View.GONE) : (View.VISIBLE)
                    viewModelDeleteVisibleViewGONEViewVISIBLE = ((commonDataBindingOneWayViewModelDeleteVisible) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
        }
        if ((dirtyFlags & 0x181L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleEdit, viewModelTitle);
        }
        // Text-change listeners, click listeners and night-mode resources are attached only on a
        // full rebind, since nothing but invalidateAll() sets 0x100.
        if ((dirtyFlags & 0x100L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, titleEditandroidTextAtt);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameEditandroidTextAtt);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.descEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, descEditandroidTextAtt);
            this.saveButton.setOnClickListener(saveClickListener);
            this.backButton.setOnClickListener(backClickListener);
            com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(backIcon, "ic_back");
            this.deleteButton.setOnClickListener(deleteClickListener);
            com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(deleteIcon, "ic_delete");
            com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(titleBackground, "ic_title_bg");
            com.torsavel.hs.utils.image.NightBindingAdapters.bindDrawable(this.submitText, "material_full_rectangle_yellow");
            com.torsavel.hs.utils.image.NightBindingAdapters.bindTextColor(this.submitText, "title_text");
            com.torsavel.hs.utils.image.NightBindingAdapters.bindTextColor(titleText, "title_text");
        }
        if ((dirtyFlags & 0x111L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameEdit, viewModelName);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descEdit, viewModelDesc);
        }
        // Runs only under 0x101, so the tag layout, the submit button and the sort views are
        // rebuilt on a full rebind or a new view model. No single property change from
        // onViewModelChange() triggers them. viewModel is passed to these static helpers even when
        // it is null.
        if ((dirtyFlags & 0x101L) != 0) {
            com.torsavel.hs.view.write.create.CreateSortViewModel.addTipView(this.tagLayout, viewModel);
            com.torsavel.hs.view.write.create.CreateSortViewModel.bindSubmitButton(this.saveButton, viewModel);
            com.torsavel.hs.view.write.create.CreateSortViewModel.addSortView(this.bottomBar, viewModel);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            // Reloads the cover only when 0x8, 0x1 or 0x100 is set. A null view model passes a
            // null URL.
            com.torsavel.hs.utils.ImageLoader.loadImage(this.coverImage, viewModelCoverUrl);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            this.hintLayout.setVisibility(viewModelHintVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            this.deleteButton.setVisibility(viewModelDeleteVisibleViewGONEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // listener
        com.torsavel.hs.view.write.create.CreateSortActivity.CreateSortListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // mListener is read at click time, so a listener set after binding is used without a
        // rebind. With no listener set, the click is dropped.
        switch(sourceId) {
            case 1: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onBackClick();
                }
                break;
            }
            case 2: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onDeleteClick();
                }
                break;
            }
            case 3: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onSaveClick();
                }
                break;
            }
        }
    }
    public static CreateSortBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CreateSortBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates the tag and wraps the
        // result through bind().
        return bind(inflater.inflate(R.layout.activity_create_sort, null, false), bindingComponent);
    }
    public static CreateSortBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CreateSortBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil must return a CreateSortBinding for this layout, or the cast throws.
        return (CreateSortBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_create_sort, root, attachToRoot, bindingComponent);
    }
    public static CreateSortBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CreateSortBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Requires the root tag "layout/activity_create_sort_0". A view from another layout, or
        // with no tag, throws before any views are mapped.
        if (!"layout/activity_create_sort_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CreateSortBinding(bindingComponent, view);
    }
}

/*
 * Binds the activity_review form: six EditTexts, a send text, a back button and fixed title
 * styling, tied to a ReviewViewModel and a ReviewActivity.ViewActions listener. Text flows both
 * ways. executeBindings copies view-model getters into the inputs, and one InverseBindingListener
 * per input writes typed text back through the matching setter. The view model is observed at
 * local slot 0, and each recognised property notification sets its own dirty bit, so only the
 * affected input or the status-driven views are refreshed. Clicks reach two OnClickListener
 * callbacks with ids 1 and 2, which _internalCallbackOnClick turns into close or onSubmit on the
 * current listener.
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.image.NightBindingAdapters;
import com.torsavel.hs.view.widget.HsRippleView;
import com.torsavel.hs.view.write.review.ReviewActivity;
import com.torsavel.hs.view.write.review.ReviewViewModel;

public class ReviewBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts sIncludes =  null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the exception layout is found by id, at slot 14. Slots 0–13 are all views carrying
        // binding tags.
        sViewsWithIds.put(R.id.fl_exception_layout, 14);
    }

    public final TextView sendText;
    public final EditText contentInput;
    public final FrameLayout exceptionLayout;
    private final ImageView backIcon;
    private final RelativeLayout rootLayout;
    private final EditText titleInput;
    private final HsRippleView backButton;
    private final TextView titleText;
    private final EditText countInput;
    private final EditText tagInput;
    private final EditText moreInput;
    private final EditText extraInput;
    public final RelativeLayout titleBar;
    public final TextView toneText;
    private final TextView toneLabel;
    /**
     * The six watchers are paired with inputs and setters: content→setContacts,
     * title→setCharacter, count→setIntroduction, tag→setEnding, more→setMeaning,
     * extra→setActivity. Each pair matches the getter executeBindings uses to fill that same
     * input.
     */
    private InverseBindingListener contentWatcher;
    private InverseBindingListener titleWatcher;
    private InverseBindingListener countWatcher;
    private InverseBindingListener tagWatcher;
    private InverseBindingListener moreWatcher;
    private InverseBindingListener extraWatcher;
    private ReviewActivity.ViewActions listener;
    /**
     * The bits are assigned as follows. 0x1 means a new or wholly changed view model, and 0x2
     * means a new listener. 0x4 through 0x100 each stand for one view-model property id handled in
     * onChangeViewModel, and 0x200 is a full invalidate.
     */
    private long mDirtyFlags = -1L;
    private android.view.View.OnClickListener backClickListener;
    private android.view.View.OnClickListener sendClickListener;
    private ReviewViewModel viewModel;

    public ReviewBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, which setViewModel fills with updateRegistration(0,
        // …).
        super(bindingComponent, root, 1);
        // The watchers are created before the view fields are assigned. Each one reads
        // contentInput, viewModel and the other fields only when onChange runs, so it sees the
        // current values at that moment.
        this.contentWatcher = new InverseBindingListener() {

            @Override
            public void onChange() {
                String contentInputgetString = TextViewBindingAdapter.getTextString(contentInput);
                ReviewViewModel viewModelnull = viewModel;
                // With no view model set, typed text is not stored anywhere except the EditText
                // itself.
                if ((viewModelnull != null)==(true)) {
                    viewModelnull.setContacts(contentInputgetString);
                }
            }
        };
        this.titleWatcher = new InverseBindingListener() {

            @Override
            public void onChange() {
                String titleInputgetString = TextViewBindingAdapter.getTextString(titleInput);
                ReviewViewModel viewModelnull = viewModel;
                if ((viewModelnull != null)==(true)) {
                    viewModelnull.setCharacter(titleInputgetString);
                }
            }
        };
        this.countWatcher = new InverseBindingListener() {

            @Override
            public void onChange() {
                String countInputgetString = TextViewBindingAdapter.getTextString(countInput);
                ReviewViewModel viewModelnull = viewModel;
                if ((viewModelnull != null)==(true)) {
                    viewModelnull.setIntroduction(countInputgetString);
                }
            }
        };
        this.tagWatcher = new InverseBindingListener() {

            @Override
            public void onChange() {
                String tagInputgetString = TextViewBindingAdapter.getTextString(tagInput);
                ReviewViewModel viewModelnull = viewModel;
                if ((viewModelnull != null)==(true)) {
                    viewModelnull.setEnding(tagInputgetString);
                }
            }
        };
        this.moreWatcher = new InverseBindingListener() {

            @Override
            public void onChange() {
                String moreInputgetString = TextViewBindingAdapter.getTextString(moreInput);
                ReviewViewModel viewModelnull = viewModel;
                if ((viewModelnull != null)==(true)) {
                    viewModelnull.setMeaning(moreInputgetString);
                }
            }
        };
        this.extraWatcher = new InverseBindingListener() {

            @Override
            public void onChange() {
                String extraInputgetString = TextViewBindingAdapter.getTextString(extraInput);
                ReviewViewModel viewModelnull = viewModel;
                if ((viewModelnull != null)==(true)) {
                    viewModelnull.setActivity(extraInputgetString);
                }
            }
        };
        // Yields 15 slots. Example: sendText is cast from slot 13 and contentInput from slot 12,
        // both tagged views, while slot 14 comes from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.sendText = ((TextView) bindings[13]);
        this.sendText.setTag(null);
        this.contentInput = ((EditText) bindings[12]);
        this.contentInput.setTag(null);
        this.exceptionLayout = ((FrameLayout) bindings[14]);
        this.backIcon = ((ImageView) bindings[3]);
        this.backIcon.setTag(null);
        this.rootLayout = ((RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.titleInput = ((EditText) bindings[10]);
        this.titleInput.setTag(null);
        this.backButton = ((HsRippleView) bindings[2]);
        this.backButton.setTag(null);
        this.titleText = ((TextView) bindings[4]);
        this.titleText.setTag(null);
        this.countInput = ((EditText) bindings[6]);
        this.countInput.setTag(null);
        this.tagInput = ((EditText) bindings[7]);
        this.tagInput.setTag(null);
        this.moreInput = ((EditText) bindings[8]);
        this.moreInput.setTag(null);
        this.extraInput = ((EditText) bindings[9]);
        this.extraInput.setTag(null);
        this.titleBar = ((RelativeLayout) bindings[1]);
        this.titleBar.setTag(null);
        this.toneText = ((TextView) bindings[11]);
        this.toneText.setTag(null);
        this.toneLabel = ((TextView) bindings[5]);
        this.toneLabel.setTag(null);
        setRootTag(root);
        // The numbers are the sourceId values that _internalCallbackOnClick switches on: 2 for
        // sendText and 1 for backButton.
        this.sendClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.backClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public static ReviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    public static ReviewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_review, (ViewGroup) null, false), bindingComponent);
    }


    public static ReviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    public static ReviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ReviewBinding)DataBindingUtil.inflate(inflater, R.layout.activity_review,
                    root, attachToRoot, bindingComponent);
    }


    public static ReviewBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_review_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ReviewBinding(bindingComponent, view);
    }

    public static ReviewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public void setListener(ReviewActivity.ViewActions Listener) {
        this.listener = Listener;
        synchronized(this) {
        	// Sets only bit 0x2. executeBindings has no step for this bit alone, because the click
        	// callbacks read this.listener when a click happens.
        	this.mDirtyFlags |= 0x2L;
        }
        // 62 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    public void setViewModel(ReviewViewModel ViewModel) {
        // Observes the new view model at slot 0, replacing any earlier one there. From then on,
        // property notifications from this object arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
        	// Bit 0x1 is part of every view-model mask in executeBindings, so a new view model
        	// refreshes all six inputs and all the status-driven views.
        	this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, and it always holds the view model.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ReviewViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ReviewViewModel ViewModel, int fieldId) {
        // Field id 0 marks the whole view model dirty. Each other recognised id sets one bit that
        // belongs to a single getter. Example: id 83 sets 0x4, which only the 0x205 masks contain,
        // so the next pass re-reads getStatus and re-runs the status adapters but leaves every
        // input's text alone.
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 83) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // An unrecognised id returns false, so that notification changes no flags and schedules no
        // refresh.
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Routes the two declared variable ids to their setters. Any other id returns false.
        switch(variableId) {
            case 53 :
                setViewModel((ReviewViewModel) variable);
                return true;
            case 62 :
                setListener((ReviewActivity.ViewActions) variable);
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags atomically, so a property change that arrives during this
        // pass is handled in the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when the view model is null. Every input is then set to
        // null text, and status 0 goes to every status adapter.
        java.lang.String viewModelgetContent = null;
        java.lang.String viewModelgetTitle = null;
        java.lang.String viewModelgetIntroduction = null;
        int viewModelgetStatus = 0;
        ReviewActivity.ViewActions Listener = this.listener;
        java.lang.String viewModelgetTag = null;
        java.lang.String viewModelgetMore = null;
        java.lang.String viewModelgetExtra = null;
        ReviewViewModel viewModel = this.viewModel;
        // 0x3fd is every bit except 0x2, so a change of listener alone skips all view-model reads.
        if ((dirtyFlags & 0x3fdL) != 0) {
            // Each inner mask combines 0x200 (full invalidate), 0x1 (whole view model) and one
            // property bit. Here that bit is 0x40 for field id 1, which feeds getActivity into
            // extraInput.
            if ((dirtyFlags & 0x241L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getActivity()
                    viewModelgetContent = viewModel.getActivity();
                }
            }
            if ((dirtyFlags & 0x281L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getCharacter()
                    viewModelgetTitle = viewModel.getCharacter();
                }
            }
            if ((dirtyFlags & 0x209L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getIntroduction()
                    viewModelgetIntroduction = viewModel.getIntroduction();
                }
            }
            // 0x205 combines 0x200, 0x4 and 0x1. Field id 83 reaches this branch through bit 0x4.
            if ((dirtyFlags & 0x205L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getStatus()
                    viewModelgetStatus = viewModel.getStatus();
                }
            }
            if ((dirtyFlags & 0x211L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getEnding()
                    viewModelgetTag = viewModel.getEnding();
                }
            }
            if ((dirtyFlags & 0x301L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getContacts()
                    viewModelgetMore = viewModel.getContacts();
                }
            }
            if ((dirtyFlags & 0x221L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getMeaning()
                    viewModelgetExtra = viewModel.getMeaning();
                }
            }
        }
        // Only a full invalidate (bit 0x200) runs this block, which attaches the click listeners
        // and the six watchers and applies the fixed style keys. Property notifications never set
        // this bit, so they do not re-attach anything.
        if ((dirtyFlags & 0x200L) != 0) {
            this.sendText.setOnClickListener(this.sendClickListener);
            TextViewBindingAdapter.setTextWatcher(this.contentInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, contentWatcher);
            TextViewBindingAdapter.setTextWatcher(this.titleInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, titleWatcher);
            this.backButton.setOnClickListener(this.backClickListener);
            NightBindingAdapters.bindDrawable(this.backIcon, "ic_back");
            NightBindingAdapters.bindTextColor(this.titleText, "title_text");
            NightBindingAdapters.bindTextColor(this.toneLabel, "tone");
            TextViewBindingAdapter.setTextWatcher(this.countInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, countWatcher);
            TextViewBindingAdapter.setTextWatcher(this.tagInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, tagWatcher);
            TextViewBindingAdapter.setTextWatcher(this.moreInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, moreWatcher);
            TextViewBindingAdapter.setTextWatcher(this.extraInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, extraWatcher);
            NightBindingAdapters.bindDrawable(this.titleBar, "ic_title_bg");
            NightBindingAdapters.bindTextColor(this.toneText, "tone");
        }
        // A single status value drives the send button's state and decides, input by input,
        // whether editing and touch are allowed. It also sets toneLabel's hint state.
        if ((dirtyFlags & 0x205L) != 0) {
            ReviewViewModel.setButtonStatus(this.sendText, viewModelgetStatus);
            ReviewViewModel.setForbiddenTouch(this.sendText, viewModelgetStatus);
            ReviewViewModel.setForbiddenEditView(this.contentInput, viewModelgetStatus);
            ReviewViewModel.setForbiddenTouch(this.contentInput, viewModelgetStatus);
            ReviewViewModel.setForbiddenEditView(this.titleInput, viewModelgetStatus);
            ReviewViewModel.setForbiddenTouch(this.titleInput, viewModelgetStatus);
            ReviewViewModel.setHintStatus(this.toneLabel, viewModelgetStatus);
            ReviewViewModel.setForbiddenEditView(this.countInput, viewModelgetStatus);
            ReviewViewModel.setForbiddenTouch(this.countInput, viewModelgetStatus);
            ReviewViewModel.setForbiddenEditView(this.tagInput, viewModelgetStatus);
            ReviewViewModel.setForbiddenTouch(this.tagInput, viewModelgetStatus);
            ReviewViewModel.setForbiddenEditView(this.moreInput, viewModelgetStatus);
            ReviewViewModel.setForbiddenTouch(this.moreInput, viewModelgetStatus);
            ReviewViewModel.setForbiddenEditView(this.extraInput, viewModelgetStatus);
            ReviewViewModel.setForbiddenTouch(this.extraInput, viewModelgetStatus);
        }
        // Example: a notification with field id 15 sets 0x100. A snapshot of 0x100 matches only
        // the 0x301 mask, so contentInput receives getContacts while the other five inputs keep
        // their current text.
        if ((dirtyFlags & 0x301L) != 0) {

            TextViewBindingAdapter.setText(this.contentInput, viewModelgetMore);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            TextViewBindingAdapter.setText(this.titleInput, viewModelgetTitle);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            TextViewBindingAdapter.setText(this.countInput, viewModelgetIntroduction);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            TextViewBindingAdapter.setText(this.tagInput, viewModelgetTag);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            TextViewBindingAdapter.setText(this.moreInput, viewModelgetExtra);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            // extraInput is filled from getActivity, the same value its watcher writes back with
            // setActivity.
            TextViewBindingAdapter.setText(this.extraInput, viewModelgetContent);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x200 is included in every test in executeBindings, so this one value makes the
            // next pass read every getter and re-attach all listeners.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            // Back button (id 1). When no listener is set, the click does nothing.
            case 1: {
                // localize variables for thread safety
                ReviewActivity.ViewActions Listener = this.listener;
                // Listener != null
                boolean ListenerJavaLangObjectNull = false;



                ListenerJavaLangObjectNull = (Listener) != (null);
                if (ListenerJavaLangObjectNull) {


                    Listener.close();
                }
                break;
            }
            // Send text (id 2). The listener is read into a local, so a setListener from another
            // thread cannot turn it null between the check and the onSubmit call.
            case 2: {
                // localize variables for thread safety
                ReviewActivity.ViewActions Listener = this.listener;
                // Listener != null
                boolean ListenerJavaLangObjectNull = false;



                ListenerJavaLangObjectNull = (Listener) != (null);
                if (ListenerJavaLangObjectNull) {


                    Listener.onSubmit();
                }
                break;
            }
        }
    }
    public ReviewActivity.ViewActions getListener() {
        return listener;
    }
    public ReviewViewModel getViewModel() {
        return viewModel;
    }
}

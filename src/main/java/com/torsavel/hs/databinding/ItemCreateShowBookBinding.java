/*
 * Binds one book card in the create list: a title text, a count line and an image, plus four
 * option icons whose taps become listener calls carrying the book's id. setModel registers the
 * model as observable slot 0, so property changes arrive through onFieldChange and onChangeModel,
 * which set one dirty bit per property. setModel, setListener and invalidateAll also set bits and
 * request a rebind. executeBindings then calls only the model getters whose bits are set and
 * updates only the matching views. Taps bypass the flags and read mListener and mModel at the
 * moment of the tap.
 */
package com.torsavel.hs.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.ImageLoader;
import com.torsavel.hs.view.write.CreateFragment;
import com.torsavel.hs.view.write.CreateShowBookViewModel;

public class ItemCreateShowBookBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the two views without binding expressions are looked up by ID, in slots 7 and 8.
        // Slots 0–6 hold the tagged root, the two text views and the four option icons.
        sViewsWithIds.put(R.id.ll_title, 7);
        sViewsWithIds.put(R.id.rl_bottom_layout, 8);
    }
    // views
    public final LinearLayout llTitle;
    private final ImageView ivOption1;
    private final ImageView ivOption2;
    private final ImageView ivOption3;
    private final ImageView ivOption4;
    public final RelativeLayout rlBottomLayout;
    public final RelativeLayout rlContent;
    public final TextView tvCount;
    public final TextView tvTitle;
    // variables
    private CreateFragment.ClickListener mListener;
    private CreateShowBookViewModel mModel;
    // listeners
    private final View.OnClickListener mOnClickListener4;
    private final View.OnClickListener mOnClickListener3;
    private final View.OnClickListener mOnClickListener2;
    private final View.OnClickListener mOnClickListener1;

    public ItemCreateShowBookBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots. setModel uses slot 0 through
        // updateRegistration.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.llTitle = (LinearLayout) bindings[7];
        this.ivOption1 = (ImageView) bindings[3];
        this.ivOption1.setTag(null);
        this.ivOption2 = (ImageView) bindings[4];
        this.ivOption2.setTag(null);
        this.ivOption3 = (ImageView) bindings[5];
        this.ivOption3.setTag(null);
        this.ivOption4 = (ImageView) bindings[6];
        this.ivOption4.setTag(null);
        this.rlBottomLayout = (RelativeLayout) bindings[8];
        this.rlContent = (RelativeLayout) bindings[0];
        this.rlContent.setTag(null);
        this.tvCount = (TextView) bindings[2];
        this.tvCount.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mOnClickListener4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mOnClickListener3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mOnClickListener2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mOnClickListener1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets only flag 0x40, which every mask in executeBindings includes. The first pass
        // therefore reads all model values and binds every view; with no model yet, the strings
        // bind as null and the counts as 0.
        invalidateAll();
    }

    public static ItemCreateShowBookBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemCreateShowBookBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_create_show_book, null, false), bindingComponent);
    }
    public static ItemCreateShowBookBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemCreateShowBookBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ItemCreateShowBookBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_create_show_book, root, attachToRoot, bindingComponent);
    }
    public static ItemCreateShowBookBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemCreateShowBookBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view whose root tag does not belong to this layout, before any slot casts are
        // tried.
        if (!"layout/item_create_show_book_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCreateShowBookBinding(bindingComponent, view);
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 53 and 62 are the ones setModel and setListener also pass to notifyPropertyChanged.
        // Any other id returns false so the caller knows it was not taken. An object of the wrong
        // type throws ClassCastException in the cast.
        boolean variableSet = true;
        switch(variableId) {
            case 53 :
                setModel((CreateShowBookViewModel) variable);
                break;
            case 62 :
                setListener((CreateFragment.ClickListener) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setListener(CreateFragment.ClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 is outside the 0x7d mask, so a rebind after only a listener change updates
            // no views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    public CreateFragment.ClickListener getListener() {
        return mListener;
    }
    public void setModel(CreateShowBookViewModel Model) {
        // Moves the observable registration for slot 0 to the new model, so property changes from
        // this model reach onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in every model mask (0x61, 0x45 and 0x59), so a new model refreshes the
            // image, title and count together. It does not reattach the click listeners, which
            // need 0x40.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    public CreateShowBookViewModel getModel() {
        return mModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults reach the views only when model is null, because each value is applied
        // under the same mask it is read under.
        java.lang.String modelCoverUrl = null;
        com.torsavel.hs.view.write.CreateFragment.ClickListener listener = mListener;
        java.lang.String modelTitle = null;
        int modelUpdateCount = 0;
        com.torsavel.hs.view.write.CreateShowBookViewModel model = mModel;
        int modelUpdateStatus = 0;

        // 0x7d is the union of every bit that leads to a model read: 0x1, 0x4, 0x8, 0x10, 0x20 and
        // 0x40. A listener-only change (0x2) skips all reads.
        if ((dirtyFlags & 0x7dL) != 0) {

                // Mask 0x61 is the model, the cover property and the full rebind. For example,
                // field 38 sets 0x20, which passes here and reloads only ivOption4's image from
                // getBookName().
                if ((dirtyFlags & 0x61L) != 0 && model != null) {
                    // read model.coverUrl
                    modelCoverUrl = model.getBookName();
                }
                // Mask 0x45 is the model, the title bit 0x4 and the full rebind. The text comes
                // from getBookDesc() and ends up in tvTitle.
                if ((dirtyFlags & 0x45L) != 0 && model != null) {
                    // read model.title
                    modelTitle = model.getBookDesc();
                }
                // Both numbers are read together because bindBookCounts takes them as a pair, so
                // either bit, 0x8 or 0x10, refreshes both.
                if ((dirtyFlags & 0x59L) != 0 && model != null) {
                    // read model.updateCount
                    modelUpdateCount = model.getTextCount();
                    // read model.updateStatus
                    modelUpdateStatus = model.getTipStatus();
                }
        }
        // Only a full rebind reattaches the click wrappers. They are final and never change, so
        // there is nothing to redo on model changes.
        if ((dirtyFlags & 0x40L) != 0) {

                this.ivOption1.setOnClickListener(mOnClickListener1);
                this.ivOption2.setOnClickListener(mOnClickListener2);
                this.ivOption3.setOnClickListener(mOnClickListener3);
                this.ivOption4.setOnClickListener(mOnClickListener4);
        }
        if ((dirtyFlags & 0x61L) != 0) {

                ImageLoader.loadImage(this.ivOption4, modelCoverUrl);
        }
        if ((dirtyFlags & 0x59L) != 0) {

                // The static adapter on CreateShowBookViewModel formats tvCount from the two
                // numbers.
                com.torsavel.hs.view.write.CreateShowBookViewModel.bindBookCounts(this.tvCount, modelUpdateCount, modelUpdateStatus);
        }
        if ((dirtyFlags & 0x45L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, modelTitle);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int pBinder, View callbackArg_0) {
        // pBinder is the number given to each wrapper in the constructor. Cases 1 and 4 call the
        // dedicated listener methods; case 2 calls onOptionClick with getBookName() and case 3
        // with getBookDesc(). A tap with no listener or no model set does nothing.
        switch(pBinder) {
            case 1:
            {
                // listener
                com.torsavel.hs.view.write.CreateFragment.ClickListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // model
                com.torsavel.hs.view.write.CreateShowBookViewModel model = mModel;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    // model != null
                    boolean modelJavaLangObjectNull = false;

                    modelJavaLangObjectNull = (model) != (null);
                    if (modelJavaLangObjectNull) {

                        // Getters are called at tap time, so the id reflects the model's current
                        // state rather than the last bound values.
                        listener.onOption1Click(model.getBookId());
                    }
                }
                break;
            }
            case 2:
            {
                // listener
                com.torsavel.hs.view.write.CreateFragment.ClickListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // model
                com.torsavel.hs.view.write.CreateShowBookViewModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    // model != null
                    modelJavaLangObjectNull = (model) != (null);
                    if (modelJavaLangObjectNull) {

                        listener.onOptionClick(model.getBookName(), model.getBookId());
                    }
                }
                break;
            }
            case 3:
            {
                // listener
                com.torsavel.hs.view.write.CreateFragment.ClickListener listener = mListener;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // model
                com.torsavel.hs.view.write.CreateShowBookViewModel model = mModel;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    // model != null
                    modelJavaLangObjectNull = (model) != (null);
                    if (modelJavaLangObjectNull) {

                        listener.onOptionClick(model.getBookDesc(), model.getBookId());
                    }
                }
                break;
            }
            case 4:
            {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // listener
                com.torsavel.hs.view.write.CreateFragment.ClickListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // model
                com.torsavel.hs.view.write.CreateShowBookViewModel model = mModel;

                // model != null
                modelJavaLangObjectNull = (model) != (null);
                // Checks the model before the listener, unlike the other cases, but the result is
                // the same: both must be non-null for the call to happen.
                if (modelJavaLangObjectNull) {

                    listenerJavaLangObjectNull = (listener) != (null);
                    if (listenerJavaLangObjectNull) {

                        listener.onOption4Click(model.getBookDesc(), model.getBookId());
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): listener
        flag 2 (0x4L): model title
        flag 3 (0x8L), flag 4 (0x10L): model update counts
        flag 5 (0x20L): model cover url
        flag 6 (0x40L): full rebind
    flag mapping end*/

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all pending bits with 0x40 alone. Every mask includes 0x40, so this still
            // rebinds every view and reattaches the listeners.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot, the model registered by setModel; changes from any
        // other slot return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((CreateShowBookViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(CreateShowBookViewModel Model, int fieldId) {
        // Field id 0 means all properties changed, so it sets the model bit and refreshes every
        // model view. Each other id sets the one bit given in the flag mapping. A return of true
        // tells the caller to rebind; unknown ids return false and change nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 88: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 10: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 86: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 38: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

}

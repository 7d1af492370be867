/*
 * Binds the forum layout, which includes an editor-button layout as a child binding, and sends
 * clicks on its two ripple views to a presenter. The constructor maps the views, attaches the
 * child and builds two click listeners carrying ids 1 and 2, then invalidates. The first
 * executeBindings pass passes the title views to NightBindingAdapters and installs the listeners
 * on the ripples. Clicks come back through _internalCallbackOnClick, which reads the presenter at
 * the moment of the click. setPresenter, or setVariable with id 62, replaces the presenter, and
 * every pass also runs the child's pending bindings.
 */
package com.torsavel.hs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.image.NightBindingAdapters;
import com.torsavel.hs.view.widget.HsRippleView;
import com.torsavel.hs.view.write.forum.ForumActivity;

public class ForumBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    public final FrameLayout editorLayout;
    public final RelativeLayout toolbarLayout;
    public final FrameLayout webLayout;
    public final ItemEditorButtonBinding editorButton;
    private final ImageView backButton;
    private final TextView titleText;
    private final TextView rightTitleText;
    public final RelativeLayout titleBarLayout;
    public final HsRippleView leftRipple;
    public final HsRippleView rightRipple;
    private ForumActivity.ForumPresenter presenter;
    private final View.OnClickListener mRightClickListener;
    private final View.OnClickListener mLeftClickListener;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The view at slot 7 hosts one include, whose binding takes slot 8. Slot 9 comes from the
        // id table below, so the array needs ten entries.
        sIncludes.setIncludes(7, new String[]{"item_editor_button"}, new int[]{8}, new int[]{R.layout.item_editor_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_web_layout, 9);
    }

    public ForumBinding(DataBindingComponent bindingComponent, View root) {
        // There is one observed local field: the included editor-button binding, which
        // onFieldChange handles as local field 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        editorLayout = (FrameLayout) bindings[7];
        editorLayout.setTag(null);
        toolbarLayout = (RelativeLayout) bindings[0];
        toolbarLayout.setTag(null);
        webLayout = (FrameLayout) bindings[9];
        editorButton = (ItemEditorButtonBinding) bindings[8];
        // Registers the child binding so its changes reach onFieldChange as local field 0 and its
        // bindings run along with this one.
        setContainedBinding(editorButton);
        backButton = (ImageView) bindings[3];
        backButton.setTag(null);
        titleText = (TextView) bindings[4];
        titleText.setTag(null);
        rightTitleText = (TextView) bindings[6];
        rightTitleText.setTag(null);
        titleBarLayout = (RelativeLayout) bindings[1];
        titleBarLayout.setTag(null);
        leftRipple = (HsRippleView) bindings[2];
        leftRipple.setTag(null);
        rightRipple = (HsRippleView) bindings[5];
        rightRipple.setTag(null);
        setRootTag(root);
        // Each listener calls back into this binding with its source id. They are built before
        // invalidateAll so they already exist when executeBindings sets them on the ripples.
        mRightClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        mLeftClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public static ForumBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ForumBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_forum, null, false), bindingComponent);
    }

    public static ForumBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ForumBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ForumBinding) DataBindingUtil.inflate(inflater, R.layout.activity_forum, root, attachToRoot, bindingComponent);
    }

    public static ForumBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_forum_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ForumBinding(bindingComponent, view);
    }

    /**
     * Only field id 0 sets bit 0x1 and returns true, which lets the base class request a rebind.
     * Any other field id returns false and triggers nothing.
     */
    private boolean onChangeEditorButton(ItemEditorButtonBinding localFieldId, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags = mDirtyFlags | 0x1L;
                }
                return true;
        }
        return false;
    }

    public static ForumBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    // source id 1 comes from the left ripple, 2 from the right one
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // A null presenter makes the click do nothing instead of failing. The field is read again
        // on each click.
        ForumActivity.ForumPresenter presenter;
        switch (sourceId) {
            case 1:
                presenter = this.presenter;
                boolean presenterJavaLangObjectNull = presenter == null;
                if (!presenterJavaLangObjectNull) {
                    presenter.onLeftClick();
                }
                break;
            case 2:
                presenter = this.presenter;
                presenterJavaLangObjectNull = presenter == null;
                if (!presenterJavaLangObjectNull) {
                    presenter.onRightClick();
                }
                break;
        }
    }

    /**
     * Sets bit 0x2 and notifies observers of property 62 before asking for a rebind. Because the
     * listeners read the presenter when a click happens, a new presenter takes effect without
     * installing the listeners again.
     */
    public void setPresenter(ForumActivity.ForumPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 0x2L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 62:
                // A value of another type throws ClassCastException here. Ids other than 62 return
                // false, so the caller can tell this layout does not use that variable.
                setPresenter((ForumActivity.ForumPresenter) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEditorButton((ItemEditorButtonBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ForumActivity.ForumPresenter presenter = this.presenter;
        // Bit 0x4 comes only from invalidateAll, so theming and listener setup happen once per
        // invalidation. For example, after setPresenter the flags are 0x2, and 0x2 & 0x4 is 0, so
        // that pass skips this block.
        if ((dirtyFlags & 0x4L) != 0L) {
            NightBindingAdapters.bindDrawable(this.backButton, "ic_back");
            NightBindingAdapters.bindTextColor(this.titleText, "title_text");
            NightBindingAdapters.bindTextColor(this.rightTitleText, "title_text");
            NightBindingAdapters.bindDrawable(this.titleBarLayout, "ic_title_bg");
            this.leftRipple.setOnClickListener(mLeftClickListener);
            this.rightRipple.setOnClickListener(mRightClickListener);
        }
        // Runs on every pass regardless of the bits, so the child's own pending changes are
        // applied together with this binding.
        executeBindingsOn(editorButton);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of or-ing drops any pending 0x1 or 0x2 bit. The child is
            // invalidated as well, so its views are refreshed too.
            mDirtyFlags = 0x4L;
        }
        editorButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so this stays true until both bindings
        // have run.
        if (editorButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public ForumActivity.ForumPresenter getPresenter() {
        return presenter;
    }
}
